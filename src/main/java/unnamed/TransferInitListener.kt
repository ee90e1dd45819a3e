package unnamed

/** Told the outcome of starting an asset transfer: the response, or the error. */
typealias TransferInitListener = (Any?) -> Unit
