/*
 * Drives the spot-market screen. On reset it refreshes the tabs, starts a market fetch with the
 * refresh indicator off, shows a promo pop-up and the spot status banner, and registers a
 * FavoritesTabSelector listener. Two fields keep these displays from repeating: spotStatusShown
 * stops a second status banner while this instance lives, and lastCampaignId skips the campaign
 * shown last. Each view access casts the presenter view to SpotMarketTabsFragment and is skipped
 * when the view, binding or context is missing. The display is still recorded in those cases.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.PromoPopCampaignInfo
import com.taldaria.wazirx.models.StatusInfo

// CLASS: StatusPromoPresenter
// Extends Class: ResettableBase
class StatusPromoPresenter : ResettableBase() {

    // Field: spotStatusShown - Boolean
    @JvmField
    var spotStatusShown = false

    // Field: lastCampaignId - String
    @JvmField
    var lastCampaignId: String? = null

    // Method: reset - JAVA Overriding
    override fun reset() {
        val v = getView() as PresenterView?
        if (v != null) {
            (v as SpotMarketTabsFragment).refreshTabs(true)
        }
        setLoading(false)
        showPromoCampaign()
        AppSessionManager.instanceLazy
        // Every reset call adds another FavoritesTabSelector listener.
        ServiceLocator.getInstance().addListener(FavoritesTabSelector(this))
        showSpotStatus()
    }

    // Method: onStatusInfoUpdated - JAVA Overriding
    override fun onStatusInfoUpdated() {
        // This goes through showSpotStatus, so once a banner has been shown, updated info is not
        // displayed.
        showSpotStatus()
    }

    // Method: showSpotStatus
    fun showSpotStatus() {
        if (spotStatusShown) {
            return
        }
        AppSessionManager.instanceLazy
        // When no spot status is configured, the method returns before setting the flag, so a
        // later call can still show the banner.
        val spot: StatusInfo = ServiceLocator.getInstance().statusInfoConfig.spotStatusInfo ?: return

        val result = spot.shouldShow()
        // A status that should not display also leaves spotStatusShown false.
        if (!result.shouldDisplay) {
            return
        }

        val view = getView() as PresenterView?
        if (view != null) {
            val fragment = view as SpotMarketTabsFragment
            fragment.binding?.let { binding ->
                binding.statusInfoView.apply {
                    setStatusInfo(spot, result)
                    setExpandViewIcon(fragment.getString(R.string.icon_arrowhead_up))
                    visibility = View.VISIBLE
                    setListener(SpotStatusInfoClickHandler(fragment, binding, spot))
                }
            }
        }

        // This is reached even when the view or binding is missing, so the status counts as shown.
        // The stored count becomes one more than the recorded one: null gives 1, and 2 gives 3.
        spotStatusShown = true
        spot.markAsDisplayed((result.displayedCount ?: 0) + 1)
    }

    // Method: showPromoCampaign
    fun showPromoCampaign() {
        AppSessionManager.instanceLazy
        val campaign = ServiceLocator.getInstance()
            .getPromoCampaignToDisplay(PromoPopCampaignInfo.CampaignPlacement.EXCHANGE)

        // A campaign with the same id as the last one returns early, so repeated resets don't
        // stack pop-ups.
        if (campaign == null || lastCampaignId == campaign.id) {
            return
        }

        val view = getView() as PresenterView?
        if (view != null) {
            val fragment = view as SpotMarketTabsFragment
            fragment.context?.let { ctx ->
                val promoView = PromoPopView(ctx, campaign).apply {
                    id = View.generateViewId()
                    layoutParams = ConstraintLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                }

                // Spacing, height and bottom are 20 dp each, and size is 80 dp. show receives them
                // in the order spacing, bottom, height, size.
                val spacing = DimensionUtils.dpToPx(ctx, 20.0f)
                val height = DimensionUtils.dpToPx(ctx, 20.0f)
                val bottom = DimensionUtils.dpToPx(ctx, 20.0f)
                val size = DimensionUtils.dpToPx(ctx, 80.0f)

                val layout = fragment.binding?.let { bind ->
                    bind.rootLayout as ConstraintLayout?
                }

                layout?.let {
                    PromoPopAnimator.show(it, promoView, spacing, bottom, height, size, campaign.animateAfterDisplay)
                }
            }
        }

        // The campaign is marked and remembered even if nothing was drawn for lack of a context or
        // layout.
        campaign.markDisplayed()
        lastCampaignId = campaign.id
    }

    // Method: setLoading
    fun setLoading(isLoading: Boolean) {
        // The list fragment is reached through the pager adapter. A null at any step leaves the
        // indicator untouched.
        val fragment = (getView() as PresenterView?)?.let { view ->
            (view as SpotMarketTabsFragment).pagerAdapter?.let { adapter ->
                adapter.listFragment
            }
        }

        // The indicator turns on only when a load is requested. Both callbacks below turn it off.
        fragment?.setRefreshing(isLoading)

        AppSessionManager.instanceLazy
        // Loaded or failed, the list's refresh indicator stops.
        val callback = { _: Any? -> fragment?.setRefreshing(false); Unit }
        val reloadListener = { _: Any?, _: Any? -> fragment?.setRefreshing(false); Unit }

        // isLoading is forwarded to the fetch, and reset passes false.
        ServiceLocator.getInstance().fetchSpotMarkets(isLoading, callback, reloadListener)
    }
}

// FIELDS:
// - spotStatusShown: Boolean
// - lastCampaignId: String?

// METHODS:
// - reset updates the view and status
// - onStatusInfoUpdated shows the spot status of the new status info
// - showSpotStatus displays spot status if not already shown
// - showPromoCampaign displays a promo pop-up if available
// - setLoading updates loading state and fetches spot market data
