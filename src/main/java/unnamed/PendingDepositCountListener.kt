package unnamed

/**
 * The number of pending deposits, once the buy orders are loaded: stored on the spot wallets
 * list, which is rebuilt (with its pending-deposits row) when it already has items.
 */
class PendingDepositCountListener(private val presenter: SpotFundsPresenter) : Function1<Any?, Unit> {
    override fun invoke(count: Any?) {
        val view = presenter.getAttachedView() as SpotWalletsView? ?: return
        val adapter = (view as SpotWalletsListFragment).adapter ?: return
        adapter.pendingDepositCount = count as Int
        if (adapter.items.isNotEmpty()) {
            adapter.populateItems()
        }
    }
}
