package unnamed

import com.taldaria.wazirx.models.CryptoRates

/**
 * The start sync (the role of CaseDispatcher case 12): the answer handler of the device settings
 * request the home screen makes when it is created. AppSessionManager.fetchDeviceSettings passes
 * true once new flags are stored and false on a failure; the sync runs either way. Favorites,
 * balances, orders and futures tickers are refreshed by WazirApp.onStart's loaders.
 */
class StartupSync(private val captured: AppSessionManager) : Function1<Boolean, Unit> {

    override fun invoke(arg: Boolean) {
        // The markets and currencies config; the screens hear "dynamic_configs_updated"
        // (force_updated false) once it replaces the stored one. The markets' tickers are read
        // against it, so they load after it.
        captured.fetchDynamicConfigs(false, { _: Any? -> captured.fetchMarketTickers(false, null, null) }, null)
        // The status notices (case 12's second request); the screens hear "app_status_updated".
        captured.fetchStatusInfo(false, null, null)
        captured.fetchStaticConfigs(false, null, null)
        // The currencies' exchange rates (case 12's rates request; its answer is read as
        // CallbackDispatcher3 kind 19 reads it and merged into the store as case 23 does). The
        // store tells the screens with "Market_Exchange_Rate_Updated".
        val rates = ApiGetRequest(null)
        rates.method = HttpMethod.GET
        rates.url = "https://x.cryptoapp.example/falcon/api/v1.0/crypto_rates"
        rates.execute(onResponse = { body: String -> CryptoRates.init(body)?.let { captured.mergeCryptoRates(it) } }, onError = null)
    }
}
