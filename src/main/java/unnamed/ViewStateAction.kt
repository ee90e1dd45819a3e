package unnamed

/**
 * One view state of the My Orders list, posted by OrderBookPresenter through runOnUi. [state]: 0
 * hides and 1 shows the cancel-all header (history / open orders), 2 shows the no-orders empty
 * state, 3 the login prompt, 4 the unlock prompt and 5 the no-open-orders empty state.
 */
class ViewStateAction(@JvmField val fragment: RefreshableListFragment, @JvmField val state: Int) : Function0<Unit> {
    override fun invoke() {
        when (state) {
            0 -> fragment.setCancelAllHidden(true)
            1 -> fragment.setCancelAllHidden(false)
            2 -> fragment.showNoOrders()
            3 -> fragment.showLoginPrompt()
            4 -> fragment.showUnlockPrompt()
            else -> fragment.showNoOpenOrders()
        }
    }
}
