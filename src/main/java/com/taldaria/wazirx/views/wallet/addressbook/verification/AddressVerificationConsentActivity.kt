/*
 * Builds the consent screen of address-book verification: getView inflates the layout into
 * binding, updateAppearance applies theme colours and text styles, and onCreate wires five buttons
 * before starting the config lookup. Each button gets an AddressConsentClickListener holding this
 * activity and a distinct index, plus a PressScaleTouchListener. The lookup result goes to an
 * AddressVerificationConfigReceiver. Results of activities started later come back through
 * resultLauncher's AddressConsentResultCallback, and both of these hold this activity. webView,
 * verificationConfig and uri start null, and nothing in this class assigns them.
 */
package com.taldaria.wazirx.views.wallet.addressbook.verification

import unnamed.WalletRepository

import androidx.activity.result.contract.ActivityResultContracts

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.AddressBookVerificationConfig
import unnamed.AddressConsentClickListener
import unnamed.AddressVerificationConsentBinding
import unnamed.BackgroundStyler
import unnamed.BaseActivity
import unnamed.BasePresenter2
import unnamed.BaseView2
import unnamed.LayoutInflaterHelper
import unnamed.AddressVerificationConfigReceiver
import unnamed.PressScaleTouchListener
import unnamed.Presenter2
import unnamed.AddressConsentResultCallback

/**
 * Consent step of address-book verification. It reads the consent template and address id from the
 * launching intent, then asks WalletRepository for the verification config of that address.
 */
class AddressVerificationConsentActivity : BaseActivity() {
    /**
     * Assigned only in getView, so reading it earlier throws UninitializedPropertyAccessException;
     * onCreate and updateAppearance rely on getView having already run.
     */
    lateinit var binding: AddressVerificationConsentBinding
    /**
     * JvmField exposes these properties to Java as plain public fields, with no getter or setter.
     */
    @JvmField
    var webView: WebView? = null
    /**
     * Takes the "param_consent_template" extra in onCreate; if that extra is absent, the value
     * stays null.
     */
    @JvmField
    var consentTemplate: String? = null
    @JvmField
    var verificationConfig: AddressBookVerificationConfig? = null
    /**
     * Starts at 0 from DEFAULT_REQUEST_ID; a launch without "param_address_id" keeps 0, and that 0
     * is the id onCreate passes to fetchVerificationConfigs.
     */
    var addressId: Long = DEFAULT_REQUEST_ID.toLong()
    @JvmField
    var uri: Uri? = null
    /**
     * Registered in the field initializer, which runs while the activity is constructed, so it
     * meets the androidx rule that registerForActivityResult be called before the lifecycle
     * reaches STARTED; registering later, for example inside a click handler, throws
     * IllegalStateException.
     */
    @JvmField
    val resultLauncher = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AddressConsentResultCallback(this))

    /**
     * Reads every colour through BackgroundStyler.getThemeColor on each call instead of caching
     * it, then sets the backgrounds and, last, the text styles.
     */
    override fun updateAppearance() {
        super.updateAppearance()
        binding.titleText.setTextColor(BackgroundStyler.getThemeColor(this, R.attr.main_navigation_onNavigation))
        binding.confirmButton.setTextColor(BackgroundStyler.getThemeColor(this, R.attr.main_navigation_onNavigation))
        binding.descriptionText.setTextColor(BackgroundStyler.getThemeColor(this, R.attr.main_text_primary))
        binding.primaryText.setTextColor(BackgroundStyler.getThemeColor(this, R.attr.brand_text_primary))
        binding.headingText.setTextColor(BackgroundStyler.getThemeColor(this, R.attr.main_text_primary))
        binding.cancelButton.setTextColor(BackgroundStyler.getThemeColor(this, R.attr.brand_text_onMuted))
        binding.linkText.setTextColor(BackgroundStyler.getThemeColor(this, R.attr.brand_text_primary))
        binding.statusText.setTextColor(BackgroundStyler.getThemeColor(this, R.attr.main_text_primary))
        binding.subtitleText.setTextColor(BackgroundStyler.getThemeColor(this, R.attr.main_text_secondary))
        binding.footnoteText.setTextColor(BackgroundStyler.getThemeColor(this, R.attr.brand_text_primary))
        binding.summaryText.setTextColor(BackgroundStyler.getThemeColor(this, R.attr.main_text_primary))
        binding.tertiaryButton.setTextColor(BackgroundStyler.getThemeColor(this, R.attr.brand_text_onMuted))
        binding.bodyText.setTextColor(BackgroundStyler.getThemeColor(this, R.attr.main_text_primary))
        binding.dangerButton.setTextColor(BackgroundStyler.getThemeColor(this, R.attr.danger_text_primary))
        binding.nextButton.setTextColor(BackgroundStyler.getThemeColor(this, R.attr.brand_alt_text_onPrimary))
        binding.rootLayout.setBackgroundColor(BackgroundStyler.getThemeColor(this, R.attr.main_navigation_bg))
        binding.containerLayout.setBackgroundColor(BackgroundStyler.getThemeColor(this, R.attr.main_bg_surface))
        binding.toolbar.setBackgroundColor(BackgroundStyler.getThemeColor(this, R.attr.main_navigation_bg))
        BackgroundStyler.setBackgroundWithThemeColor(
            binding.nextButton,
            R.attr.brand_alt_bg_primary
        )
        // The fourth argument is one dp rounded to whole pixels: 480 dpi gives 3, 320 gives 2,
        // 240 gives 2, and 120 gives 1. tertiaryButton and optionView below get the same value.
        BackgroundStyler.setDrawableWithThemeColors(
            binding.cancelButton,
            R.attr.brand_bg_muted,
            R.attr.brand_bg_muted_border,
            Math.round(resources.displayMetrics.density),
            -1
        )
        BackgroundStyler.setDrawableWithThemeColors(
            binding.tertiaryButton,
            R.attr.brand_bg_muted,
            R.attr.brand_bg_muted_border,
            Math.round(resources.displayMetrics.density),
            -1
        )
        BackgroundStyler.setDrawableWithThemeColors(
            binding.optionView,
            R.attr.brand_bg_muted,
            R.attr.brand_bg_muted_border,
            Math.round(resources.displayMetrics.density),
            -1
        )
        // Text styles come after the colours; setTextAppearance also applies a text colour when
        // the style defines one, and that colour would then replace the one set above.
        binding.titleText.setTextAppearance(R.style.heading_5_bold)
        binding.descriptionText.setTextAppearance(R.style.base_regular)
        binding.primaryText.setTextAppearance(R.style.small_semi_bold)
        binding.headingText.setTextAppearance(R.style.large_semi_bold)
        binding.cancelButton.setTextAppearance(R.style.small_semi_bold)
        binding.linkText.setTextAppearance(R.style.small_semi_bold)
        binding.statusText.setTextAppearance(R.style.large_semi_bold)
        binding.subtitleText.setTextAppearance(R.style.base_regular)
        binding.footnoteText.setTextAppearance(R.style.small_semi_bold)
        binding.summaryText.setTextAppearance(R.style.large_semi_bold)
        binding.tertiaryButton.setTextAppearance(R.style.small_semi_bold)
        binding.bodyText.setTextAppearance(R.style.base_semi_bold)
        binding.dangerButton.setTextAppearance(R.style.small_semi_bold)
        binding.nextButton.setTextAppearance(R.style.large_bold)
    }

    override fun createPresenter(savedInstanceState: Bundle?): Presenter2 {
        // Built with 0 here; the destination and landing screens pass 1 and 2 to the same
        // constructor.
        return BasePresenter2(0)
    }

    /**
     * Returns -1 instead of a layout resource; the view for this screen is built in getView from
     * R.layout.activity_address_verification_consent.
     */
    override fun getLayoutResourceId(): Int {
        return -1
    }

    override fun getRootView(): View {
        return binding.rootLayout
    }

    /**
     * The cast throws ClassCastException if LayoutInflaterHelper returns any binding type other
     * than AddressVerificationConsentBinding.
     */
    override fun getView(): View {
        binding = LayoutInflaterHelper.inflate(
            this,
            R.layout.activity_address_verification_consent
        ) as AddressVerificationConsentBinding
        return binding.root
    }

    override fun getViewInterface(): BaseView2 {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The five listeners differ only in their index, from 0 for confirmButton up to 4 for
        // dangerButton.
        binding.confirmButton.setOnClickListener(AddressConsentClickListener(this, 0))
        binding.nextButton.setOnClickListener(AddressConsentClickListener(this, 1))
        binding.cancelButton.setOnClickListener(AddressConsentClickListener(this, 2))
        binding.tertiaryButton.setOnClickListener(AddressConsentClickListener(this, 3))
        binding.dangerButton.setOnClickListener(AddressConsentClickListener(this, 4))
        binding.cancelButton.setOnTouchListener(PressScaleTouchListener())
        binding.tertiaryButton.setOnTouchListener(PressScaleTouchListener())
        binding.dangerButton.setOnTouchListener(PressScaleTouchListener())
        binding.confirmButton.setOnTouchListener(PressScaleTouchListener())
        binding.nextButton.setOnTouchListener(PressScaleTouchListener())
        // The local variable shadows the field, hence the this.consentTemplate assignment; a
        // missing extra leaves the field unchanged.
        val consentTemplate = intent.getStringExtra("param_consent_template")
        if (consentTemplate != null) {
            this.consentTemplate = consentTemplate
        }
        addressId = intent.getLongExtra("param_address_id", DEFAULT_REQUEST_ID.toLong())
        // Runs after addressId has been read, so the request carries the id from the intent or the
        // default of 0.
        WalletRepository.getInstance().fetchVerificationConfigs(addressId, AddressVerificationConfigReceiver(this))
    }

    companion object {
        /**
         * Fallback for the "param_address_id" extra and the starting value of addressId.
         */
        const val DEFAULT_REQUEST_ID = 0
    }
}
