package unnamed

/** Listener of the crypto category header: its menu icon opens the full category list. */
interface CryptoCategoryListener {
    fun onMenuIconClick()
}
