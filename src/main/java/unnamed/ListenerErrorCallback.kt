package unnamed

/**
 * The failure of an interests update request, called with (error, silent): the [listener] (an
 * InterestsUpdateListener, or null) is told the update did not go through.
 */
class ListenerErrorCallback(@JvmField val listener: Any?) : (Any?, Any?) -> Unit {

    override fun invoke(error: Any?, silent: Any?) {
        (listener as InterestsUpdateListener?)?.interestsUpdateCompleted(false)
    }
}
