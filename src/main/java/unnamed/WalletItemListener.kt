package unnamed

/**
 * Listener of the funds search list (MultiTypeAdapter2): the screen that hosts it, which opens a tapped wallet or a
 * wallet's status action.
 */
class WalletItemListener(@JvmField val activity: BaseActivity)
