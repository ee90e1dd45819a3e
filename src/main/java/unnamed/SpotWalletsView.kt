package unnamed

/** The spot wallets list as its presenter and the wallets tabs see it. */
interface SpotWalletsView {
    fun onWalletsShown()

    fun onWalletsResumed()

    fun onWalletsPaused()

    fun onWalletsHidden()
}
