package unnamed

/** The view side of the futures chart (FuturesChartFragment), as its presenter holds it. */
interface FuturesChartView : BaseView2
