package unnamed

/** Cache keys that depend on the current theme. */
object ThemeKeys {
    /**
     * The key of [key] under [theme]: the theme id followed by the key, so the same image cached
     * under another theme gets another key.
     */
    @JvmStatic
    fun forTheme(theme: Int, key: String?): String = theme.toString() + (key ?: "")
}
