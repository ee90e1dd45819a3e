package unnamed

/** The view side of the spot market chart (ChartFragment), as its presenter holds it. */
interface ChartView : BaseView2
