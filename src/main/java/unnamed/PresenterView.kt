package unnamed

/**
 * The spot market tabs screen as its presenter (StatusPromoPresenter) sees it (SpotMarketTabsFragment):
 * it can be asked to load its markets again and to set its fixed texts.
 */
interface PresenterView : BaseView2 {
    fun reloadData()
    fun setStaticLabels()
}
