package unnamed

/** The futures auto top-up preference as the server answers it. */
class AutoTopUpSettings {
    var enabled: Boolean = false
}
