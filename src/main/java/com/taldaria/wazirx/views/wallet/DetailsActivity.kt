/*
 * Shows one currency's wallet: its balances, whether its network allows deposits and withdrawals,
 * a status banner and a two-tab pager of transaction history and orders. A WalletDetailsPresenter
 * built from the "fund" intent extra drives the screen through WalletView callbacks, while the
 * activity keeps the loaded Wallet and the latest BlockchainNetwork in fields that the button
 * handlers read. Deposit and withdraw taps first check the network's disabled flags and, if set,
 * show a three-second failure popup instead of asking the presenter. The presenter is reloaded on
 * resume, on login and on every local "Wallets_Updated" broadcast, whose receiver lives from
 * onCreate to onDestroy; logging out closes the screen.
 */
package com.taldaria.wazirx.views.wallet

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import butterknife.OnClick
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.AssetInfo
import com.taldaria.wazirx.models.BlockchainNetwork
import com.taldaria.wazirx.models.StatusInfo
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.action.OpenDepositAction
import com.taldaria.wazirx.models.action.OpenLinkAction
import com.taldaria.wazirx.models.action.OpenWithdrawalAction
import unnamed.BaseActivity
import com.taldaria.wazirx.views.custom.AlertView
import com.taldaria.wazirx.views.custom.StatusInfoView
import databinding.WalletActivityDetailsBinding
import java.util.Locale
import unnamed.PopupState
import popup.Popup
import presenters.UpdatePasswordPresenter
import unnamed.ServiceLocator
import unnamed.TextStyler
import unnamed.AmountFormatter
import unnamed.ButtonStyler
import unnamed.ColorResolver
import unnamed.ResponseChecks

class DetailsActivity : BaseActivity(), WalletDetailsPresenter.WalletView {

    /**
     * Assigned in getView, so every method that touches a view must run after getView has set the
     * content.
     */
    private lateinit var binding: WalletActivityDetailsBinding
    /**
     * Created in setupViewPager; stays null until then, which is why updateTextAppearance reaches
     * it through a safe call.
     */
    private var pagerAdapter: WalletPagerAdapter? = null
    /**
     * Filled by the loadWallet callback in createPresenter, and read by openDeposit,
     * openWithdrawal, the disabled-message popups, status tracking and the pager; each reader
     * copes with it still being null.
     */
    private var wallet: Wallet? = null
    /**
     * Latest network pushed by showNetworkDetails; while it is null both action buttons treat the
     * network as enabled and go straight to the presenter.
     */
    private var network: BlockchainNetwork? = null
    /**
     * Kept so onDestroy can unregister the same instance that onCreate registered.
     */
    private var walletUpdatesReceiver: WalletUpdatesReceiver? = null

    @OnClick(R.id.ib_back)
    fun backClicked() {
        finish()
    }

    @OnClick(R.id.btn_details_deposit)
    fun depositClicked() {
        // A null network or null details makes the comparison below false, so the tap falls
        // through to requestDeposit.
        val depositDetails = network?.depositDetails
        if (depositDetails?.disabled == true) {
            val disabledInfo = network?.depositDetails?.disabledMessageInfo
            // Returning here keeps the presenter from ever being asked for a deposit while the
            // network flags deposits as disabled.
            showDepositDisabledMessage(disabledInfo)
            return
        }
        (presenter as WalletDetailsPresenter?)?.requestDeposit()
    }

    @OnClick(R.id.btn_details_learn)
    fun learnMoreClicked() {
        val action = OpenLinkAction(
            "https://exchange.example/blog/rapid-listing-initiative/",
            null,
            getString(R.string.rapidListingMessage)
        )
        // The action is built with a link, a null second argument and a localised message, and is
        // triggered with this activity as context.
        action.trigger(this, null)
    }

    @OnClick(R.id.btn_details_withdraw)
    fun withdrawClicked() {
        val withdrawDetails = network?.withdrawDetails
        // Same gate as depositClicked: only an explicit true blocks the request; null details let
        // it through.
        if (withdrawDetails?.disabled == true) {
            val disabledInfo = network?.withdrawDetails?.disabledMessageInfo
            showWithdrawDisabledMessage(disabledInfo)
            return
        }
        (presenter as WalletDetailsPresenter?)?.requestWithdraw()
    }

    override fun createPresenter(savedInstanceState: Bundle?): WalletDetailsPresenter {
        // The currency code arrives in the "fund" extra; with no extras at all args is null and
        // currency becomes null too.
        val args = intent.extras
        val currency = args?.getString("fund")
        if (currency != null) {
            // The callback only stores the wallet in the field; nothing here redraws views, so
            // screen content comes from the presenter's showWallet instead.
            ServiceLocator.getInstance().walletRepository().loadWallet(currency) { wallet = it }
        } else {
            // A missing currency is only recorded as a Crashlytics custom key; the presenter is
            // still constructed, with a null currency.
            FirebaseCrashlytics.getInstance().setCustomKey("WalletDetailsIntent", "currency: null")
        }
        return WalletDetailsPresenter(currency)
    }

    override fun getLayoutResourceId(): Int {
        return -1
    }

    override fun getView(): View {
        // Inflates the layout through data binding, sets it as the content view and keeps the
        // binding for all later view access.
        binding = DataBindingUtil.setContentView(this, R.layout.wallet_activity_details)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Local broadcasts with this action string are the only signal, besides resume and login,
        // that makes the screen reload.
        val intentFilter = IntentFilter("Wallets_Updated")
        walletUpdatesReceiver = WalletUpdatesReceiver()
        // Registering before the pager is built means a broadcast can reach the presenter as soon
        // as onCreate finishes.
        LocalBroadcastManager.getInstance(this).registerReceiver(walletUpdatesReceiver!!, intentFilter)
        setupViewPager()
        setupActionButtons()
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy pairs with the registration in onCreate; the null
        // check makes a second call harmless.
        walletUpdatesReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
        walletUpdatesReceiver = null
        super.onDestroy()
    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()
        // Resets every label from string resources, so the screen can be re-texted without
        // rebuilding it.
        binding.availableTitle.setText(R.string.available_balance)
        binding.orderTitle.setText(R.string.order)
        binding.reservedFee.setText(R.string.reserved_fee)

        binding.walletDepositButton.setText(R.string.deposit)
        binding.walletWithdrawButton.setText(R.string.withdraw)

        binding.rapidListingTitle.setText(R.string.rapidListingTitle)
        binding.rapidListingDesc.setText(R.string.rapidListingDesc)
        binding.learnMoreButton.setText(R.string.learnMore)

        // The spot-wallet label is upper-cased with the device's default locale.
        binding.walletTypeLabel.setText(getString(R.string.spot_wallet).toUpperCase(Locale.getDefault()))
        // Titles must stay in the same order as getPagerTitles hands to the adapter in
        // setupViewPager: history first, then orders.
        pagerAdapter?.updateTitles(getPagerTitles())
    }

    override fun updateAppearance() {
        super.updateAppearance()

        // Each colour is resolved from a theme attribute on this activity, so switching themes and
        // calling this again repaints every view.
        binding.walletBalance.setTextColor(ColorResolver.resolveColor(R.attr.textPrimaryColor, this))
        binding.walletValue.setTextColor(ColorResolver.resolveColor(R.attr.textSecondaryColor, this))
        binding.availableTitle.setTextColor(ColorResolver.resolveColor(R.attr.textSecondaryColor, this))
        binding.walletDetailsTotal.setTextColor(ColorResolver.resolveColor(R.attr.textPrimaryColor, this))
        binding.orderTitle.setTextColor(ColorResolver.resolveColor(R.attr.textSecondaryColor, this))
        binding.walletDetailsInorders.setTextColor(ColorResolver.resolveColor(R.attr.textPrimaryColor, this))
        binding.reservedFee.setTextColor(ColorResolver.resolveColor(R.attr.textSecondaryColor, this))
        binding.walletDetailsFee.setTextColor(ColorResolver.resolveColor(R.attr.textPrimaryColor, this))
        binding.tvDetailsReservedstatus.setTextColor(ColorResolver.resolveColor(R.attr.textPrimaryColor, this))
        binding.toolbarTitle.setTextColor(ColorResolver.resolveColor(R.attr.textPrimaryColor, this))
        binding.walletDepositButton.setTextColor(ColorResolver.resolveColor(R.attr.textPrimaryColor, this))
        binding.walletWithdrawButton.setTextColor(ColorResolver.resolveColor(R.attr.textPrimaryColor, this))
        binding.learnMoreButton.setTextColor(ColorResolver.resolveColor(R.attr.colorDisablePrimary, this))
        // TabLayout takes the normal colour first and the selected colour second: secondary text
        // for idle tabs, primary for the chosen one.
        binding.walletTab.setTabTextColors(
            ColorResolver.resolveColor(R.attr.textSecondaryColor, this),
            ColorResolver.resolveColor(R.attr.textPrimaryColor, this)
        )
        binding.walletTab.setSelectedTabIndicatorColor(ColorResolver.resolveColor(R.attr.colorPrimary, this))
        binding.rapidListingTitle.setTextColor(ColorResolver.resolveColor(R.attr.colorWhite, this))
        binding.rapidListingDesc.setTextColor(ColorResolver.resolveColor(R.attr.colorWhiteOpacity80, this))
        binding.walletTypeLabel.setTextColor(ColorResolver.resolveColor(R.attr.chipTextColor, this))

        binding.cvBalance.setCardBackgroundColor(ColorResolver.resolveColor(R.attr.cardBackgroundColor, this))
        binding.rlHeader.setBackgroundColor(ColorResolver.resolveColor(R.attr.cardBackgroundColor, this))
        binding.rlBalanceTab.setBackgroundColor(ColorResolver.resolveColor(R.attr.contentBackgroundColor, this))
        binding.llFooter.setBackgroundColor(ColorResolver.resolveColor(R.attr.contentBackgroundColor, this))
        binding.rlPlaceholderHeader.setBackgroundColor(ColorResolver.resolveColor(R.attr.backgroundColor, this))
        binding.llDetailsButtons.setBackgroundColor(ColorResolver.resolveColor(R.attr.bottomBarBackgroundColor, this))
        binding.walletTab.setBackgroundColor(ColorResolver.resolveColor(R.attr.contentBackgroundColor, this))
        binding.clDetailsPlaceholder.setBackgroundColor(ColorResolver.resolveColor(R.attr.backgroundColor, this))
        binding.viewDivider.setBackgroundColor(ColorResolver.resolveColor(R.attr.contentBackgroundColor, this))
        binding.clDetailsLayout.setBackgroundColor(ColorResolver.resolveColor(R.attr.bannerBackgroundColor, this))

        ButtonStyler.styleTabs(binding.walletTab)
        TextStyler.applyTextStyle(binding.toolbarTitle, R.style.Poppins_Bold_16px)
        TextStyler.applyTextStyle(binding.walletBalance, R.style.Roboto_Regular_14px)
        TextStyler.applyTextStyle(binding.walletValue, R.style.Poppins_Medium_14px)
        TextStyler.applyTextStyle(binding.availableTitle, R.style.Roboto_Medium_11px)
        TextStyler.applyTextStyle(binding.walletDetailsTotal, R.style.Poppins_Regular_11px)
        TextStyler.applyTextStyle(binding.orderTitle, R.style.Roboto_Medium_11px)
        TextStyler.applyTextStyle(binding.walletDetailsInorders, R.style.Poppins_Regular_11px)
        TextStyler.applyTextStyle(binding.reservedFee, R.style.Roboto_Medium_11px)
        TextStyler.applyTextStyle(binding.walletDetailsFee, R.style.Poppins_Regular_11px)
        TextStyler.applyButtonStyle(binding.walletDepositButton, R.style.Roboto_Medium_12px)
        TextStyler.applyButtonStyle(binding.walletWithdrawButton, R.style.Roboto_Medium_12px)
        TextStyler.applyTextStyle(binding.rapidListingTitle, R.style.Poppins_SemiBold_13px)
        TextStyler.applyTextStyle(binding.rapidListingDesc, R.style.Roboto_Medium_10px)
        TextStyler.applyButtonStyle(binding.learnMoreButton, R.style.Roboto_Medium_11px)
        TextStyler.applyTextStyle(binding.walletTypeLabel, R.style.Poppins_Medium_12px)

        ColorResolver.applyBackground(binding.learnMoreButton, R.attr.colorPrimaryDarkCyan)
        ColorResolver.applyBackground(binding.walletTypeLabel, R.attr.chipBackgroundColor)

        // The status banner restyles itself whether or not it is currently shown.
        binding.statusInfoView.applyStyles()
    }

    override fun onResume() {
        super.onResume()
        (presenter as WalletDetailsPresenter?)?.reload(false)
    }

    override fun showWallet(wal: Wallet?) {
        // Wrapped in runOnUiThread so the presenter may call this from another thread; the other
        // view callbacks touch views directly.
        runOnUiThread { updateBalanceViews(wal) }
    }

    override fun showNetworkDetails(network: BlockchainNetwork?) {
        // Stored before styling so later button taps check the same network the buttons were
        // styled for.
        this.network = network
        updateNetworkStatus(network)
        // The details container and clDetailsLayout are shown as alternatives: showing network
        // details hides clDetailsLayout, and setDataVisible(true) does the reverse.
        binding.detailsContainer.setVisibility(View.VISIBLE)
        binding.clDetailsLayout.setVisibility(View.GONE)
    }

    override fun showLoadingIndicator(assetInfo: AssetInfo?) {
        setLoadingVisibility(View.VISIBLE)
    }

    override fun setDataVisible(dataVisible: Boolean?) {
        // Only an explicit true shows clDetailsLayout; false or null hides it and leaves
        // detailsContainer as it was.
        if (dataVisible == true) {
            binding.clDetailsLayout.setVisibility(View.VISIBLE)
            binding.detailsContainer.setVisibility(View.GONE)
        } else {
            binding.clDetailsLayout.setVisibility(View.GONE)
        }
    }

    override fun hideLoadingIndicator() {
        setLoadingVisibility(View.GONE)
    }

    override fun openDeposit() {
        // Without a currency config on the wallet nothing opens; the action is tagged with source
        // "funds".
        wallet?.currencyConfig?.let {
            val openDepositAction = OpenDepositAction(it)
            openDepositAction.source = "funds"
            openDepositAction.trigger(this, null)
        }
    }

    override fun openWithdrawal() {
        // Needs only the currency type string, so it opens even when the rest of the config would
        // be missing.
        wallet?.currencyConfig?.currencyType?.let {
            val openWalletWithdrawalAction = OpenWithdrawalAction(it)
            openWalletWithdrawalAction.source = "funds"
            openWalletWithdrawalAction.trigger(this, null)
        }
    }

    override fun showStatusInfo(statusInfo: StatusInfo?) {
        // Each call replaces the info and the listener, and shows the banner again even if the
        // user closed it earlier.
        binding.statusInfoView.setStatusInfo(statusInfo)
        binding.statusInfoView.setExpandViewIcon(getString(R.string.view_details_with_arrow))
        binding.statusInfoView.setVisibility(View.VISIBLE)
        binding.statusInfoView.setListener(object : StatusInfoView.Listener {
            override fun closeClicked() {
                binding.statusInfoView.setVisibility(View.GONE)
            }

            override fun onActionClicked(info: StatusInfo) {
                // A status info without an action makes the button do nothing and nothing is
                // tracked.
                info.action?.let {
                    it.trigger(this@DetailsActivity, null)
                    val eventProperties = HashMap<String, Any?>()
                    eventProperties["source"] = "wallet"
                    // The asset symbol is added only when the wallet's currency type is known;
                    // source and id are always sent.
                    wallet?.currencyConfig?.currencyType?.let { t -> eventProperties["asset symbol"] = t }
                    eventProperties["id"] = info.id

                    // The action, the event name and the properties map are handed to
                    // UpdatePasswordPresenter.instance().track after the action has already been
                    // triggered.
                    UpdatePasswordPresenter.instance().track(
                        it, "status info action performed", eventProperties
                    )
                }
            }
        })
    }

    override fun onWebServiceError(error: PopupState?) {
        showWebServiceError(error)
        // The placeholder is hidden after the error is shown so it does not stay on screen behind
        // the error.
        binding.clDetailsPlaceholder.visibility = View.GONE
    }

    override fun userLoggedIn(userLoggedIn: Boolean) {
        super.userLoggedIn(userLoggedIn)
        (presenter as WalletDetailsPresenter?)?.reload(false)
    }

    override fun userLoggedOut() {
        super.userLoggedOut()
        // The screen is closed rather than refreshed once the user is logged out.
        finish()
    }

    private fun showDepositDisabledMessage(disabledInfo: BlockchainNetwork.DisabledMessageInfo?) {
        var title: String
        val descText: String
        val action: BaseAction<*>?
        var description = ""
        // Text comes from the server-provided info when present; otherwise a local title is built
        // and no description or action is shown.
        if (disabledInfo != null) {
            title = disabledInfo.title
            description = disabledInfo.description
            // Blank server text is normalised to an empty string.
            if (ResponseChecks.isNullOrEmpty(title)) {
                title = ""
            }
            if (!ResponseChecks.isNullOrEmpty(description)) {
                // descText is fixed here from the server description, before any fallback below
                // runs, so a fallback never reaches the description slot.
                descText = description
            } else {
                descText = ""
            }

            // Only when both server texts are empty is the local message used, and then only as
            // the title; for currency "btc" the resource is formatted with "BTC".
            if (ResponseChecks.isNullOrEmpty(title) && ResponseChecks.isNullOrEmpty(description)) {
                description = getString(R.string.depositDisabledMessage)
                title = String.format(
                    description,
                    wallet?.currencyConfig?.currencyType?.toUpperCase(Locale.getDefault())
                )
            }
            // Any server action is passed on to the alert even when the local fallback title
            // replaced the text.
            action = disabledInfo.action
        } else {
            // With no info at all the title is the same formatted local message and the alert gets
            // no description and no action.
            title = String.format(
                getString(R.string.depositDisabledMessage),
                wallet?.currencyConfig?.currencyType?.toUpperCase(Locale.getDefault())
            )
            descText = ""
            action = null
        }
        val view = AlertView(AlertView.AlertType.FAILURE, title, descText, action, this)
        // Built against the service locator's active context and shown as a notification with zero
        // offset for 3 × 1000 = 3000 ms.
        val toast = Popup.Builder(this, ServiceLocator.getInstance().activeContext())
            .setCustomView(view)
            .setType(Popup.Type.NOTIFICATION)
            .setOffset(0)
            .setBackgroundColor(ColorResolver.resolveColor(R.attr.toastBackgroundColor, this))
            .setDuration(DateUtils.SECOND_IN_MILLIS * 3)
            .build()
        toast.show()
    }

    private fun showWithdrawDisabledMessage(disabledInfo: BlockchainNetwork.DisabledMessageInfo?) {
        // Same steps as showDepositDisabledMessage, but the fallback uses the withdrawal message
        // resource.
        val descText: String
        val action: BaseAction<*>?
        var description = ""
        var title: String
        if (disabledInfo != null) {
            title = disabledInfo.title
            description = disabledInfo.description
            if (ResponseChecks.isNullOrEmpty(title)) {
                title = ""
            }
            if (!ResponseChecks.isNullOrEmpty(description)) {
                descText = description
            } else {
                descText = ""
            }

            // Fallback applies only when both server title and description are empty; the
            // formatted local message then becomes the title.
            if (ResponseChecks.isNullOrEmpty(title) && ResponseChecks.isNullOrEmpty(description)) {
                description = getString(R.string.withdrawDisabledMessage)
                title = String.format(
                    description,
                    wallet?.currencyConfig?.currencyType?.toUpperCase(Locale.getDefault())
                )
            }
            action = disabledInfo.action
        } else {
            title = String.format(
                getString(R.string.withdrawDisabledMessage),
                wallet?.currencyConfig?.currencyType?.toUpperCase(Locale.getDefault())
            )
            descText = ""
            action = null
        }
        val view = AlertView(AlertView.AlertType.FAILURE, title, descText, action, this)
        // Same popup setup as for deposits: notification type, zero offset, toast background and a
        // 3000 ms duration.
        val toast = Popup.Builder(this, ServiceLocator.getInstance().activeContext())
            .setCustomView(view)
            .setType(Popup.Type.NOTIFICATION)
            .setOffset(0)
            .setBackgroundColor(ColorResolver.resolveColor(R.attr.toastBackgroundColor, this))
            .setDuration(DateUtils.SECOND_IN_MILLIS * 3)
            .build()
        toast.show()
    }

    private fun setLoadingVisibility(visibility: Int) {
        // Only the toolbar progress bar is toggled; updateBalanceViews also toggles it depending
        // on whether a total value is known.
        binding.pbToolbar.setVisibility(visibility)
    }

    private fun updateBalanceViews(intent: Wallet?) {
        // A null wallet or a wallet without currency config leaves all balance views as they were.
        if (intent?.currencyConfig == null) {
            return
        }
        val config = intent.currencyConfig
        binding.toolbarTitle.text = String.format(
            getString(R.string.title_wallet_details),
            config.currencyType.toUpperCase(Locale.getDefault())
        )
        // The wallet's own precision is used for total, available and in-order amounts; the
        // base-currency value below uses the base currency's precision.
        val precision = config.walletPrecision
        binding.walletBalance.text = String.format(
            getString(R.string.currency_cancellation_two_amounts_separated_by_space),
            AmountFormatter.format(
                intent.totalBalance,
                0,
                precision,
                false,
                true,
                config
            ),
            config.currencyType.toUpperCase(Locale.getDefault())
        )
        // Available balance comes from balance and in-orders from locked, each followed by the
        // upper-cased currency code.
        binding.walletDetailsTotal.text = String.format(
            getString(R.string.currency_cancellation_two_amounts_separated_by_space),
            AmountFormatter.format(intent.balance, 0, precision, false, true, config),
            config.currencyType.toUpperCase(Locale.getDefault())
        )
        binding.walletDetailsInorders.text = String.format(
            getString(R.string.currency_cancellation_two_amounts_separated_by_space),
            AmountFormatter.format(intent.locked, 0, precision, false, true, config),
            config.currencyType.toUpperCase(Locale.getDefault())
        )
        // The reserved-fee row shows the presenter's totalValue; while that is null the row keeps
        // its old text and the progress bar stays visible.
        val totalValue = (presenter as WalletDetailsPresenter?)?.totalValue()
        if (totalValue != null) {
            binding.walletDetailsFee.text = String.format(
                getString(R.string.currency_cancellation_two_amounts_separated_by_space),
                AmountFormatter.format(
                    totalValue,
                    0,
                    precision,
                    false,
                    true,
                    intent.currencyConfig
                ),
                intent.currencyConfig.currencyType.toUpperCase(Locale.getDefault())
            )
            binding.pbToolbar.setVisibility(View.GONE)
        } else {
            binding.pbToolbar.setVisibility(View.VISIBLE)
        }
        // A wallet already in the base currency has no separate value to show, so the value line
        // is made INVISIBLE (keeping its space) and the method ends.
        if (intent.currencyConfig.currencyType == ServiceLocator.getInstance().baseCurrency()) {
            binding.walletValue.setVisibility(View.INVISIBLE)
            return
        }
        val baseCurrencyConfig = ServiceLocator.getInstance().currencyConfigs()
            .getCurrency(ServiceLocator.getInstance().baseCurrency())
        // When the base currency has no config, precision falls back to 0.
        var basePrecision = baseCurrencyConfig?.walletPrecision ?: 0
        // The value uses the service locator's global format options rather than the wallet's
        // currency config.
        binding.walletValue.text = String.format(
            getString(R.string.currency_value),
            AmountFormatter.format(
                intent.currentValue,
                0,
                basePrecision,
                true,
                true,
                ServiceLocator.getInstance().formatOptions()
            )
        )
        // Made visible again here because an earlier call may have hidden it.
        binding.walletValue.setVisibility(View.VISIBLE)
    }

    private fun setupActionButtons() {
        ButtonStyler.style(binding.walletDepositButton)
        ButtonStyler.style(binding.walletWithdrawButton)
        ButtonStyler.style(binding.learnMoreButton)
    }

    private fun setupViewPager() {
        // The adapter receives the wallet field as it stands at onCreate, which may still be null
        // if loadWallet has not delivered yet.
        pagerAdapter = WalletPagerAdapter(supportFragmentManager, wallet, getPagerTitles())
        binding.viewPager.setAdapter(pagerAdapter)
        // With a limit of 2 and only two pages, both tab fragments stay alive while switching.
        binding.viewPager.setOffscreenPageLimit(2)
        binding.viewPager.c(pagerAdapter!!)
        // Tab labels come from the adapter's titles, in the order getPagerTitles gives.
        binding.walletTab.setupWithViewPager(binding.viewPager)
    }

    private fun getPagerTitles(): Array<String> {
        // Order matters: index 0 is transaction history and index 1 is orders, for both the
        // adapter and updateTitles.
        return arrayOf(
            getString(R.string.fund_transaction_history),
            getString(R.string.orders)
        )
    }

    private fun updateWithdrawButton(withdrawDisabled: Boolean) {
        // Currency and account enabled states are looked up; a null currency type counts as not
        // enabled.
        val currencyEnabled =
            wallet?.currencyConfig?.currencyType?.let {
                ServiceLocator.getInstance().isCurrencyEnabled(it)
            } ?: false

        val accountEnabled = ServiceLocator.getInstance().isAccountEnabled()
        // The button is styled as disabled whenever the network disables withdrawals, matching
        // withdrawClicked.
        if (withdrawDisabled) {
            ColorResolver.applyBackground(binding.walletWithdrawButton, R.attr.colorPrimaryDarkCyan)
            binding.walletWithdrawButton.setTextColor(ColorResolver.resolveColor(R.attr.colorDisablePrimary, this))
        } else {
            ColorResolver.applyBackground(binding.walletWithdrawButton, R.attr.colorPrimary)
            binding.walletWithdrawButton.setTextColor(ColorResolver.resolveColor(R.attr.textPrimaryColor, this))
        }
    }

    private fun updateNetworkStatus(network: BlockchainNetwork?) {
        // Only an explicit true disables; a null network, null details or null flags leave both
        // buttons enabled.
        val depositDisabled = network?.depositDetails?.disabled == true
        val withdrawDisabled = network?.withdrawDetails?.disabled == true

        if (depositDisabled) {
            // Deposit styling is applied at once, using the same colour pair as a disabled
            // withdraw button.
            ColorResolver.applyBackground(binding.walletDepositButton, R.attr.colorPrimaryDarkCyan)
            binding.walletDepositButton.setTextColor(ColorResolver.resolveColor(R.attr.colorDisablePrimary, this))
        } else {
            ColorResolver.applyBackground(binding.walletDepositButton, R.attr.colorPrimary)
            binding.walletDepositButton.setTextColor(ColorResolver.resolveColor(R.attr.textPrimaryColor, this))
        }

        // With a pending fund in the locator the withdraw button is styled now; otherwise it waits
        // for the presenter's load callback.
        if (ServiceLocator.get().pendingFund() != null) {
            updateWithdrawButton(withdrawDisabled)
        } else {
            // Withdraw styling waits until the presenter has loaded its data
            (presenter as WalletDetailsPresenter?)?.whenLoaded(object : WalletDetailsPresenter.Callback {
                override fun onLoaded() {
                    // withdrawDisabled was captured when updateNetworkStatus ran, so the deferred
                    // styling reflects that network, not any later one.
                    updateWithdrawButton(withdrawDisabled)
                }
            })
        }
    }

    companion object

    inner class WalletUpdatesReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Any matching broadcast triggers a reload with false, the same as onResume and login.
            if (intent.action != null && intent.action == "Wallets_Updated") {
                (presenter as WalletDetailsPresenter?)?.reload(false)
            }
        }
    }
}
