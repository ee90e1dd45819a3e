package unnamed

/**
 * The start sync (the role of CaseDispatcher case 12): the answer handler of the device settings
 * request the home screen makes when it is created. UserSessionManager2.fetchDeviceSettings passes
 * true once new flags are stored and false on a failure; the sync runs either way. Favorites,
 * balances, orders and futures tickers are refreshed by WazirApp.onStart's loaders.
 */
class StartupSync(private val captured: UserSessionManager2) : Function1<Boolean, Unit> {

    override fun invoke(arg: Boolean) {
        // The markets and currencies config; the screens hear "dynamic_configs_updated"
        // (force_updated false) once it replaces the stored one. The markets' tickers are read
        // against it, so they load after it.
        captured.fetchDynamicConfigs(false, { _: Any? -> captured.fetchMarketTickers(false, null, null) }, null)
        captured.fetchStaticConfigs(false, null, null)
    }
}
