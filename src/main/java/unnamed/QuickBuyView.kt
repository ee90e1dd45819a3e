package unnamed

/**
 * The quick buy/sell market list screen, as its presenter sees it.
 */
interface QuickBuyView {
    /** Re-reads every label (after a language change). */
    fun updateTexts()
}
