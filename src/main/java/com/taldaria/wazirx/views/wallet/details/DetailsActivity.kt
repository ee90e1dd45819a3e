/*
 * Shows one wallet's details screen. It inflates its own binding, starts a price load for the
 * currency in the "fund" intent extra, and hosts a two-tab pager for transactions and markets with
 * deposit, withdraw, learn-more and back buttons. Theme colors, text styles and labels are
 * reapplied through updateAppearance and updateTextAppearance, so a theme or language change
 * recolors and relabels the existing views. DetailsPresenter reloads the wallet on resume and on
 * login, and logging out closes the screen.
 */
package com.taldaria.wazirx.views.wallet.details

import unnamed.AppDialogBuilder
import androidx.core.graphics.Insets

import unnamed.WalletRepository

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.core.view.updatePadding
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.BlockchainNetwork
import com.taldaria.wazirx.models.CurrencyConfig
import com.taldaria.wazirx.models.Wallet
import java.util.Locale
import unnamed.AppDialog
import unnamed.BaseActivity
import unnamed.ServiceLocator
import unnamed.BaseView2
import unnamed.BindingUtils
import unnamed.CommonUtils2
import unnamed.DebugLogger
import unnamed.DetailsActivityBinding
import unnamed.DetailsClickListener
import unnamed.DetailsPresenter
import unnamed.DetailsView
import unnamed.DialogParams
import unnamed.DialogType
import unnamed.ActionReceiver
import unnamed.CloseCallback
import unnamed.Presenter2
import unnamed.SwapStatusPopupView
import unnamed.TabPagerAdapter
import unnamed.WalletDetailsLoadCallback
import unnamed.applyBackgroundColor
import unnamed.applyBackgroundColors
import unnamed.prepareView
import unnamed.resolveThemeColor
import unnamed.updateTabTextAppearance

class DetailsActivity : BaseActivity(), DetailsView {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Assigned only in getView. Because the property is lateinit, any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DetailsActivityBinding
    var pagerAdapter: TabPagerAdapter? = null
    var wallet: Wallet? = null
    /**
     * Kept so the swap popup's close callback can dismiss the dialog, which is built after that
     * callback. Each showSwapInfoPopup call replaces it.
     */
    var alertDialog: AppDialog? = null
    var selectedNetwork: BlockchainNetwork? = null

    /**
     * Registered for "Wallets_Updated" in onCreate and unregistered in onDestroy, so
     * LocalBroadcastManager stops holding it once the activity is destroyed.
     */
    val walletsUpdatedReceiver = ActionReceiver(this, 15)

    /**
     * Only an explicit true shows the loading view, and it also hides the swap info view. False
     * and null hide the loading view but do not make the swap info view visible again.
     */
    fun setLoading(isLoading: Boolean?) {
        if(isLoading == true) {
            binding.loadingView.visibility = View.VISIBLE
            binding.swapInfoView.visibility = View.GONE
        } else {
            binding.loadingView.visibility = View.GONE
        }
    }

    fun showSwapInfoPopup(fromCrypto: CurrencyConfig, toCrypto: CurrencyConfig, config: CurrencyConfig.SwapInfoPopup) {
        // The close callback reads alertDialog when it fires, not when it is built, so it
        // dismisses the dialog stored below.
        val view = SwapStatusPopupView(this, fromCrypto, toCrypto, config, CloseCallback { alertDialog?.dismiss() })

        val themeId = ServiceLocator.getInstance().themeResId
        val builder = AppDialogBuilder(this, themeId)
        val params = builder.params as DialogParams
        params.dialogType = DialogType.ALERT
        builder.setAnchorView(view)
        params.backgroundColor = CommonUtils2.getThemeColor(theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.transparent), 0, 0)
        params.autoDismiss = true
        // Both values are dp lengths turned into whole pixels through the display density. At
        // density 2.5, 16 dp gives 40 and 20 dp gives 50, and the int cast drops any fraction.
        params.dimAmount = (16.0f * resources.displayMetrics.density).toInt().toFloat()
        params.gravity = (20.0f * resources.displayMetrics.density).toInt()

        val dialog = builder.createDialog()
        alertDialog = dialog
        dialog.show()
    }

    /**
     * Withdrawal counts as supported when the repository's allowed-currency data returns info for
     * the wallet's currency type; a missing wallet, currency type or allowed-currency object
     * counts as unsupported. Only a logged-in user who is not connected, or whose currency is
     * unsupported, gets the tertiary colors. Logged in, connected and supported gives the brand
     * colors, and logged out gives the brand colors in every case.
     */
    fun updateWithdrawButton(isLoggedIn: Boolean) {

        fun findCryptoWalletDetails(currency: String?) = if (currency != null) {
            val allowedThirdpartyCurrency = WalletRepository.getInstance().allowedCurrency
            allowedThirdpartyCurrency?.getCurrencyInfo(currency)
        } else {
            null
        }

        val isWithdrawalSupported = findCryptoWalletDetails(wallet?.currencyConfig?.currencyType) != null

        val isConnected = ServiceLocator.getInstance().isBinanceConnected()
        if (isLoggedIn && (!isConnected || !isWithdrawalSupported)) {
            binding.withdrawButton.applyBackgroundColor(R.attr.main_bg_tertiary)
            binding.withdrawButton.setTextColor(resolveThemeColor(R.attr.main_text_primary))
        } else {
            binding.withdrawButton.applyBackgroundColor(R.attr.brand_bg_primary)
            binding.withdrawButton.setTextColor(resolveThemeColor(R.attr.brand_text_onPrimary))
        }
    }

    override fun getViewInterface(): BaseView2? {
        return this
    }

    override fun getLayoutResourceId(): Int {
        return -1
    }

    override fun getView(): View? {
        binding = BindingUtils.inflate<DetailsActivityBinding>(this, R.layout.activity_wallet_details) as DetailsActivityBinding
        return binding.root
    }

    override fun getRootView(): View? {
        return binding.rootLayout
    }

    /**
     * Takes the currency from the "fund" extra. When the extra is absent, no price load starts and
     * only a debug log line records the null. When it is present, the result goes to a
     * WalletDetailsLoadCallback that holds this activity.
     */
    override fun createPresenter(bundle: Bundle?): Presenter2? {

        val currency: String? = intent.extras?.getString("fund")

        if(currency != null) {
            ServiceLocator.getInstance().walletManager().loadWalletPrice(false, currency, WalletDetailsLoadCallback(this))
        } else {
            val logger = DebugLogger.getInstance()
            logger.log("WalletDetailsIntent", "currency: null")
        }

        val detailsPresenter = DetailsPresenter()
        if (currency != null) {
            ServiceLocator.getInstance().walletManager().loadWalletPrice(false, currency, WalletDetailsLoadCallback(this))
        }
        return detailsPresenter
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Transactions and Markets tabs

        val list = arrayOf(getString(R.string.transactions), getString(R.string.markets))
        val adapter = TabPagerAdapter(supportFragmentManager, 0)
        // No pager listener: TabPagerAdapter (mode 1) never reads one.
        adapter.listener = null
        // The adapter gets whatever wallet holds at this point in onCreate.
        adapter.wallet = wallet
        adapter.pages = list
        pagerAdapter = adapter

        binding.viewPager.adapter = adapter
        // A limit equal to the page count, here 2, keeps both tab pages alive while the user
        // switches tabs.
        binding.viewPager.offscreenPageLimit = list.size
        // The adapter also listens for page changes, so it is told of every tab switch.
        binding.viewPager.addOnPageChangeListener(adapter)

        // TabLayout creates one tab per adapter page here and takes the tab titles from the
        // adapter.
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // Update Buttons

        binding.depositButton.prepareView()
        // Each button gets its own DetailsClickListener with a distinct integer: 1 for deposit, 2
        // for withdraw, 3 for learn more and 4 for back.
        binding.depositButton.setOnClickListener(DetailsClickListener(this, 1))

        binding.withdrawButton.prepareView()
        binding.withdrawButton.setOnClickListener(DetailsClickListener(this, 2))

        binding.learnMoreButton.prepareView()
        binding.learnMoreButton.setOnClickListener(DetailsClickListener(this, 3))

        binding.backButton.setOnClickListener(DetailsClickListener(this, 4))

        // Updated Wallets receiver

        val intentFilter = IntentFilter("Wallets_Updated")
        LocalBroadcastManager.getInstance(this).registerReceiver(walletsUpdatedReceiver, intentFilter)
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(walletsUpdatedReceiver)
    }

    /**
     * Reloads the wallet each time the screen returns to the foreground. The nullable cast skips
     * the call when no presenter exists.
     */
    override fun onResume() {
        super.onResume()
        (presenter as DetailsPresenter?)?.reloadWallet(false)
    }

    override fun updateAppearance() {
        super.updateAppearance()

        binding.currencyName.setTextColor(resolveThemeColor(R.attr.main_navigation_onNavigation))
        binding.currencyUnit.setTextColor(resolveThemeColor(R.attr.main_navigation_onNavigation))
        binding.availableLabel.setTextColor(resolveThemeColor(R.attr.main_text_secondary))
        binding.availableValue.setTextColor(resolveThemeColor(R.attr.main_text_primary))
        binding.lockedLabel.setTextColor(resolveThemeColor(R.attr.main_text_secondary))
        binding.lockedInfo.setTextColor(resolveThemeColor(R.attr.main_text_secondary))
        binding.lockedValue.setTextColor(resolveThemeColor(R.attr.main_text_primary))
        binding.reservedFeeLabel.setTextColor(resolveThemeColor(R.attr.main_text_secondary))
        binding.reservedFeeValue.setTextColor(resolveThemeColor(R.attr.main_text_primary))
        binding.backButton.setTextColor(resolveThemeColor(R.attr.main_navigation_onNavigation))
        binding.navigationTitle.setTextColor(resolveThemeColor(R.attr.main_navigation_onNavigation))
        binding.depositButton.setTextColor(resolveThemeColor(R.attr.brand_text_onPrimary))
        // Sets the withdraw text to the brand color. updateWithdrawButton sets both background and
        // text, so whichever of the two runs later decides the text color.
        binding.withdrawButton.setTextColor(resolveThemeColor(R.attr.brand_text_onPrimary))
        binding.learnMoreButton.setTextColor(resolveThemeColor(R.attr.main_text_primary))
        binding.tabLayout.setTabTextColors(resolveThemeColor(R.attr.main_text_secondary), resolveThemeColor(R.attr.main_text_primary))
        binding.tabLayout.setSelectedTabIndicatorColor(resolveThemeColor(R.attr.brand_bg_primary))
        binding.rapidListingTitle.setTextColor(resolveThemeColor(R.attr.main_text_primary))
        binding.rapidListingMessage.setTextColor(resolveThemeColor(R.attr.main_text_secondary))
        binding.spotLabel.setTextColor(resolveThemeColor(R.attr.brand_text_onMuted))

        // The last argument is 8 dp in whole pixels, for example 24 at density 3.0.
        binding.balanceCard.applyBackgroundColors(R.attr.main_bg_surface, -1, -1, (8.0f * resources.displayMetrics.density).toInt())
        binding.navigationBar.setBackgroundColor(resolveThemeColor(R.attr.main_navigation_bg))
        binding.contentLayout.setBackgroundColor(resolveThemeColor(R.attr.main_bg_primary))
        binding.separator.setBackgroundColor(resolveThemeColor(R.attr.separator))
        binding.tabLayout.setBackgroundColor(resolveThemeColor(R.attr.main_bg_primary))
        binding.bottomLayout.setBackgroundColor(resolveThemeColor(R.attr.main_bg_surface))
        binding.rootLayout.setBackgroundColor(resolveThemeColor(R.attr.main_navigation_bg))
        binding.headerLayout.setBackgroundColor(resolveThemeColor(R.attr.main_navigation_bg))
        binding.loadingView.setBackgroundColor(resolveThemeColor(R.attr.main_bg_secondary))

        binding.tabLayout.updateTabTextAppearance()
        binding.navigationTitle.setTextAppearance(R.style.heading_5_bold)
        binding.currencyName.setTextAppearance(R.style.heading_2_bold)
        binding.currencyUnit.setTextAppearance(R.style.large_semi_bold)
        binding.availableLabel.setTextAppearance(R.style.small_semi_bold)
        binding.availableValue.setTextAppearance(R.style.base_semi_bold)
        binding.lockedLabel.setTextAppearance(R.style.small_semi_bold)
        binding.lockedValue.setTextAppearance(R.style.base_semi_bold)
        binding.reservedFeeLabel.setTextAppearance(R.style.small_semi_bold)
        binding.reservedFeeValue.setTextAppearance(R.style.base_semi_bold)
        binding.depositButton.setTextAppearance(R.style.large_bold)
        binding.withdrawButton.setTextAppearance(R.style.large_bold)
        binding.rapidListingTitle.setTextAppearance(R.style.base_medium)
        binding.rapidListingMessage.setTextAppearance(R.style.small_regular)
        binding.learnMoreButton.setTextAppearance(R.style.small_semi_bold)
        binding.spotLabel.setTextAppearance(R.style.base_bold)

        binding.learnMoreButton.applyBackgroundColor(R.attr.main_bg_tertiary)
        binding.spotLabel.applyBackgroundColor(R.attr.brand_bg_muted)

        binding.infoView.onOverlayShow()
    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()

        binding.availableLabel.setText(R.string.available)
        binding.lockedLabel.setText(R.string.locked)
        binding.reservedFeeLabel.setText(R.string.reserved_fee)

        binding.depositButton.setText(R.string.deposit)
        binding.withdrawButton.setText(R.string.withdraw)

        binding.rapidListingTitle.setText(R.string.rapid_listing_token)
        binding.rapidListingMessage.setText(R.string.rapid_listing_token_message)
        binding.learnMoreButton.setText(R.string.learn_more)

        // Uppercased with the device's default locale, so the label follows that locale's casing
        // rules.
        val tabLabel = getString(R.string.spot).uppercase(Locale.getDefault())
        binding.spotLabel.setText(tabLabel)

        // pagerAdapter stays null until onCreate creates it. After that, the titles are rebuilt
        // from the current strings and reload is called, so the tabs show the current language.
        if (pagerAdapter != null) {
            val list = arrayOf(getString(R.string.transactions), getString(R.string.markets))
            pagerAdapter?.pages = list
            pagerAdapter?.reload()
        }
    }

    override fun updateWindowsInsets(view: View, insets: Insets): Boolean {
        // The header takes the top inset and the bottom bar takes the bottom inset, which keeps
        // their content clear of the system bars.
        binding.headerLayout.updatePadding(top = insets.top)
        binding.bottomLayout.updatePadding(bottom = insets.bottom)
        return true
    }

    /**
     * After login the wallet is reloaded with the same call that onResume makes.
     */
    override fun userLoggedIn(fetchUserData: Boolean) {
        super.userLoggedIn(fetchUserData)
        (presenter as DetailsPresenter?)?.reloadWallet(false)
    }

    /**
     * Logging out closes this screen.
     */
    override fun userLoggedOut() {
        super.userLoggedOut()
        finish()
    }
}
