package unnamed

/**
 * GET of the quick buy/sell markets' tickers (each a BrokerExchange: baseUnit, quoteUnit, prices);
 * its cached answer is dropped on logout with the other ticker requests.
 */
class ExchangesRequest : ApiRequest("broker exchanges") {
    init {
        method = HttpMethod.GET
        url = "https://x.cryptoapp.example/api/v2/st/tickers"
    }
}
