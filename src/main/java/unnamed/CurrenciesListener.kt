package unnamed

/** Told the outcome of fetching the currencies a third party takes: the response body, or the error. */
typealias CurrenciesListener = (Any?) -> Unit
