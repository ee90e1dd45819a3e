package unnamed

/**
 * The click hook an option list's adapter holds: [target] is the OptionSelectionView the list belongs to (the tap
 * handler reaches the hosting screen through it), [id] names the hook.
 */
class OptionClickCallback(@JvmField val target: Any?, @JvmField val id: Int)
