/*
 * Dashboard screen showing a vertical item list with pull-to-refresh and a status view, driven by
 * a DashboardPresenter. onCreateView inflates the layout, looks up four required views and wraps
 * them in FragmentBinding. The presenter is asked to refresh on resume, on swipe, and on refresh
 * or reload requests. Results come back through showItems into the adapter. binding is lateinit
 * and is set only when every required view was found.
 */
package unnamed
import androidx.viewbinding.ViewBindings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.dashboard.item.DashboardItemBase
import com.taldaria.wazirx.views.custom.StatusInfoView
import java.util.ArrayList

class DashboardFragment :
    BaseFragment<DashboardView, DashboardPresenter>(), DashboardView {
    lateinit var binding: FragmentBinding
    private var adapter: DashboardAdapter? = null

    /**
     * Refresh and reload requests pass true, while the swipe listener and onResume pass false.
     */
    override fun onRefreshRequested() {
        presenter?.refreshContent(true)
    }

    override fun onReloadRequested() {
        presenter?.refreshContent(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false; the returned view is handed back to the fragment machinery
        // instead of being added to container here.
        val view: View = inflater.inflate(R.layout.fragment_dashboard, container, false)

        // Bind views
        val viewAppStatus = ViewBindings.findChildViewById<View>(view, R.id.app_status_view) as StatusInfoView?
        val appStatusContainer = ViewBindings.findChildViewById<View>(view, R.id.app_status_view_container) as LinearLayout?
        val mainContainer: ConstraintLayout = view as ConstraintLayout
        // The root is cast straight to ConstraintLayout, while the children are found by ID and
        // cast as nullable so that a missing one can be reported.
        val dashboardList = ViewBindings.findChildViewById<View>(view, R.id.dashboard_list_view) as RecyclerView?

        val refreshLayout = ViewBindings.findChildViewById<View>(view, R.id.swipe_refresh_layout) as SwipeRefreshLayout?

        if (viewAppStatus == null || appStatusContainer == null || dashboardList == null || refreshLayout == null) {
            // Report the first view that could not be found
            val missingId = when {
                // The first missing view in this order wins; if only the list and refresh layout
                // are absent, the reported name is dashboard_list_view.
                viewAppStatus == null -> R.id.app_status_view
                appStatusContainer == null -> R.id.app_status_view_container
                dashboardList == null -> R.id.dashboard_list_view
                else -> R.id.swipe_refresh_layout
            }
            ErrorReporter.report("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
            // Returning null here leaves binding uninitialized, which is why showItems checks
            // isInitialized.
            return null
        }

        // mainContainer fills both the root and second slots. The status view goes into firstView,
        // the list into thirdView and the refresh layout into fourthView.
        binding = FragmentBinding(mainContainer, viewAppStatus, mainContainer, dashboardList, refreshLayout, 8)
        // Without a context the list gets no layout manager, decoration or adapter, and adapter
        // stays null, so showItems then changes nothing.
        context?.let { ctx ->
            val layoutManager = LinearLayoutManager(ctx)
            layoutManager.orientation = RecyclerView.VERTICAL
            (binding.thirdView as RecyclerView).layoutManager = layoutManager
            // Spacing between rows comes from the dashboard_list_spacing dimension, converted to
            // whole pixels.
            val itemDecoration = FixedSpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.dashboard_list_spacing))
            (binding.thirdView as RecyclerView).addItemDecoration(itemDecoration)
            adapter =
                DashboardAdapter()
                    .apply {
                        // The adapter starts with an empty list, so it has items to report before
                        // the first showItems call.
                        items = ArrayList<DashboardItemBase>()
                    }
                    .also { (binding.thirdView as RecyclerView).adapter = it }

            (binding.fourthView as SwipeRefreshLayout)
                .run { setOnRefreshListener { presenter?.refreshContent(false) } }
        }
        return binding.rootView as ConstraintLayout
    }

    override fun onResume() {
        super.onResume()
        // Every return to the foreground triggers a refresh, with false, like the swipe listener.
        presenter?.refreshContent(false)
    }

    /** Shows the loaded dashboard items and ends the pull-to-refresh indicator. */
    override fun showItems(items: List<DashboardItemBase>) {
        adapter?.setItems(items)
        // Without this guard, reading the lateinit binding after onCreateView returned early would
        // throw UninitializedPropertyAccessException.
        if (this::binding.isInitialized) {
            (binding.fourthView as SwipeRefreshLayout).isRefreshing = false
        }
    }

    override fun createPresenter(): DashboardPresenter {
        return DashboardPresenter()
    }

    override fun getMvpView(): BaseView = this

    /**
     * The background colour is resolved from the colorBackgroundPrimary theme attribute using the
     * service locator's theme resource; with no context or theme the colour is 0. Afterwards the
     * status view's onOverlayShow is called.
     */
    override fun applyBackgroundColor() {
        (binding.secondView as ConstraintLayout).setBackgroundColor(
            context?.theme?.let { theme -> StyleUtils.getThemeColor(theme,
                ServiceLocator.get().themeResId,
                intArrayOf(R.attr.colorBackgroundPrimary),
                0,
                0
            ) } ?: 0
        )
        (binding.firstView as StatusInfoView).onOverlayShow()
    }

}
