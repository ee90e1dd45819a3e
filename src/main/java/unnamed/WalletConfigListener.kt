package unnamed

/** The owner of a wallet list view settings sheet (WalletConfigView), set as its listener. */
interface WalletConfigListener
