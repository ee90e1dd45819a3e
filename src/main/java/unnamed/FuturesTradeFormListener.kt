package unnamed

/**
 * The owner of a futures order form (market or limit), set as the form's listener. The forms'
 * click handlers reach the enclosing buy/sell form through it.
 */
interface FuturesTradeFormListener
