package unnamed

import com.taldaria.wazirx.models.dashboard.item.DashboardItemBase

/** The home dashboard screen, as its presenter (DashboardPresenter) sees it. */
interface DashboardView : BaseView {
    /** The user asked for fresh content (e.g. an item's refresh button). */
    fun onRefreshRequested()

    /** The content should be loaded again (e.g. after an error). */
    fun onReloadRequested()

    fun getMvpView(): BaseView

    /** Paints the screen's background from the current theme. */
    fun applyBackgroundColor()

    /** Shows the dashboard's items once each has loaded its data. */
    fun showItems(items: List<DashboardItemBase>)
}
