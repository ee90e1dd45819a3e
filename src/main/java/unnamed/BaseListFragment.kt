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
 * spinner over [showOverlay]'s layout while the given views are disabled, removed by [hideLoading]).
 * [T] is the type of the listed items, [P] the presenter.
 */
abstract class BaseListFragment<T, P> : BaseMvpFragment<Any, P>() {

    private var overlay: ProgressBar? = null
    private var overlayViews: List<View> = emptyList()

    /** The view interface handed to the presenter; the fragment itself unless a page says otherwise. */
    open fun getMvpView(): BaseView2? = this

    override fun getPresenterView(): Any? = getMvpView()

    open fun onScreenPaused() {}

    open fun onScreenResumed() {}

    open fun onSortModeChanged(mode: MarketListSortMode) {}

    open fun onRefreshStateChanged(enabled: Boolean) {}

    open fun setStaticLabels() {}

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

    /** Shows the spinner over [layout] and disables [views] (hidden too when [hide]); once at a time. */
    fun showOverlay(layout: ViewGroup, views: List<View>, hide: Boolean) {
        if (overlay != null) return
        val spinner = ProgressBar(layout.context)
        spinner.id = View.generateViewId()
        when (layout) {
            is RelativeLayout -> {
                val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT)
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
                layout.addView(spinner, params)
            }
            is ConstraintLayout -> {
                layout.addView(spinner)
                val set = ConstraintSet()
                set.clone(layout)
                set.connect(spinner.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
                set.connect(spinner.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
                set.connect(spinner.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
                set.connect(spinner.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
                set.applyTo(layout)
            }
            else -> layout.addView(spinner)
        }
        for (view in views) {
            view.isEnabled = false
            if (hide) view.visibility = View.INVISIBLE
        }
        overlay = spinner
        overlayViews = views
    }

    /** Removes the spinner and enables (and shows) the views again. */
    fun hideLoading() {
        val spinner = overlay ?: return
        (spinner.parent as? ViewGroup)?.removeView(spinner)
        for (view in overlayViews) {
            view.isEnabled = true
            view.visibility = View.VISIBLE
        }
        overlay = null
        overlayViews = emptyList()
    }
}
