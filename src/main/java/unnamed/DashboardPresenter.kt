package unnamed

import android.os.Handler
import android.os.Looper
import com.taldaria.wazirx.models.dashboard.DashboardItems
import com.taldaria.wazirx.models.dashboard.item.DashboardItemBase

/**
 * Presenter of the home dashboard: loads the dashboard's items, lets each item load its own data,
 * and hands the list to the screen once all of them are done. It also remembers which home promo
 * and status the screen has shown already.
 */
class DashboardPresenter : Presenter2() {

    /** Id of the home promo campaign already shown by this presenter's screen. */
    @JvmField
    var shownPromoId: String? = null

    /** The home status header is set up once per presenter. */
    @JvmField
    var statusInfoShown: Boolean = false

    private val mainHandler = Handler(Looper.getMainLooper())

    /** Counts the loads of one refresh, so that a newer refresh makes older results stale. */
    private var generation = 0

    /** Loads the dashboard; [force] bypasses cached responses (pull to refresh). */
    fun refreshContent(force: Boolean) {
        val current = ++generation
        val request = DashboardRequest()
        request.execute(
            forceRefresh = force,
            onResponse = { response ->
                @Suppress("UNCHECKED_CAST")
                val items = DashboardItems.init(GsonUtils.fromJsonMap(response) as Map<String, Any>?)
                mainHandler.post { loadItems(items.dashboardItems, force, current) }
            },
            onError = { _, _ -> mainHandler.post { show(emptyList(), current) } }
        )
    }

    private fun loadItems(items: List<DashboardItemBase>, force: Boolean, current: Int) {
        if (items.isEmpty()) {
            show(items, current)
            return
        }
        var pending = items.size
        for (item in items) {
            item.loadData(force, object : DashboardItemBase.DashboardItemDataInterface {
                override fun dataLoaded() {
                    mainHandler.post {
                        pending -= 1
                        if (pending == 0) show(items, current)
                    }
                }
            })
        }
    }

    private fun show(items: List<DashboardItemBase>, current: Int) {
        if (current != generation) return
        (getView() as DashboardView?)?.showItems(items)
    }

    override fun onDynamicConfigUpdated(flush: Boolean) {
        refreshContent(flush)
    }

    /** GET of the home dashboard's item list. */
    class DashboardRequest : ApiRequest("dashboard") {
        init {
            method = HttpMethod.GET
            url = "https://x.exchange.example/falcon/api/v1.0/dashboard"
        }
    }
}
