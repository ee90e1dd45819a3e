package unnamed

/** Hears how an order placement request ended. */
interface OrderPlacementListener {
    fun orderPlaced()

    fun orderFailed(error: PopupState?)
}
