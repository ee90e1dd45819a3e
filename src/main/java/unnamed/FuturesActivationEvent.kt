package unnamed

/**
 * A step after the user's futures account was activated ("Futures_Activation_Completed"); [step]
 * names it (2: the open positions are loaded again).
 */
class FuturesActivationEvent(@JvmField val step: Int)
