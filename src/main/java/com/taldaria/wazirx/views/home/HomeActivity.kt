/*
 * Runs the app's main screen: a bottom tab bar that switches among six tab fragments, each created
 * on first use and kept for reuse. A switch detaches every fragment the manager holds and attaches
 * the chosen one. Config, status-info and login callbacks from the base activity are forwarded to
 * the tab fragments that exist, and the dashboard fragment gets promo and status banners placed
 * into its views. onCreate binds the layout, shows the home tab, runs any action or deep link from
 * the launch intent, wires the click listeners and registers local broadcast receivers, which
 * onDestroy unregisters. The launch status action and the app update popup are held back by flags
 * such as launchStatusShown and appUpdateDialogShown, and each tab switch is reported to the
 * in-app messaging SDK and to analytics.
 */
package com.taldaria.wazirx.views.home

import unnamed.AnalyticsHolder
import androidx.core.graphics.Insets

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.moengage.inapp.MoEInAppHelper
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.DeviceFlags
import com.taldaria.wazirx.models.PromoPopCampaignInfo
import com.taldaria.wazirx.models.action.AuthenticationAction
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.action.OpenDeeplinkAction
import com.taldaria.wazirx.models.enums.MarketListSortMode
import com.taldaria.wazirx.views.broker_order.QuickBuySellFragment
import com.taldaria.wazirx.views.custom.StatusInfoView
import com.taldaria.wazirx.managers.storage.AppStorageHelper
import unnamed.AnalyticsProvider
import unnamed.AppDialog
import unnamed.AppDialogBuilder
import unnamed.MarketingConsentRequest
import unnamed.PopupState
import unnamed.UpdateClickHandler
import unnamed.BackgroundStyler
import unnamed.BaseActivity
import unnamed.BaseFragment
import unnamed.BaseView2
import unnamed.CommonUtils2
import unnamed.ContextualMarker
import unnamed.DashboardFragment
import unnamed.DashboardStatusListener
import unnamed.DashboardView
import unnamed.DimensionUtils
import unnamed.HomeEventsReceiver
import unnamed.HomeActivityNavReceiver
import unnamed.HomeBinding
import unnamed.HomeClickListener
import unnamed.HomeDelayedAction
import unnamed.HomePresenter
import unnamed.IconResolver
import unnamed.IconResources
import unnamed.ImageLoader
import unnamed.GsonUtils
import unnamed.LaunchActionCallback
import unnamed.LayoutBinder
import unnamed.MarketTabsFragment
import unnamed.SpotMarketTabsFragment
import unnamed.MyOrdersFragment
import unnamed.Presenter2
import unnamed.PromoPopAnimator
import unnamed.PromoPopView
import unnamed.SdkNotInitializedException
import unnamed.ServiceLocator
import unnamed.SpotWalletsListFragment
import unnamed.StartupSync
import unnamed.InAppMessageClickListener
import unnamed.AppSessionManager
import unnamed.WalletsOverviewFragment

/**
 * One field per tab fragment keeps each tab's fragment, and its state, across switches.
 * currentFragment points at the tab last shown, and its tag (one of the Fragment_* strings)
 * decides which tab updateAppearance highlights and what trackCurrentTab reports.
 */
class HomeActivity : BaseActivity(), ContextualMarker {

    /**
     * Built with the activity so that onDestroy can unregister the same instance. onCreate
     * registers it for three app-level local broadcasts: app_resumed_from_background,
     * Device_Flags_Updated and Futures_New_Badge_Updated.
     */
    val generalReceiver: HomeEventsReceiver = HomeEventsReceiver(this)
    /**
     * onCreate registers this one receiver for all six HomeActivity_* navigation actions, one per
     * tab.
     */
    val navigationReceiver: HomeActivityNavReceiver = HomeActivityNavReceiver(this)
    /**
     * Assigned at the very start of onCreate, before super.onCreate, so it is set for the base
     * class and for every call after it. Reading it before onCreate throws
     * UninitializedPropertyAccessException, and showLaunchStatusInfo depends on it.
     */
    lateinit var appSessionManager: AppSessionManager
    /**
     * Becomes true in onStart and nothing in this class sets it back to false. showFragment checks
     * it so that no tab is tracked before the first start; onStart reports the current tab itself.
     */
    var isStarted: Boolean = false
    @JvmField var isResumed: Boolean = false
    /**
     * Set once showLaunchStatusInfo has triggered the launch action, so that action runs at most
     * once per activity instance.
     */
    var launchStatusShown: Boolean = false

    /** Set while an app update dialog is shown; launch popups then wait. */
    var appUpdateDialogShown: Boolean = false

    /** Set once this home screen has offered the app update (checkAppUpdateForWhatsNewPopup). */
    private var appUpdatePopupOffered: Boolean = false

    /**
     * Assigned in getView. Every method here that touches the tab bar or the containers assumes
     * getView has already run.
     */
    lateinit var binding: HomeBinding
    // Fragments
    var dashboardFragment: DashboardFragment? = null
    /**
     * Null until showFundsTab first runs. statusInfoUpdated skips the wallets list while it is
     * null, and selectWalletsPage keeps retrying until it exists.
     */
    var walletsFragment: WalletsOverviewFragment? = null
    /**
     * Null until showBrokerOrderTab runs. The config callbacks skip it while it is null.
     */
    var brokerOrderFragment: QuickBuySellFragment? = null
    /**
     * Null until showFuturesTab runs, which can happen by a tap or when updateTabsForLoginState
     * moves a logged-in user away from the orders tab.
     */
    var futuresFragment: MarketTabsFragment? = null
    /**
     * Null until showSpotExchangesTab runs. While it is null, applyMarketSort keeps retrying every
     * 500 ms.
     */
    var spotExchangesFragment: SpotMarketTabsFragment? = null
    /**
     * Null until showOrdersTab runs, which can happen by a tap or when a logged-out user is moved
     * away from the futures tab.
     */
    var ordersFragment: MyOrdersFragment? = null
    /**
     * The fragment most recently chosen by a show*Tab method. It is null only before onCreate
     * calls showHomeTab.
     */
    var currentFragment: BaseFragment<*, *>? = null

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    /**
     * Returns -1 because this activity does not supply a layout id; getView inflates and binds
     * activity_home through LayoutBinder instead.
     */
    override fun getLayoutResourceId(): Int = -1

    override fun getView(): View {
        // Sets activity_home as the content view and keeps the typed binding, which the rest of
        // the class reads for every view.
        binding = LayoutBinder.bindContentView(this, R.layout.activity_home) as HomeBinding
        return binding.root
    }

    override fun getViewInterface(): BaseView2 = this

    override fun getRootView(): View {
        return binding.rootLayout
    }

    /**
     * Reapplies every theme-dependent colour and text style. It then clears all tab highlights and
     * re-highlights only the current tab, so the selection stays visible after a theme change.
     */
    override fun updateAppearance() {
        super.updateAppearance()

        binding.menuIcon.setTextColor(BackgroundStyler.colorFromAttr(this, R.attr.main_navigation_onNavigation))
        binding.navigationActionIcon.setTextColor(BackgroundStyler.colorFromAttr(this, R.attr.main_navigation_onNavigation))
        binding.contentContainer.setBackgroundColor(BackgroundStyler.colorFromAttr(this, R.attr.main_bg_surface))
        binding.navigationBar.setBackgroundColor(BackgroundStyler.colorFromAttr(this, R.attr.main_navigation_bg))
        binding.mainContainer.setBackgroundColor(BackgroundStyler.colorFromAttr(this, R.attr.main_bg_surface))
        binding.bottomBar.setBackgroundColor(BackgroundStyler.colorFromAttr(this, R.attr.main_bg_primary))
        binding.separator.setBackgroundColor(BackgroundStyler.colorFromAttr(this, R.attr.separator))
        BackgroundStyler.tintBackground(binding.menuAlertDot, R.attr.sell)
        // Gives the warning badge a rounded background. The last argument turns 4 dp into whole
        // pixels by density; for example, density 2.75 gives 4 × 2.75 = 11 px.
        BackgroundStyler.applyRoundedBackground(
            binding.badgeLabel,
            R.attr.warning_bg_primary,
            -1,
            0,
            (4.0f * resources.displayMetrics.density).toInt()
        )
        binding.badgeLabel.setTextColor(BackgroundStyler.colorFromAttr(this, R.attr.warning_text_onPrimary))
        binding.menuIcon.setTextAppearance(R.style.heading_3_regular)
        binding.navigationActionIcon.setTextAppearance(R.style.heading_3_regular)
        binding.exchangeTabLabel.setTextAppearance(R.style.small_regular)
        binding.exchangeTabIcon.setTextAppearance(R.style.heading_3_regular)
        binding.ordersTabLabel.setTextAppearance(R.style.small_regular)
        binding.ordersTabIcon.setTextAppearance(R.style.heading_3_regular)
        binding.futuresTabLabel.setTextAppearance(R.style.small_regular)
        binding.badgeLabel.setTextAppearance(R.style.xsmall_semi_bold)
        binding.fundsTabLabel.setTextAppearance(R.style.small_regular)
        binding.fundsTabIcon.setTextAppearance(R.style.heading_3_regular)
        binding.homeTabLabel.setTextAppearance(R.style.small_regular)
        binding.homeTabIcon.setTextAppearance(R.style.heading_3_regular)
        binding.quickBuyTabLabel.setTextAppearance(R.style.small_regular)

        // The AI button depends on a device feature flag, so its visibility is checked again on
        // every appearance update.
        updateAiIcon()
        // Every tab is first painted with the plain label colour. The branch below then repaints
        // only the current tab with colorTabSelectedText, and a null fragment or tag counts as the
        // dashboard. As in resetTabColors, the futures and quick-buy icons take a SRC_IN colour
        // filter, while the other icons are coloured with setTextColor.
        resetTabColors()

        // Handle current tab's text
        // If it's dashboard
        if (currentFragment == null || currentFragment?.tag == null || currentFragment?.tag == "Fragment_Dashboard") {
            binding.homeTabLabel.setTextColor(
                CommonUtils2.resolveColor(
                    theme,
                    ServiceLocator.getSessionManager().themeResId,
                    intArrayOf(R.attr.colorTabSelectedText),
                    0,
                    0
                )
            )
            binding.homeTabIcon.setTextColor(
                CommonUtils2.resolveColor(
                    theme,
                    ServiceLocator.getSessionManager().themeResId,
                    intArrayOf(R.attr.colorTabSelectedText),
                    0,
                    0
                )
            )
        } else if (currentFragment?.tag == "Fragment_Spot_Exchanges") {
            binding.exchangeTabLabel.setTextColor(
                CommonUtils2.resolveColor(
                    theme,
                    ServiceLocator.getSessionManager().themeResId,
                    intArrayOf(R.attr.colorTabSelectedText),
                    0,
                    0
                )
            )
            binding.exchangeTabIcon.setTextColor(
                CommonUtils2.resolveColor(
                    theme,
                    ServiceLocator.getSessionManager().themeResId,
                    intArrayOf(R.attr.colorTabSelectedText),
                    0,
                    0
                )
            )
        } else if (currentFragment?.tag == "Fragment_Futures_Exchanges") {
            binding.futuresTabLabel.setTextColor(
                CommonUtils2.resolveColor(
                    theme,
                    ServiceLocator.getSessionManager().themeResId,
                    intArrayOf(R.attr.colorTabSelectedText),
                    0,
                    0
                )
            )
            binding.futuresTabIcon.setColorFilter(
                CommonUtils2.resolveColor(
                    theme,
                    ServiceLocator.getSessionManager().themeResId,
                    intArrayOf(R.attr.colorTabSelectedText),
                    0,
                    0
                ), PorterDuff.Mode.SRC_IN
            )
        } else if (currentFragment?.tag == "Fragment_Wallets") {
            binding.fundsTabLabel.setTextColor(
                CommonUtils2.resolveColor(
                    theme,
                    ServiceLocator.getSessionManager().themeResId,
                    intArrayOf(R.attr.colorTabSelectedText),
                    0,
                    0
                )
            )
            binding.fundsTabIcon.setTextColor(
                CommonUtils2.resolveColor(
                    theme,
                    ServiceLocator.getSessionManager().themeResId,
                    intArrayOf(R.attr.colorTabSelectedText),
                    0,
                    0
                )
            )
        } else if (currentFragment?.tag == "Fragment_Broker_Order") {
            binding.quickBuyTabLabel.setTextColor(
                CommonUtils2.resolveColor(
                    theme,
                    ServiceLocator.getSessionManager().themeResId,
                    intArrayOf(R.attr.colorTabSelectedText),
                    0,
                    0
                )
            )
            binding.quickBuyTabIcon.setColorFilter(
                CommonUtils2.resolveColor(
                    theme,
                    ServiceLocator.getSessionManager().themeResId,
                    intArrayOf(R.attr.colorTabSelectedText),
                    0,
                    0
                ), PorterDuff.Mode.SRC_IN
            )
        } else if (currentFragment?.tag == "Fragment_My_Orders") {
            binding.ordersTabLabel.setTextColor(
                CommonUtils2.resolveColor(
                    theme,
                    ServiceLocator.getSessionManager().themeResId,
                    intArrayOf(R.attr.colorTabSelectedText),
                    0,
                    0
                )
            )
            binding.ordersTabIcon.setTextColor(
                CommonUtils2.resolveColor(
                    theme,
                    ServiceLocator.getSessionManager().themeResId,
                    intArrayOf(R.attr.colorTabSelectedText),
                    0,
                    0
                )
            )
        }
    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()
        // Labels are read again from string resources so that they follow the current
        // configuration. This method sets text only; colours come from updateAppearance.
        binding.exchangeTabLabel.setText(R.string.exchange)
        binding.ordersTabLabel.setText(R.string.orders)
        binding.fundsTabLabel.setText(R.string.funds)
        binding.homeTabLabel.setText(R.string.home)
        binding.quickBuyTabLabel.setText(R.string.quick_buy_sell_tab_label)
        binding.futuresTabLabel.setText(R.string.futures)
    }

    /**
     * Puts all six tabs back to the colorLabel colour. Every show*Tab method and updateAppearance
     * call it first and then highlight one tab, so at most one tab carries the selected colour.
     */
    fun resetTabColors() {
        val color = BackgroundStyler.colorFromAttr(this, R.attr.colorLabel)
        binding.exchangeTabLabel.setTextColor(color)
        binding.exchangeTabIcon.setTextColor(color)
        binding.ordersTabLabel.setTextColor(color)
        binding.ordersTabIcon.setTextColor(color)
        binding.futuresTabLabel.setTextColor(color)
        binding.futuresTabIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        binding.fundsTabLabel.setTextColor(color)
        binding.fundsTabIcon.setTextColor(color)
        binding.homeTabLabel.setTextColor(color)
        binding.homeTabIcon.setTextColor(color)
        binding.quickBuyTabLabel.setTextColor(color)
        binding.quickBuyTabIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    /**
     * Shows the AI button only when device flags exist and enable the AI feature; null flags or a
     * disabled flag hide it with GONE, which also removes its space. The icon is looked up by name
     * as a gif in the session's icon variant and loaded into aiIcon.
     */
    fun updateAiIcon() {
        val deviceFlags = ServiceLocator.getSessionManager().currentDeviceFlags()
        if (deviceFlags?.isFeatureFlagEnabled(DeviceFlags.FeatureFlag.AI) == true) {
            binding.aiButton.visibility = View.VISIBLE
            ImageLoader.load(
                binding.aiIcon,
                IconResolver.resolve(
                    binding.aiIcon.context,
                    "icon_wazirx_ai",
                    IconResources.gif,
                    AppSessionManager.iconVariant()
                ),
                null,
                null
            )

        } else {
            binding.aiButton.visibility = View.GONE
        }
    }

    /**
     * A change of preferred currency recreates the whole activity. Because the launch extras and
     * the deep link are read only when savedInstanceState is null, recreation does not run them
     * again.
     */
    override fun preferredCurrencyUpdated() {
        super.preferredCurrencyUpdated()
        recreate()
    }

    /**
     * Tells each tab presenter that exists about the new dynamic config, and skips tabs never
     * opened and null presenters. Only the spot exchanges presenter gets the caller's flushHome;
     * dashboard, quick buy, futures and orders always get false. The wallets tab is not notified
     * here.
     */
    override fun dynamicConfigUpdated(flushHome: Boolean) {
        super.dynamicConfigUpdated(flushHome)

        if (dashboardFragment != null) {
            dashboardFragment!!.presenter?.onDynamicConfigUpdated(false)
        }
        if (brokerOrderFragment != null) {
            brokerOrderFragment!!.presenter?.onDynamicConfigUpdated(false)
        }
        if (spotExchangesFragment != null) {
            spotExchangesFragment!!.presenter?.onDynamicConfigUpdated(flushHome)
        }
        if (futuresFragment != null) {
            futuresFragment!!.presenter?.onDynamicConfigUpdated(false)
        }
        if (ordersFragment != null) {
            ordersFragment!!.presenter?.onDynamicConfigUpdated(false)
        }
    }

    /**
     * Shows the home promo campaign inside the dashboard. Quick buy gets no promo, and the spot
     * exchanges presenter is only told that the static config changed.
     */
    override fun staticConfigUpdated(flushHome: Boolean) {
        super.staticConfigUpdated(flushHome)

        if (dashboardFragment != null) {
            dashboardFragment!!.presenter?.let {
                val promoPopCampaignInfo = ServiceLocator.getSessionManager()
                    .promoPopCampaign(PromoPopCampaignInfo.CampaignPlacement.HOME)
                // shownPromoId keeps the id this presenter last showed, so a campaign appears once
                // per presenter. A campaign with a new id shows again, and a null campaign shows
                // nothing.
                if (promoPopCampaignInfo != null && it.shownPromoId != promoPopCampaignInfo.id) {
                    val fragment = it.attachedView() as DashboardView?
                    fragment?.let { view ->
                        val dashboardFragment = view as DashboardFragment
                        val context = dashboardFragment.context
                        // Without a context no popup view is built, yet markDisplayed and
                        // shownPromoId below still run.
                        if (context != null) {
                            val promoPopView = PromoPopView(
                                context,
                                promoPopCampaignInfo
                            )
                            promoPopView.id = View.generateViewId()
                            promoPopView.layoutParams =
                                ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            // Margins inside the dashboard's second view, converted from dp to
                            // pixels: 20 dp on the left, top and right, and 80 dp at the bottom.
                            val aRootLeft = DimensionUtils.dpToPx(context, 20f)
                            val aRootRight = DimensionUtils.dpToPx(context, 20f)
                            val aRootTop = DimensionUtils.dpToPx(context, 20f)
                            val aRootBottom = DimensionUtils.dpToPx(context, 80f)
                            // secondView is cast to ConstraintLayout to match the
                            // ConstraintLayout.LayoutParams given to the popup. If it is null,
                            // nothing is animated in.
                            val dashboardView = dashboardFragment.binding.secondView as ConstraintLayout?
                            if (dashboardView != null) {
                                PromoPopAnimator.show(
                                    dashboardView,
                                    promoPopView,
                                    aRootLeft,
                                    aRootTop,
                                    aRootRight,
                                    aRootBottom,
                                    promoPopCampaignInfo.animateAfterDisplay
                                )
                            }
                        }
                    }
                    // The campaign is recorded as displayed and its id is stored together, so this
                    // presenter does not offer it again on the next static config update.
                    promoPopCampaignInfo.markDisplayed()
                    it.shownPromoId = promoPopCampaignInfo.id
                }
            }
        }
        if (brokerOrderFragment != null) {
            brokerOrderFragment!!.presenter?.let {
                // No promo pop
            }
        }
        if (spotExchangesFragment != null) {
            spotExchangesFragment!!.presenter?.onStaticConfigUpdated()
        }
    }

    /**
     * Fills the dashboard's status banner once per presenter, then passes the update to the spot
     * exchanges and futures presenters and to the spot wallets list. Last, it tries the launch
     * status action.
     */
    override fun statusInfoUpdated() {
        super.statusInfoUpdated()

        if (dashboardFragment != null) {
            dashboardFragment!!.presenter?.let {
                // statusInfoShown stops the dashboard from setting up the banner again when the
                // status config refreshes.
                if (!it.statusInfoShown) {
                    val statusInfo = ServiceLocator.getSessionManager().statusInfoConfig.homeStatusInfo
                    if (statusInfo != null) {
                        val campaignDisplayability = statusInfo.shouldShow()
                        if (campaignDisplayability.shouldDisplay) {
                            val fragment = it.attachedView() as DashboardView?
                            fragment?.let { view ->
                                val dashboardFragment = view as DashboardFragment
                                (dashboardFragment.binding.firstView as StatusInfoView)
                                    .setStatusInfo(statusInfo, campaignDisplayability)
                                (dashboardFragment.binding.firstView as StatusInfoView).setExpandViewIcon(
                                    dashboardFragment.getString(R.string.icon_arrowhead_up)
                                )
                                (dashboardFragment.binding.firstView as StatusInfoView).visibility = View.VISIBLE
                                (dashboardFragment.binding.firstView as StatusInfoView).setListener(
                                    DashboardStatusListener(
                                        dashboardFragment,
                                        statusInfo
                                    )
                                )
                            }
                            // Set as soon as the campaign says to display, even when the dashboard
                            // view was missing, so this presenter does not try again.
                            it.statusInfoShown = true
                            // A missing count counts as 0, so the first display is stored as 1. A
                            // campaign shown twice before is stored as 3.
                            val displayedCount = campaignDisplayability.displayedCount ?: 0
                            statusInfo.markAsDisplayed(displayedCount + 1)
                        }
                    }
                }
            }
        }
        if (spotExchangesFragment != null) {
            spotExchangesFragment!!.presenter?.onStatusInfoUpdated()
        }
        if (futuresFragment != null) {
            futuresFragment!!.presenter?.onStatusInfoUpdated()
        }
        if (walletsFragment != null) {
            // Only the pager's spot wallets list page is told. listFragment.value is cast to
            // SpotWalletsListFragment.
            val balanceUpdater = walletsFragment!!.walletsPagerAdapter

            if (balanceUpdater != null) {
                val fragment: SpotWalletsListFragment = balanceUpdater.listFragment.value as SpotWalletsListFragment
                fragment.presenter?.onStatusInfoUpdated()
            }
        }
        // Called on every status update. The flags inside showLaunchStatusInfo make sure the
        // launch action fires at most once.
        showLaunchStatusInfo()
    }

    /**
     * Triggers the launch status action and returns whether it did. It returns false when the
     * screen came from a deep link, while the app update dialog is up, once the action has already
     * run, when there is no launch status, when the campaign says not to show, or when it has no
     * action. On success the stored display count becomes the previous count plus one, and a null
     * count becomes 1.
     */
    fun showLaunchStatusInfo(): Boolean {
        if (launchedWithDeeplink || appUpdateDialogShown || launchStatusShown) {
            return false
        }
        val statusInfo =
            appSessionManager.statusInfoConfig.launchStatusInfo ?: return false
        val campaignDisplayability = statusInfo.shouldShow()
        if (campaignDisplayability.shouldDisplay) {
            val action = statusInfo.action
            if (action != null) {
                action.trigger(this, LaunchActionCallback(this))
                statusInfo.markAsDisplayed((campaignDisplayability.displayedCount ?: 0) + 1)
                launchStatusShown = true
                return true
            }
        }
        return false
    }

    /**
     * Asks whether the user agrees to marketing messages. The answer (yes or no) is sent to the
     * server and the profile is reloaded so the popup is not offered again; [onDismiss] runs however
     * the popup closes.
     */
    fun showMarketingConsentPopup(onDismiss: DialogInterface.OnDismissListener?) {
        // Both buttons dismiss the dialog before sending, so the onDismiss passed in runs for yes,
        // for no and for a back press alike.
        AppDialogBuilder(this, ServiceLocator.getInstance().themeResId)
            .message(getString(R.string.marketing_consent_text))
            .onDismissListener(onDismiss)
            .addButton(getString(R.string.yes), AppDialog.DialogButtonStyle.POSITIVE, AppDialog.DialogGravity.JUSTIFIED) { dialog, _ ->
                dialog.dismiss()
                sendMarketingConsent(true)
            }
            .addButton(getString(R.string.no), AppDialog.DialogButtonStyle.CANCEL, AppDialog.DialogGravity.JUSTIFIED) { dialog, _ ->
                dialog.dismiss()
                sendMarketingConsent(false)
            }
            .createDialog().show()
    }

    /**
     * On success, account settings are fetched again with true and no callback. On failure, an
     * error is shown through showWebServiceError only when it is a PopupState; any other error
     * type is ignored.
     */
    private fun sendMarketingConsent(consent: Boolean) {
        MarketingConsentRequest().sendMarketingConsent(
            consent,
            { appSessionManager.fetchAccountSettings(true, null) },
            { error: Any?, _: Any? -> (error as? PopupState)?.let { showWebServiceError(it) } })
    }

    /**
     * The popup that asks for a self-declaration ([state] carries its action); the title and text
     * default to the declaration-required message and the button to the action's title.
     */
    fun showDeclarationRequired(state: PopupState, onDismiss: DialogInterface.OnDismissListener?) {
        // Only null fields are filled, so a title, message or button text the server supplied is
        // kept. The state object is changed in place before it is shown.
        if (state.title == null) state.title = getString(R.string.error_needs_declaration_title)
        if (state.message == null) state.message = getString(R.string.error_needs_declaration_message)
        if (state.buttonText == null) state.buttonText = state.action?.title
        showWebServiceError(state, onDismiss)
    }

    /**
     * Offers an available app update (stored by the update check) once per home screen: returns
     * whether the popup was shown; while it shows, appUpdateDialogShown holds back the launch popups.
     * GUESS: the tree holds no "what's new" content, so the popup offers the update (as the settings
     * update row does).
     */
    fun checkAppUpdateForWhatsNewPopup(): Boolean {
        // Returns false without showing anything if the popup was already offered on this activity
        // instance, if an update dialog is already up, or if storage does not report an available
        // update.
        if (appUpdatePopupOffered || appUpdateDialogShown || !AppStorageHelper.getAppUpdateAvailable()) return false
        // Both flags are set before the dialog opens. The dismiss listener clears only
        // appUpdateDialogShown, so the launch status action can run again afterwards, while
        // appUpdatePopupOffered stays true and the popup is not offered again here.
        appUpdatePopupOffered = true
        appUpdateDialogShown = true
        AppDialogBuilder(this, ServiceLocator.getInstance().themeResId)
            .title(getString(R.string.update_settings_title))
            .onDismissListener { appUpdateDialogShown = false }
            .addButton(getString(R.string.app_update_dialog_update_action), AppDialog.DialogButtonStyle.POSITIVE, AppDialog.DialogGravity.JUSTIFIED) { dialog, _ ->
                dialog.dismiss()
                // The update button hands over to UpdateClickHandler, and the cancel button only
                // dismisses the dialog.
                UpdateClickHandler(this).itemClicked()
            }
            .addButton(getString(R.string.cancel), AppDialog.DialogButtonStyle.CANCEL, AppDialog.DialogGravity.JUSTIFIED) { dialog, _ ->
                dialog.dismiss()
            }
            .createDialog().show()
        return true
    }

    /** Opens the login screen for a user who registered on this device, else the sign-up screen. */
    fun openAuthnticatedAction(isRegistered: Boolean) {
        // AuthenticationAction takes the inverted flag: false for a registered user and true
        // otherwise.
        AuthenticationAction(!isRegistered).trigger(this, null)
    }

    override fun userLoggedOut() {
        super.userLoggedOut()
        showWarningBanner()
    }

    /**
     * Only makes the badge label visible. Nothing in this class hides it again.
     */
    fun showWarningBanner() {
        binding.badgeLabel.visibility = View.VISIBLE
    }

    /**
     * The top inset pads the top navigation bar and the bottom inset pads the bottom bar, and all
     * other padding is kept. For example, a 24 px status bar and a 48 px gesture bar give 24 px
     * top padding and 48 px bottom padding. The method always returns true.
     */
    override fun updateWindowsInsets(v: View, windowInsets: Insets): Boolean {
        binding.navigationBar.setPadding(
            binding.navigationBar.paddingLeft,
            windowInsets.top,
            binding.navigationBar.paddingRight,
            binding.navigationBar.paddingBottom
        )
        binding.bottomBar.setPadding(
            binding.bottomBar.paddingLeft,
            binding.bottomBar.paddingTop,
            binding.bottomBar.paddingRight,
            windowInsets.bottom
        )
        return true
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        appSessionManager = ServiceLocator.getSessionManager()
        super.onCreate(savedInstanceState)
        // Sets the futures and orders tab visibility for the login state. currentFragment is still
        // null here, so no tab is switched.
        updateTabsForLoginState()
        showHomeTab() // the first tab, shown before onStart tracks the current tab
        appSessionManager.fetchDeviceSettings(StartupSync(appSessionManager), false)
        // Trigger an action passed through the launch extras
        val extras = if (savedInstanceState == null) intent.extras else null
        // Launch extras are read only on a fresh start (savedInstanceState is null). The action
        // extra holds an action as JSON text; a missing extra, a map that parses to null or an
        // unknown action is skipped quietly.
        if (extras != null) {

            val actionString = extras.getString("action")
            if (actionString != null) {
                val actionJson = GsonUtils.fromJsonMap(actionString) as Map<String, Any>?
                if (actionJson != null) {
                    val action = BaseAction.parseAction(actionJson)
                    if (action != null) {
                        // The optional source extra is attached to the action. Unsupported actions
                        // are parsed but never triggered.
                        action.source = intent.getStringExtra("source")
                        if (action.isSupported) {
                            action.trigger(this, null)

                        }
                    }
                }
            }
        }
        if (savedInstanceState == null) handleDeeplink(intent) // a link that starts the screen (DeepLinkHandlerActivity) is run like one in onNewIntent
        // Two delayed HomeDelayedAction tasks, with codes 0 and 1, run on the main thread 3
        // seconds after creation.
        Handler(Looper.getMainLooper()).postDelayed(HomeDelayedAction(this, 0), 3000L)
        // Each button gets its own HomeClickListener code: 8 for the menu, 0 for the navigation
        // action icon, 1 for the AI button, and 2 to 7 for the home, futures, orders, exchange,
        // quick buy and funds tabs.
        binding.menuButton.setOnClickListener(
            HomeClickListener(
                this,
                8
            )
        )

        binding.navigationActionIcon.setOnClickListener(
            HomeClickListener(this, 0)
        )

        binding.aiButton.setOnClickListener(
            HomeClickListener(this, 1)
        )

        binding.homeTab.setOnClickListener(
            HomeClickListener(this, 2)
        )
        binding.futuresTab.setOnClickListener(
            HomeClickListener(this, 3)
        )
        binding.ordersTab.setOnClickListener(
            HomeClickListener(this, 4)
        )
        binding.exchangeTab.setOnClickListener(
            HomeClickListener(this, 5)
        )
        binding.quickBuyTab.setOnClickListener(
            HomeClickListener(this, 6)
        )
        binding.fundsTab.setOnClickListener(
            HomeClickListener(this, 7)
        )
        Handler(Looper.getMainLooper()).postDelayed(HomeDelayedAction(this, 1), 3000L)
        // Local broadcasts stay inside this app's process. The same generalReceiver instance is
        // registered once for each of the three filters below.
        var filter = IntentFilter("app_resumed_from_background")
        LocalBroadcastManager.getInstance(this).registerReceiver(generalReceiver, filter)

        val deviceFlagsUpdatedFilter = IntentFilter("Device_Flags_Updated")
        LocalBroadcastManager.getInstance(this).registerReceiver(generalReceiver, deviceFlagsUpdatedFilter)

        // Listeners
        // Futures new badge updated
        val futuresNewBadgeUpdatedFilter = IntentFilter("Futures_New_Badge_Updated")
        LocalBroadcastManager.getInstance(this).registerReceiver(generalReceiver, futuresNewBadgeUpdatedFilter)

        // The filter variable is reused for each tab's navigation action. All six registrations go
        // to the same navigationReceiver.
        filter = IntentFilter("HomeActivity_Dashboard")
        LocalBroadcastManager.getInstance(this).registerReceiver(navigationReceiver, filter)

        filter = IntentFilter("HomeActivity_QuickBuy")
        LocalBroadcastManager.getInstance(this).registerReceiver(navigationReceiver, filter)

        filter = IntentFilter("HomeActivity_Exchange")
        LocalBroadcastManager.getInstance(this).registerReceiver(navigationReceiver, filter)

        filter = IntentFilter("HomeActivity_Orders")
        LocalBroadcastManager.getInstance(this).registerReceiver(navigationReceiver, filter)

        filter = IntentFilter("HomeActivity_Futures")
        LocalBroadcastManager.getInstance(this).registerReceiver(navigationReceiver, filter)

        filter = IntentFilter("HomeActivity_Funds")
        LocalBroadcastManager.getInstance(this).registerReceiver(navigationReceiver, filter)
    }

    override fun createPresenter(savedInstanceState: Bundle?): Presenter2 {
        return HomePresenter()
    }

    /**
     * Removes both receivers from every filter they were registered with in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(navigationReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(generalReceiver)
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // setIntent makes later getIntent calls return this new intent. Any deep link in it then
        // runs on the existing screen.
        setIntent(intent)
        handleDeeplink(intent)
    }

    override fun onPause() {
        super.onPause()

        isResumed = false
    }

    /**
     * On every resume, MoEngage in-app clicks are routed to InAppMessageClickListener and the SDK
     * is asked to show any message due.
     */
    override fun onResume() {
        super.onResume()
        isResumed = true
        val callback = InAppMessageClickListener(this)
        MoEInAppHelper.getInstance().setClickActionListener(callback)
        MoEInAppHelper.getInstance().showInApp(this)
    }

    override fun onStart() {
        // Sets isStarted and then reports the tab that was shown before start, because
        // showFragment does not track tabs until isStarted is true.
        super.onStart()
        isStarted = true
        trackCurrentTab()
    }

    /**
     * Intents with no data do nothing. A data URI sets launchedWithDeeplink, which makes
     * showLaunchStatusInfo return false, and its full string is opened as an OpenDeeplinkAction.
     */
    fun handleDeeplink(intent: Intent?) {
        val data = intent?.data
        if (data != null) {
            setLaunchedWithDeeplink(true)
            OpenDeeplinkAction(data.toString()).trigger(
                this,
                null
            )
        }
    }

    /**
     * A logged-in user sees the futures tab and not orders; a logged-out user sees the reverse. If
     * the tab being hidden is the current one, the screen switches to the tab that replaces it, so
     * the selection never stays on a hidden tab.
     */
    fun updateTabsForLoginState() {
        if (ServiceLocator.getSessionManager().isUserLoggedIn()) {
            binding.futuresTab.visibility = View.VISIBLE
            binding.ordersTab.visibility = View.GONE

            showWarningBanner()
            if (currentFragment?.tag == "Fragment_My_Orders") {
                showFuturesTab()
            }
        } else {
            binding.futuresTab.visibility = View.GONE
            binding.ordersTab.visibility = View.VISIBLE
            if (currentFragment?.tag == "Fragment_Futures_Exchanges") {
                showOrdersTab()
            }
        }
    }

    /**
     * If the spot exchanges fragment does not exist yet, this method calls itself again every 500
     * ms until a tab switch has created it. It does not create the fragment itself.
     */
    fun applyMarketSort(selectedTab: Int, mode: MarketListSortMode) {
        val marketTabsFragment = spotExchangesFragment
        if (marketTabsFragment == null) {
            Handler(Looper.getMainLooper()).postDelayed({
                applyMarketSort(selectedTab, mode)
            }, 500L)
            return
        }
        // -1 keeps the tab that is already selected; the sort mode is applied in every case.
        if (selectedTab != -1) {
            marketTabsFragment.selectTab(selectedTab)
        }
        marketTabsFragment.sortMarkets(mode)
    }

    /**
     * -1 means no page change. Otherwise it waits for the wallets fragment in the same way
     * applyMarketSort does, then moves the pager to the page with animation. If the fragment's
     * binding does not exist yet, the page is stored in pendingTabPosition instead.
     */
    fun selectWalletsPage(page: Int) {
        if (page == -1) {
            return
        }
        val walletsOverviewFragment = walletsFragment
        if (walletsOverviewFragment == null) {
            Handler(Looper.getMainLooper()).postDelayed({
                selectWalletsPage(page)
            }, 500L)
            return
        }
        val fragmentBinding = walletsOverviewFragment.binding
        if (fragmentBinding != null) {
            (fragmentBinding.exchangeViewPager as ViewPager).setCurrentItem(page, true)
        } else {
            walletsOverviewFragment.pendingTabPosition = page
        }
    }

    /**
     * Each show*Tab method follows the same steps: create the tab's fragment on first use
     * (justCreated), make it current, show it, paint only its tab as selected, set the top logo
     * and pass its label to trackTabEvent.
     */
    fun showHomeTab() {
        var justCreated = false
        if (dashboardFragment == null) {
            dashboardFragment = DashboardFragment()
            justCreated = true
        }
        dashboardFragment?.let {
            currentFragment = it
            showFragment(it, "Fragment_Dashboard", justCreated)
        }
        resetTabColors()

        // Show WRX Icon
        binding.logoImage.setImageResource(R.drawable.ic_wrx_light)
        binding.homeTabLabel.setTextColor(
            CommonUtils2.resolveColor(
                theme,
                ServiceLocator.getSessionManager().themeResId,
                intArrayOf(R.attr.colorTabSelectedText),
                0,
                0
            )
        )
        binding.homeTabIcon.setTextColor(
            CommonUtils2.resolveColor(
                theme,
                ServiceLocator.getSessionManager().themeResId,
                intArrayOf(R.attr.colorTabSelectedText),
                0,
                0
            )
        )
        // The in-app context label is different from the analytics page name that trackCurrentTab
        // sends for the same tab.
        trackTabEvent("HomeTab")
    }

    fun showSpotExchangesTab() {
        var justCreated = false
        if (spotExchangesFragment == null) {
            spotExchangesFragment = SpotMarketTabsFragment()
            justCreated = true
        }

        spotExchangesFragment?.let {
            currentFragment = it
            showFragment(it, "Fragment_Spot_Exchanges", justCreated)
        }
        resetTabColors()

        // Show WRX Icon
        binding.logoImage.setImageResource(R.drawable.ic_wrx_light)
        binding.exchangeTabLabel.setTextColor(
            CommonUtils2.resolveColor(
                theme,
                ServiceLocator.getSessionManager().themeResId,
                intArrayOf(R.attr.colorTabSelectedText),
                0,
                0
            )
        )
        binding.exchangeTabIcon.setTextColor(
            CommonUtils2.resolveColor(
                theme,
                ServiceLocator.getSessionManager().themeResId,
                intArrayOf(R.attr.colorTabSelectedText),
                0,
                0
            )
        )
        // The in-app context label for the exchange tab; trackCurrentTab reports this tab as
        // "exchange".
        trackTabEvent("SpotExchangesTab")
    }

    fun showFuturesTab() {
        var justCreated = false
        if (futuresFragment == null) {
            futuresFragment = MarketTabsFragment()
            justCreated = true
        }
        futuresFragment?.let {
            currentFragment = it
            showFragment(it, "Fragment_Futures_Exchanges", justCreated)
        }
        resetTabColors()

        // Show Futures Icon
        binding.logoImage.setImageResource(R.drawable.ic_wrx_futures)
        binding.futuresTabLabel.setTextColor(
            CommonUtils2.resolveColor(
                theme,
                ServiceLocator.getSessionManager().themeResId,
                intArrayOf(R.attr.colorTabSelectedText),
                0,
                0
            )
        )
        binding.futuresTabIcon.setColorFilter(
            CommonUtils2.resolveColor(
                theme,
                ServiceLocator.getSessionManager().themeResId,
                intArrayOf(R.attr.colorTabSelectedText),
                0,
                0
            ), PorterDuff.Mode.SRC_IN
        )
        trackTabEvent("FuturesExchangesTab")
    }

    fun showFundsTab() {
        var justCreated = false
        if (walletsFragment == null) {
            // The wallets overview fragment is reused afterwards, so a page stored in
            // pendingTabPosition stays with this instance.
            walletsFragment = WalletsOverviewFragment()
            justCreated = true
        }
        walletsFragment?.let {
            currentFragment = it
            showFragment(it, "Fragment_Wallets", justCreated)
        }
        resetTabColors()

        // Show WRX Icon
        binding.logoImage.setImageResource(R.drawable.ic_wrx_light)
        binding.fundsTabLabel.setTextColor(
            CommonUtils2.resolveColor(
                theme,
                ServiceLocator.getSessionManager().themeResId,
                intArrayOf(R.attr.colorTabSelectedText),
                0,
                0
            )
        )
        binding.fundsTabIcon.setTextColor(
            CommonUtils2.resolveColor(
                theme,
                ServiceLocator.getSessionManager().themeResId,
                intArrayOf(R.attr.colorTabSelectedText),
                0,
                0
            )
        )
        trackTabEvent("FundsTab")
    }

    fun showBrokerOrderTab() {
        var justCreated = false
        if (brokerOrderFragment == null) {
            // Like the futures icon, the quick-buy icon is an image tinted by a colour filter.
            brokerOrderFragment = QuickBuySellFragment()
            justCreated = true
        }
        brokerOrderFragment?.let {
            currentFragment = it
            showFragment(it, "Fragment_Broker_Order", justCreated)
        }
        resetTabColors()

        // Show WRX Icon
        binding.logoImage.setImageResource(R.drawable.ic_wrx_light)
        binding.quickBuyTabLabel.setTextColor(
            CommonUtils2.resolveColor(
                theme,
                ServiceLocator.getSessionManager().themeResId,
                intArrayOf(R.attr.colorTabSelectedText),
                0,
                0
            )
        )
        binding.quickBuyTabIcon.setColorFilter(
            CommonUtils2.resolveColor(
                theme,
                ServiceLocator.getSessionManager().themeResId,
                intArrayOf(R.attr.colorTabSelectedText),
                0,
                0
            ), PorterDuff.Mode.SRC_IN
        )
        trackTabEvent("QuickBuyTab")
    }

    fun showOrdersTab() {
        var justCreated = false
        if (ordersFragment == null) {
            // Created for logged-out users; updateTabsForLoginState moves a logged-in user from
            // this tab to futures.
            ordersFragment = MyOrdersFragment()
            justCreated = true
        }
        ordersFragment?.let {
            currentFragment = it
            showFragment(it, "Fragment_My_Orders", justCreated)
        }
        resetTabColors()

        // Show WRX Icon
        binding.logoImage.setImageResource(R.drawable.ic_wrx_light)
        binding.ordersTabLabel.setTextColor(
            CommonUtils2.resolveColor(
                theme,
                ServiceLocator.getSessionManager().themeResId,
                intArrayOf(R.attr.colorTabSelectedText),
                0,
                0
            )
        )
        binding.ordersTabIcon.setTextColor(
            CommonUtils2.resolveColor(
                theme,
                ServiceLocator.getSessionManager().themeResId,
                intArrayOf(R.attr.colorTabSelectedText),
                0,
                0
            )
        )
        trackTabEvent("OrdersTab")
    }

    /**
     * Detaches every fragment the manager holds and attaches the requested one, so only one tab
     * has a view while the others keep their state. A fragment created just now is added under its
     * tag, after any fragment already stored under that tag is removed (for example one the system
     * restored after recreate), so that two fragments never share a tag.
     */
    fun showFragment(fragment: Fragment, tag: String, justCreated: Boolean) {
        val matchingFragment = supportFragmentManager.findFragmentByTag(tag)
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()

        // Detaching includes the fragment about to be shown. The attach below in the same
        // transaction brings it back.
        for (activeFragment in supportFragmentManager.fragments) {
            fragmentTransaction.detach(activeFragment)
        }

        if (justCreated) {
            if (matchingFragment != null) {
                fragmentTransaction.remove(matchingFragment)
            }
            fragmentTransaction.add(R.id.fragment_container, fragment, tag)
        }

        fragmentTransaction.attach(fragment)
        // commitAllowingStateLoss lets a switch that comes from a broadcast or a delayed callback
        // go through even after the activity state has been saved. Such a switch can be lost if
        // the activity is later restored.
        fragmentTransaction.commitAllowingStateLoss()

        // Before onStart the tab is not reported here; onStart reports it instead.
        if (isStarted) {
            trackCurrentTab()
        }
    }

    /**
     * Clears the in-app context, sets it to the tab label, then shows the in-app message due. If the
     * SDK is not initialised, the exception is printed and the tab switch still completes.
     */
    fun trackTabEvent(label: String) {
        // Runs on every tab switch, including the showHomeTab call in onCreate.
        try {
            MoEInAppHelper.getInstance().resetInAppContext()
            MoEInAppHelper.getInstance().setInAppContext(setOf(label))
            MoEInAppHelper.getInstance().showInApp(this)
        } catch (e: SdkNotInitializedException) {
            e.printStackTrace()
        }
    }

    fun trackCurrentTab() {
        // Nothing is tracked before any tab has been shown, or when the fragment has no tag.
        val tag = currentFragment?.tag ?: return
        // Blank tags are not tracked
        if (tag.trim() == "") {
            return
        }
        val tabName: String

        // Maps a tag to an analytics page name, for example Fragment_Wallets to "funds". The
        // dashboard tag and any other tag return without tracking, so the home tab is never
        // reported here.
        when (tag) {
            "Fragment_Spot_Exchanges" -> tabName = "exchange"
            "Fragment_Futures_Exchanges" -> tabName = "futures"
            "Fragment_Broker_Order" -> tabName = "quick buy"
            "Fragment_My_Orders" -> tabName = "orders"
            "Fragment_Wallets" -> tabName = "funds"
            else -> return
        }
        // If the analytics holder or its tracker is null, the report is skipped without any error.
        AnalyticsHolder.instance?.mixpanelTracker?.trackMainMenuPageLoaded(tabName)
    }
}
