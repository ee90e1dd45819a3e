package unnamed

/** A screen part that redraws on the theme and language broadcasts (WeakReceiver's second role). */
interface ThemeLanguageListener {
    fun refreshTheme()

    fun refreshLanguage()
}
