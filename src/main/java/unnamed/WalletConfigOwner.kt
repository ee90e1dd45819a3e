package unnamed

/**
 * The wallet list adapter as the listener of its view settings sheet: a new choice refreshes its
 * rows, and Done closes its sheet.
 */
class WalletConfigOwner(@JvmField val target: WalletListAdapter) : WalletConfigListener
