/*
 * Runs the crypto withdrawal screen. It resolves the currency from the launching intent, builds a
 * presenter for it, and fills the form with the title, amount label, wallet balance, network fee
 * and an optional consent notice. Button and amount-field events go to small listener objects, and
 * the activity implements the view interface the presenter works with. A withdrawal passes a 2FA
 * step and, when the 2FA result asks for it, an email OTP step. Success on the latter closes the
 * confirmation dialog, sends a local broadcast, shows a message and logs an analytics event;
 * failure at either step resets the dialog's slider.
 */
package com.taldaria.wazirx.views.wallet.crypto.withdrawal

import java.util.Locale

import unnamed.GsonUtils
import unnamed.ServiceLocator
import unnamed.ThemeUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.method.LinkMovementMethod
import android.util.DisplayMetrics
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.taldaria.wazirx.R
import com.taldaria.wazirx.app.WazirApp
import com.taldaria.wazirx.models.AddressBook
import com.taldaria.wazirx.models.BlockchainNetwork
import com.taldaria.wazirx.models.CurrencyConfig
import com.taldaria.wazirx.models.TwoFARequest
import com.taldaria.wazirx.models.action.OpenWalletAddressesAction
import com.taldaria.wazirx.views.custom.TextViewPlus
import com.taldaria.wazirx.views.wallet.crypto.withdrawal.confirmation.ConfirmationDialogFragment

import java.math.BigDecimal
import java.util.regex.Matcher
import java.util.regex.Pattern

import org.json.JSONException
import org.json.JSONObject

import unnamed.AddressBookListener
import unnamed.AnalyticsHolder
import unnamed.BackgroundStyler
import unnamed.BaseActivity
import unnamed.BaseView
import unnamed.BindingUtils
import unnamed.CommonHelpers
import unnamed.WithdrawConsentCheckListener
import unnamed.CurrencyFormatter
import unnamed.DelegatingTextWatcher
import unnamed.GeneralUtils
import unnamed.LayoutInflaterHelper
import unnamed.MixpanelTracker
import unnamed.NumberFormatUtil
import unnamed.OpenAddressesListener
import unnamed.Presenter
import unnamed.PressScaleTouchListener
import unnamed.WithdrawalSuccessCallback
import unnamed.UrlClickableSpan
import unnamed.WalletAddressListener
import unnamed.WalletWithdrawalBinding
import unnamed.WithdrawalClickListener
import unnamed.WithdrawalPresenter
import unnamed.WithdrawalView

/**
 * binding and amountWatcher are lateinit, so they are only usable once getView and onCreate have
 * assigned them. currencyConfig and network together decide fee precision and whether consent is
 * needed.
 */
class WithdrawalActivity : BaseActivity(), WithdrawalView, AddressBookListener, WalletAddressListener {
    /**
     * Set in createPresenter from the intent's "currency" extra; it can be left null when the
     * lookup finds nothing, in which case the activity finishes.
     */
    var currencyConfig: CurrencyConfig? = null
    lateinit var binding: WalletWithdrawalBinding
    lateinit var amountWatcher: DelegatingTextWatcher
    /**
     * When non-null, its precision formats the network fee and its withdrawConsent decides whether
     * the consent card is shown and Next is locked.
     */
    var network: BlockchainNetwork.Network? = null
    /**
     * Receives resetSlider on a failed 2FA or email OTP step, showSuccessAndDismiss on success,
     * and dismiss from dismissConfirmationDialog; each call is skipped while it is null.
     */
    var confirmationDialog: ConfirmationDialogFragment? = null

    /**
     * Returns the outer root layout, whereas getView returns the inner main container.
     */
    override fun getRootView(): View {
        return binding.rootLayout
    }

    override fun getView(): View {
        // Inflates and sets the content view through the binding and stores it; every later
        // binding access depends on this having run first, or the lateinit read throws.
        binding = BindingUtils.setContentView(this, R.layout.activity_wallet_withdrawal) as WalletWithdrawalBinding
        return binding.mainContainer
    }

    /**
     * A presenter is returned only when the extras, the "currency" string and its config all
     * exist. A missing bundle, missing extra or unknown currency falls through to finish() and a
     * null presenter.
     */
    override fun createPresenter(bundle: Bundle?): Presenter? {
        val data = intent.extras
        if (data != null) {
            data.getString("currency")?.let { currency ->
                val currencyConfig = ServiceLocator.instance.dynamicManager.getCurrency(currency)
                this.currencyConfig = currencyConfig
                currencyConfig?.let {
                    return WithdrawalPresenter(it)
                }
            }
        }
        finish()
        return null
    }

    override fun getViewInterface(): BaseView? {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.actionCancel.setOnTouchListener(PressScaleTouchListener())
        binding.actionNext.setOnTouchListener(PressScaleTouchListener())
        binding.actionWithdrawAll.setOnTouchListener(PressScaleTouchListener())
        amountWatcher = DelegatingTextWatcher(this, 18)
        binding.fieldAmount.addTextChangedListener(amountWatcher)
        (binding.toolbar.titleLabel as TextViewPlus).setOnClickListener(WithdrawalClickListener(this, 0))
        binding.actionCancel.setOnClickListener(WithdrawalClickListener(this, 1))
        binding.actionWithdrawAll.setOnClickListener(WithdrawalClickListener(this, 2))
        binding.actionNext.setOnClickListener(WithdrawalClickListener(this, 3))
        binding.fieldAddress.showChangeButton = true
        binding.fieldAddress.readOnlyMode = true
        binding.fieldAddress.showWarning = true
        binding.fieldAddress.listener = this
        binding.withdrawConsent.setOnCheckedChangeListener(WithdrawConsentCheckListener(this))
        (binding.toolbar.titleText as TextView).text = String.format(getString(R.string.wallet_withdrawal_title), (presenter as WithdrawalPresenter?)?.let { it.currencyConfig.currencyType.uppercase(Locale.getDefault()) })
        // The same upper-cased currency type is passed as the single format argument of the amount
        // label.
        CommonHelpers.setFormattedText(arrayOf<Any?>((presenter as WithdrawalPresenter?)?.let { it.currencyConfig.currencyType.uppercase(Locale.getDefault()) }), 1,
                getString(R.string.wallet_withdrawal_label_amount), binding.labelAmount)
        currencyConfig?.let {
            val balancePresenter = presenter as WithdrawalPresenter?
            val cryptoBalance = if (balancePresenter != null) {
                ServiceLocator.instance.walletManager().getWallet(balancePresenter.currencyConfig.currencyType)?.balance
                        ?: BigDecimal.ZERO
            } else null
            // Formatted with the currency's walletPrecision. It then goes, with the upper-cased
            // currency type, as the two arguments of the balance label.
            val formattedBalance = NumberFormatUtil.formatCurrency(cryptoBalance, 0, it.walletPrecision, false, true, currencyConfig)
            val balanceLabel = this.getString(R.string.form_label_wallet_balance)
            LayoutInflaterHelper.applyFormattedText(arrayOf<Any?>(formattedBalance, currencyConfig?.currencyType?.let { it.uppercase(Locale.getDefault()) }), 2, balanceLabel,
                    binding.balance)
        }
        // Sets the consent card and Next button to match the current network before the user
        // starts typing.
        updateWithdrawConsent()
        binding.fieldAmount.requestFocus()
    }

    /**
     * Strips every character except digits and dots, then parses. For example, "1,234.50 BTC"
     * becomes 1234.50. An empty field, or text such as "1.2.3", throws NumberFormatException and
     * yields ZERO.
     */
    val amount: BigDecimal
        get() {
            return try {
                val newAmount = binding.fieldAmount.text.toString()
                java.math.BigDecimal(newAmount.replace("[^\\d.]".toRegex(), ""))
            } catch (e: java.lang.NumberFormatException) {
                java.math.BigDecimal.ZERO
            }
        }

    /**
     * The focused state and the default (empty) state both resolve main_text_tertiary, so the hint
     * color stays the same with or without focus.
     */
    val hintColorStateList: ColorStateList
        get() {
            val states = arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf())
            val colors = intArrayOf(
                    ThemeUtils.resolveColor(theme, ServiceLocator.instance.themeResId, intArrayOf(R.attr.main_text_tertiary), 0, 0),
                    ThemeUtils.resolveColor(theme, ServiceLocator.instance.themeResId, intArrayOf(R.attr.main_text_tertiary), 0, 0))
            return ColorStateList(states, colors)
        }

    fun showNetworkFee(fee: BigDecimal?) {
        // The network's precision wins, then the currency's walletPrecision, and 4 is used only
        // when both network and currencyConfig are null. For example, with no network and
        // walletPrecision 8, the fee is formatted with 8.
        val precision = if (network != null) network?.precision else if (currencyConfig != null) currencyConfig?.walletPrecision else 4
        val networkFeeMessage = resources.getString(R.string.network_fee, NumberFormatUtil.formatCurrency(fee, 0, precision!!, false, true, currencyConfig), currencyConfig?.currencyType?.let { it.uppercase(Locale.getDefault()) })
        binding.networkFee.text = networkFeeMessage
        binding.networkFee.visibility = View.VISIBLE
    }

    fun updateWithdrawConsent() {
        // With no consent on the network, the card is hidden and Next is fully enabled. Otherwise
        // Next is dimmed to 0.4 alpha and disabled while the card is shown.
        if (network?.withdrawConsent == null) {
            binding.cardWithdrawConsent.visibility = View.GONE
            binding.actionNext.alpha = 1f
            binding.actionNext.isEnabled = true
        } else {
            binding.cardWithdrawConsent.visibility = View.VISIBLE
            binding.actionNext.alpha = 0.4f
            binding.actionNext.isEnabled = false
            // Each call that shows the card clears the check, so consent has to be given again
            // after every refresh.
            binding.withdrawConsent.isChecked = false
            val message = network?.withdrawConsent?.consentMessage
            // With a URL, the text is the message (empty if null), a space, and the read-more
            // text; without one, it is the message alone.
            val spannable = SpannableString(if (network?.withdrawConsent?.url != null) (message ?: "") + " " + getString(R.string.read_more) else message)
            // create link
            network?.withdrawConsent?.run {
                url?.let { url ->
                    val linkText = getString(R.string.read_more)
                    val finalMessage = (network?.withdrawConsent?.consentMessage ?: "") + " " + linkText
                    // The read-more text is compiled as a regex and searched in the same string
                    // the spannable holds. The span covers its first match, or starts at 0 if none
                    // is found. For example, a 7-character message followed by " Read more" gives
                    // start 8 and end 17.
                    val matcher: Matcher = Pattern.compile(linkText).matcher(finalMessage)
                    var indexStart = 0
                    if (matcher.find()) {
                        indexStart = matcher.start()
                    }
                    spannable.setSpan(UrlClickableSpan(url), indexStart, indexStart + linkText.length, SPAN_EXCLUSIVE_EXCLUSIVE)
                }

            }

            binding.withdrawConsent.text = spannable
            // LinkMovementMethod is needed for the UrlClickableSpan to respond to taps inside the
            // checkbox text.
            binding.withdrawConsent.movementMethod = LinkMovementMethod.getInstance()
        }
    }


    override fun onAddressBookItemClick(book: AddressBook, actionView: View?) {
    }

    override fun onAddressBookManage(book: AddressBook) {
        // Opens the wallet addresses list for this currency; nothing happens while currencyConfig
        // is null.
        currencyConfig?.let { OpenWalletAddressesAction(it.currencyType).trigger(this, OpenAddressesListener(this)) }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onAddressSelected(book: AddressBook) {
    }

    override fun onTwoFARequest(data: TwoFARequest) {
        // Hands the presenter's 2FA request to the base class screen.
        open2FAScreen(data)
    }

    override fun twoFACompleted(success: Boolean, result: String?) {
        super.twoFACompleted(success, result)
        // On success, the result JSON is read as a map. If it holds a "verifyEmail" object, that
        // object is re-serialized and the email OTP screen opens with it. Otherwise, nothing more
        // happens here.
        if (success) {
            result?.let { GsonUtils.fromJsonMap(it) }?.let { responseData ->
                val emailOtpResponse = responseData["verifyEmail"] as? Map<String, Any>
                if (emailOtpResponse != null) {
                    open2FAEmailScreen(GsonUtils.toJson(emailOtpResponse))
                    return
                }
            }
        } else {
            // A failed or cancelled 2FA resets the confirmation dialog's slider so the user can
            // slide again.
            confirmationDialog?.resetSlider()
        }
    }

    override fun emailOtpCompleted(success: Boolean, result: String?) {
        super.emailOtpCompleted(success, result)
        if (success) {
            (presenter as WithdrawalPresenter?)?.let {
                val response = WazirApp.instance.gson.fromJson(result, WithdrawalActivityPresenter.WithdrawTwoFAResponse::class.java)
                // The presenter's attached view is cast back to this activity, so the UI success
                // steps run only while a view is attached. The analytics event below runs
                // regardless.
                val view = it.attachedView() as WithdrawalView?
                if (view != null) {
                    val activity = view as WithdrawalActivity
                    activity.confirmationDialog?.showSuccessAndDismiss()
                    activity.transactionCompletedFeedback(activity)
                    // This broadcast is sent only through LocalBroadcastManager, so only receivers
                    // inside the app process get it.
                    val intent = Intent("Crypto_Withdrawal_Successful")
                    LocalBroadcastManager.getInstance(WazirApp.instance).sendBroadcast(intent)
                    activity.showSuccessMessage(activity.getString(R.string.withdraw_request_initiated_successfully),
                            WithdrawalSuccessCallback(activity))
                }
                // Logs "fund withdraw submitted" with the presenter's withdrawal currency and
                // amount. This needs a withdrawal, an analytics holder and a tracker of the
                // expected type; it is skipped if any is missing.
                it.withdrawal?.let { withdrawal ->
                    AnalyticsHolder.instance?.let { analyticsHolder ->
                        val tracker = analyticsHolder.tracker as MixpanelTracker?
                        if (tracker != null) {
                            try {
                                val properties = JSONObject()
                                properties.put("asset symbol", withdrawal.currency)
                                properties.put("amount", withdrawal.amount)
                                tracker.mixpanelAPI.track("fund withdraw submitted", properties)
                            } catch (e: JSONException) {
                                // A failure while building the event properties is only printed
                                // and does not affect the completed withdrawal.
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        } else {
            // A failed email OTP resets the slider, as a failed 2FA does.
            confirmationDialog?.resetSlider()
        }
    }

    /**
     * Re-resolves every color and text style from the current theme attributes, so calling it
     * again after a theme change restyles the whole screen.
     */
    override fun updateAppearance() {
        super.updateAppearance()
        (binding.toolbar.titleLabel as TextViewPlus).setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_onNavigation))
        (binding.toolbar.titleText as TextView).setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_onNavigation))
        binding.labelRequest.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.brand_text_primary))
        binding.labelAvailableBalance.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.brand_text_primary))
        binding.labelBalance.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_secondary))
        binding.labelSubtitle.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_secondary))
        binding.labelAmount.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_secondary))
        binding.balance.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_secondary))
        binding.labelRemarks.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_secondary))
        binding.labelFinal.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_secondary))
        binding.networkFee.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_secondary))
        binding.withdrawConsent.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary))
        binding.actionNext.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.brand_alt_text_onPrimary))
        binding.actionWithdrawAll.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.brand_text_primary))
        binding.fieldAmount.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary))
        binding.fieldFinalAmount.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary))
        binding.fieldRemarks.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary))

        (binding.toolbar.titleParent as Toolbar).setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg))
        binding.rootLayout.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg))
        binding.cardAmount.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_surface))
        binding.cardNext.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_primary))
        binding.cardRemarks.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_tertiary))
        binding.fieldLayoutAmount.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_tertiary))
        binding.fieldLayoutRemarks.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_tertiary))
        (binding.toolbar.titleText as TextView).setTextAppearance(R.style.heading_5_bold)
        binding.labelRequest.setTextAppearance(R.style.base_semi_bold)
        binding.labelBalance.setTextAppearance(R.style.small_regular)
        binding.labelSubtitle.setTextAppearance(R.style.small_semi_bold)
        binding.labelAmount.setTextAppearance(R.style.small_semi_bold)
        binding.balance.setTextAppearance(R.style.small_medium)
        binding.actionWithdrawAll.setTextAppearance(R.style.small_semi_bold)
        binding.actionWithdrawAll.setTextAppearance(R.style.small_semi_bold)
        binding.fieldAmount.setTextAppearance(R.style.large_semi_bold)
        binding.labelRemarks.setTextAppearance(R.style.small_semi_bold)
        binding.fieldFinalAmount.setTextAppearance(R.style.large_semi_bold)
        binding.labelFinal.setTextAppearance(R.style.small_semi_bold)
        binding.networkFee.setTextAppearance(R.style.small_medium)
        binding.fieldRemarks.setTextAppearance(R.style.large_semi_bold)
        binding.actionNext.setTextAppearance(R.style.large_bold)
        binding.withdrawConsent.setTextAppearance(R.style.base_regular)
        BackgroundStyler.applyBackgroundColor(binding.actionNext, R.attr.brand_alt_bg_primary)
        BackgroundStyler.applyBackgroundColor(binding.withdrawConsent, R.attr.transparent)
        // The border width is 2 * densityDpi / 160 in whole numbers, multiplying before the
        // division: 480 dpi gives 6, and 420 dpi gives 5.
        BackgroundStyler.applyBackgroundColors(binding.cardWithdrawConsent, R.attr.transparent, R.attr.main_bg_tertiary, 2*resources.displayMetrics.densityDpi/ DisplayMetrics.DENSITY_DEFAULT, Color.WHITE)
        // The cancel button uses the same density-based width computation, with its muted brand
        // colors.
        BackgroundStyler.applyBackgroundColors(binding.actionCancel, R.attr.brand_bg_muted, R.attr.brand_bg_muted_border, 2*resources.displayMetrics.densityDpi/ DisplayMetrics.DENSITY_DEFAULT, Color.WHITE)
        // All three input fields share the focus-independent hint color list.
        binding.fieldAmount.setHintTextColor(hintColorStateList)
        binding.fieldFinalAmount.setHintTextColor(hintColorStateList)
        binding.fieldRemarks.setHintTextColor(hintColorStateList)
        binding.themedView.onOverlayShow()
    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()
        // Sets the texts that updateAppearance does not cover: the withdraw-all and proceed
        // buttons, and the remarks and final-amount labels.
        binding.actionWithdrawAll.setText(R.string.withdraw_all)
        binding.labelRemarks.setText(R.string.wallet_withdrawal_label_remarks)
        binding.labelFinal.setText(R.string.wallet_withdrawal_label_final_amount)
        binding.actionNext.setText(R.string.proceed)
    }

    override fun dismissConfirmationDialog() {
        // Does nothing while no confirmation dialog is held.
        confirmationDialog?.dismiss()
    }

    override fun getLayoutResourceId(): Int {
        // Returns -1, because the content view is set through the binding in getView instead.
        return -1
    }
}
