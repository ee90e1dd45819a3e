package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.taldaria.wazirx.models.enums.MarketListSortMode

/**
 * Base of the list pages of the markets tab pager (market lists, the P2P page): a presenter
 * fragment with the pager's page hooks, a pull-to-refresh hook and a loading overlay (a centred
 * spinner over [showOverlay]'s layout while the given views are disabled (BaseMvpFragment's), removed by [hideLoading]).
 * [T] is the type of the listed items, [P] the presenter.
 */
abstract class BaseListFragment<T, P> : BaseMvpFragment<Any, P>() {

    /** The view interface handed to the presenter; the fragment itself unless a page says otherwise. */
    open fun getMvpView(): BaseView2? = this

    override fun getPresenterView(): Any? = getMvpView()

    open fun onScreenPaused() {}

    open fun onScreenResumed() {}

    open fun onSortModeChanged(mode: MarketListSortMode) {}

    open fun onRefreshStateChanged(enabled: Boolean) {}

    open fun onDataLoaded() {}

    open fun onDataLoadStart() {}

    open fun onDataChanged() {}

    open fun onRefresh() {}

    /** The page's markets changed: show them again. */
    open fun refreshMarkets() {}

    /** The user picked [mode] as the sort order of the market pages. */
    open fun applySortMode(mode: MarketListSortMode) {}

    /** Shows or ends the pull-to-refresh indicator. */
    open fun setRefreshing(refreshing: Boolean) {}

    /** Removes the spinner of [showOverlay] and enables (and shows) the views again. */
    fun hideLoading() = hideOverlay()
}
