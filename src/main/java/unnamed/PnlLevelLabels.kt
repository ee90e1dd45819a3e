package unnamed

/** The TP/SL percentage chips of a futures order form: take-profit levels and stop-loss levels. */
data class PnlLevelLabels(
    val takeProfitLabels: List<PercentageTabItem>,
    val stopLossLabels: List<PercentageTabItem>
)
