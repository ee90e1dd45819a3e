/*
 * Shows a ViewPager of wallet pages with a TabLayout above it; the tabs are visible only while the
 * futures flag from ServiceLocator is enabled. onCreateView builds the binding by hand after
 * checking that three required child views exist, links the pager adapter to the tabs, and
 * registers one receiver for futures activation, device flag and profile update broadcasts.
 * onDestroyView unregisters that receiver and clears the binding. updateTabVisibility and
 * applyTheme read binding with !!, so they may only run between a successful onCreateView and
 * onDestroyView.
 */
package unnamed

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.taldaria.wazirx.R
import java.util.Objects

class WalletsOverviewFragment : 
  BaseFragment<OverviewPresenterContract.OverviewView, OverviewPresenterContract.OverviewPresenter>(), OverviewPresenterContract.OverviewView {
    /**
     * Created again in each onCreateView with the child fragment manager, so the pages are child
     * fragments of this fragment.
     */
    var walletsPagerAdapter: WalletsPagerAdapter? = null
    /**
     * Non-null only from a successful onCreateView until onDestroyView; when a required view is
     * missing, it is not assigned in that call.
     */
    var binding: FragmentWalletsOverviewBinding? = null

    enum class MarketType(val value: String) {
        SPOT("Spot"),
        FUTURES("Futures");

        /**
         * index and fromIndex differ on other input: fromIndex maps 0 to SPOT and every other
         * value, such as 1, 2 or -1, to FUTURES.
         */
        val index: Int
            get() = when (this) {
                SPOT -> 0
                FUTURES -> 1
            }

        companion object {
            fun fromIndex(index: Int): MarketType {
                return if (index == 0) SPOT else FUTURES
            }
        }
    }

    /**
     * A tab index applied in the next onCreateView; that block always leaves it null afterwards.
     */
    var pendingTabPosition: Int? = null

    // Receiver shared by all overview broadcast registrations
    val overviewReceiver = WalletsOverviewReceiver(this)

    /**
     * Reads the futures flag again on each call, so it can be re-run after the flag changes; it
     * throws NullPointerException once the view is destroyed.
     */
    fun updateTabVisibility() {
        val injector = ServiceLocator

        val isFuturesEnabled = injector.get().isFuturesFlagEnabled()

        val binding = binding!!

        (binding.walletTabs as TabLayout).visibility =  if (isFuturesEnabled) {
            View.VISIBLE 
        } else {
            View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The super result is ignored, and the layout is inflated here with attachToRoot false, so
        // the container only supplies layout params.
        super.onCreateView(inflater, container, savedInstanceState)

        val view = LayoutInflater.from(context)
            .inflate(R.layout.fragment_wallets_overview, container, false)
        val rootLayout = view as ConstraintLayout

        // Check for presence of views to prevent NullPointerException
        val exchangeViewPager = ViewBindings.findChildViewById<ViewPager>(view, R.id.exchange_view_pager)
        // Each missing view is reported and null is returned before the binding, adapter or
        // receivers are set up, so there is nothing to unregister for that view.
        if (exchangeViewPager == null) {
            ErrorReporter.report("Missing required view with ID: ${view.resources.getResourceName(R.id.exchange_view_pager)}")
            return null
        }
        val walletTabs = ViewBindings.findChildViewById<TabLayout>(view, R.id.wallet_tabs)
        if (walletTabs == null) {
            ErrorReporter.report("Missing required view with ID: ${view.resources.getResourceName(R.id.wallet_tabs)}")
            return null
        }
        val walletTabsContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.wallet_tabs_container)
        if (walletTabsContainer == null) {
            ErrorReporter.report("Missing required view with ID: ${view.resources.getResourceName(R.id.wallet_tabs_container)}")
            return null
        }

        // The root layout is passed twice, serving as both root and container; applyTheme later
        // colors it through container.
        val currentBinding = FragmentWalletsOverviewBinding(
            rootLayout, rootLayout, exchangeViewPager, walletTabs, walletTabsContainer, 10
        )
        binding = currentBinding

        walletsPagerAdapter = WalletsPagerAdapter(context, Objects.requireNonNull(childFragmentManager))
        val injector = ServiceLocator

        val isFuturesEnabled = injector.get().isFuturesFlagEnabled()
        // The adapter gets the flag and refreshes before it is attached to the pager, then
        // refreshes again after the tabs are linked to the pager.
        walletsPagerAdapter?.let { adapter ->
            adapter.isFutuesEnabled = isFuturesEnabled
            adapter.refresh()
        }
        (currentBinding.exchangeViewPager as ViewPager).adapter = walletsPagerAdapter
        (currentBinding.walletTabs as TabLayout).setupWithViewPager(currentBinding.exchangeViewPager)
        walletsPagerAdapter?.refresh()
        updateTabVisibility()

        // Register for futures activation broadcast
        val filter = IntentFilter("Futures_Activation_Completed")
        // The same receiver instance is registered for three actions; a single unregisterReceiver
        // call in onDestroyView removes all three registrations.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(overviewReceiver, filter)

        val flagFilter = IntentFilter("Device_Flags_Updated")
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(overviewReceiver, flagFilter)

        val profileFilter = IntentFilter("user_profile_updated")
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(overviewReceiver, profileFilter)

        // Handle pending tab selection
        pendingTabPosition?.let { position ->
            binding?.exchangeViewPager?.apply {
                // The binding was assigned just above, so the pager exists here and the page
                // change is animated.
                setCurrentItem(position, /* smoothScroll= */ true)
            } ?: run {
                pendingTabPosition = position
            }
            pendingTabPosition = null
        }
        return currentBinding.root as ConstraintLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregister all receivers
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(overviewReceiver)
        // Clearing the binding drops the view references; calls to updateTabVisibility or
        // applyTheme after this throw.
        binding = null
    }

    override fun createPresenter(): OverviewPresenterContract.OverviewPresenter {
        return OverviewPresenterImpl()
    }

    override fun getPresenterView(): OverviewPresenterContract.OverviewView {
        return this
    }

      /**
       * Requires the binding. setTabTextColors takes the unselected color first and the selected
       * one second, so the secondary text color marks idle tabs and the primary color marks the
       * selected tab.
       */
      override fun applyTheme() {
          val binding = binding!!
          
          (binding.container as ConstraintLayout).setBackgroundColor(
              resolveThemeColor(context, R.attr.main_bg_surface)
          )

          (binding.walletTabsContainer as ConstraintLayout).setBackgroundColor(
              resolveThemeColor(context, R.attr.main_navigation_bg)
          )

          ButtonStyler.styleTabs(binding.walletTabs as TabLayout)
          binding.walletTabs.setTabTextColors(
              resolveThemeColor(
                  context,
                  R.attr.main_navigation_text_onBrand_secondary
              ),
              resolveThemeColor(
                  context,
                  R.attr.main_navigation_text_onBrand_primary
              )
          )

          binding.walletTabs.setSelectedTabIndicatorColor(
              resolveThemeColor(context, R.attr.brand_alt_bg_primary)
          )
          binding.walletTabs.setBackgroundColor(
              resolveThemeColor(context, R.attr.main_navigation_bg_brand)
          )

      }
}
