package unnamed

/** Close button of the linked-orders sheet that the futures open orders list shows. */
class LinkedOrdersCloseListener(@JvmField val fragment: FuturesOpenOrdersFragment) : CloseListener {
    override fun closeClicked() {
        fragment.bottomSheet?.dismiss()
    }
}
