package unnamed

/**
 * Holds the screen a web service callback reports to (ActionClickListener5 kind 8 hands it the address
 * book screen for WalletAddressBookDeleteCallback); kind tells its uses apart.
 */
class PipInputStream(@JvmField val target: Any?, @JvmField val kind: Int)
