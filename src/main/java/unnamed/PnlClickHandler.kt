package unnamed

/** The taps on the futures open positions header (ThemedViewHolder), handled by the positions screen. */
interface PnlClickHandler {
    /** The info accessory next to the total unrealised PnL. */
    fun onPnlInfoClicked()

    /** The symbol filter: "all pairs" or the one market the list is limited to. */
    fun onSymbolFilterClicked()
}
