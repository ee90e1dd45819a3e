package unnamed

/** Loads all the user's open futures orders (of one market when a symbol is given), with no limit. */
class ExchangeDataFetcher {
    fun fetch(symbol: String?, onSuccess: (Any?) -> Unit, onError: (PopupState, Boolean) -> Unit) {
        ExchangeInfoFetcher().fetch(symbol, null, onSuccess, onError)
    }
}
