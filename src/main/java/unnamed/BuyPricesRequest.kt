package unnamed

/**
 * GET of the user's average buy prices per currency (the PnL of the spot portfolio); its response
 * is cached per signature like other GETs.
 */
class BuyPricesRequest : ApiRequest("buy_prices") {
    init {
        method = HttpMethod.GET
        // Path is a guess (no buy-prices endpoint in the app's code); the local server must answer it.
        url = "https://api.exchange.example/api/v3/pnl/buy_prices"
    }
}
