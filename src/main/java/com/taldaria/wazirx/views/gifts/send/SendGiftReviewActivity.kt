/*
 * An activity for the gift-sending review step. It inflates a data-bound layout and wires the
 * touch, checkbox and click listeners. It then fills the theme image, recipient email, note,
 * amount and an optional converted amount from the step data map. updateAppearance and
 * updateTextAppearance apply theme colours, text styles and string resources. updateWindowsInsets
 * pads the toolbar and footer for the system bars. A successful two-factor result advances the
 * flow, records completion with the tracker and adds 15 points.
 */
package com.taldaria.wazirx.views.gifts.send

import androidx.core.graphics.Insets

import android.os.Bundle
import android.view.View
import com.taldaria.wazirx.R
import unnamed.AnalyticsHolder
import unnamed.GiftRepository
import unnamed.GiftConsentCheckListener
import unnamed.BackgroundStyler
import unnamed.BaseView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import unnamed.CommonHelpers
import unnamed.EventBundles
import unnamed.GiftLoadCallback
import unnamed.GiftStepActivity
import unnamed.ImageLoader
import unnamed.LayoutInflaterHelper
import unnamed.MixpanelTracker
import unnamed.NumberFormatUtil
import unnamed.PressScaleTouchListener
import unnamed.ReviewClickListener
import unnamed.SendGiftReviewBinding
import unnamed.ServiceLocator
import java.math.BigDecimal

/**
 * Send Gift Review screen activity.
 * Users review the selected gift details before sending.
 */
class SendGiftReviewActivity : GiftStepActivity() {

    // ==================== Companion Object ====================

    companion object {
        const val DEFAULT_VALUE = 0
    }

    // ==================== Variables ====================

    @JvmField
    var cachedValue: String? = null
    /**
     * Assigned only in getView. Every other method reads it, so reading it before getView has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SendGiftReviewBinding


    // ==================== Overridden Methods from GiftStepActivity ====================

    override fun getViewInterface(): BaseView { return this }

    /**
     * Returns -1 instead of a layout id. The content view is set in getView through
     * DataBindingUtil.
     */
    override fun getLayoutResourceId(): Int { return -1 }

    override fun getRootView(): View { return binding.rootLayout }

    override fun getView(): View {
        // Inflates the layout, sets it as the content view and casts the generic binding to
        // SendGiftReviewBinding. If the generated binding has another type, the cast throws
        // ClassCastException.
        binding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_send_gift_review) as SendGiftReviewBinding
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The next line reads binding, so getView must have run by the time super.onCreate
        // returns.
        super.onCreate(savedInstanceState)
        LayoutInflaterHelper.prepareView(binding.sendButton)
        binding.closeButton.setOnTouchListener(PressScaleTouchListener())
        binding.consentCheckBox.setOnCheckedChangeListener(GiftConsentCheckListener(
                this))
        GiftRepository.getInstance().loadGifts(false, GiftLoadCallback(this))
        // One listener class serves all three buttons. The second argument picks the button: 0 for
        // send, 1 for back and 2 for close.
        binding.sendButton.setOnClickListener(
                ReviewClickListener(this, 0))
        binding.backButton.setOnClickListener(
                ReviewClickListener(this, 1))
        binding.closeButton.setOnClickListener(
                ReviewClickListener(this, 2))

        // Load data from step data
        stepData?.let { data ->
            val artworkUrl = data.map["artworkUrl"] as String?
            val receiverEmail = data.map["receiverEmail"] as String?
            val message = data.map["message"] as String?
            val currencyValue = data.map["giftCurrency"] as String?

            if (currencyValue != null) {
                // With no quote currency config, the let lambda is inline, so this return leaves
                // onCreate itself. Email, note, amount and artwork then all stay unset.
                val currencyConfig = ServiceLocator.getInstance().quoteCurrencyConfig()
                if (currencyConfig == null) {
                    return
                }
                val currency = ServiceLocator.getInstance().dynamicConfig.getCurrency(currencyValue)
                // An unknown currency falls back to 4 decimal places for the gift amount.
                val precision = currency?.precision ?: 4
                // May be null; it is passed to the formatter and the converter unchanged.
                val amount = data.map["giftAmount"] as BigDecimal?

                // Set artwork if available
                artworkUrl?.let { url ->
                    ImageLoader.load(binding.themeImage, url, null)
                }


                // Set recipient email
                binding.emailText.text = receiverEmail

                // Set message or dash when it is missing or blank
                val isEmpty = message == null || message.trim { it <= ' ' } == ""
                // The trim predicate removes every character up to and including the space. A
                // message of "  \n" therefore becomes "" and shows "-", while null also shows "-".
                if (isEmpty) {
                    binding.noteText.text = "-"
                } else {
                    binding.noteText.text = message
                }

                // Format and set gift amount
                val currencyConfig2 = ServiceLocator.getInstance().dynamicConfig
                // Uses the precision from the lookup above. The currency object is fetched again
                // from the same dynamicConfig with the same key.
                val formattedAmount = NumberFormatUtil.formatCurrency(
                        amount, 0, precision, true, true, currencyConfig2.getCurrency(currencyValue))
                binding.amountText.text = formattedAmount

                // Handle currency conversion if needed
                if (currencyValue != currencyConfig.currencyType) {
                    // This runs only when the gift currency string differs from the quote currency
                    // type. The amount is converted into the quote currency and formatted with the
                    // config's own precision, not the gift currency's precision.
                    val convertedAmount = NumberFormatUtil.convertValue(
                            currencyValue, currencyConfig.currencyType, amount)
                    val currencyPrecision = currencyConfig.precision
                    val formattedConversion = NumberFormatUtil.formatCurrency(
                            convertedAmount, 0, currencyPrecision, true, true, currencyConfig)
                    // Fills the single %s slot with the converted amount, so the row reads "≈ "
                    // followed by that value.
                    CommonHelpers.setFormattedText(
                            arrayOf<Any?>(formattedConversion), 1, "\u2248 %s", binding.convertedAmountText)
                    binding.convertedAmountText.visibility = View.VISIBLE
                } else {
                    // Hidden when both currencies match, so no conversion line is shown for a
                    // same-currency gift.
                    binding.convertedAmountText.visibility = View.GONE
                }
            }
        }

    }

    /**
     * Labels use the secondary text colour, values the primary one and dividers the tertiary one.
     * The toolbar and footer take navigation and primary backgrounds.
     */
    override fun updateAppearance() {
        super.updateAppearance()
        binding.titleText.setTextColor(
                BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_onNavigation))
        binding.backButton.setTextColor(
                BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_onNavigation))
        binding.closeButton.setTextColor(
                BackgroundStyler.resolveThemeColor(this, R.attr.brand_text_primary))
        binding.themeLabel.setTextColor(
                BackgroundStyler.resolveThemeColor(this, R.attr.main_text_secondary))
        binding.emailLabel.setTextColor(
                BackgroundStyler.resolveThemeColor(this, R.attr.main_text_secondary))
        binding.emailText.setTextColor(
                BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary))
        binding.noteLabel.setTextColor(
                BackgroundStyler.resolveThemeColor(this, R.attr.main_text_secondary))
        binding.noteText.setTextColor(
                BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary))
        binding.amountLabel.setTextColor(
                BackgroundStyler.resolveThemeColor(this, R.attr.main_text_secondary))
        binding.amountText.setTextColor(
                BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary))
        binding.convertedAmountText.setTextColor(
                BackgroundStyler.resolveThemeColor(this, R.attr.main_text_secondary))
        binding.disclaimerText.setTextColor(
                BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary))
        binding.sendButton.setTextColor(
                BackgroundStyler.resolveThemeColor(this, R.attr.brand_text_onPrimary))
        binding.consentCheckBox.setTextColor(
                BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary))
        binding.toolbarLayout.setBackgroundColor(
                BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg))
        binding.contentLayout.setBackgroundColor(
                BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_surface))
        binding.themeDivider.setBackgroundColor(
                BackgroundStyler.resolveThemeColor(this, R.attr.main_text_tertiary))
        binding.emailDivider.setBackgroundColor(
                BackgroundStyler.resolveThemeColor(this, R.attr.main_text_tertiary))
        binding.noteDivider.setBackgroundColor(
                BackgroundStyler.resolveThemeColor(this, R.attr.main_text_tertiary))
        binding.amountDivider.setBackgroundColor(
                BackgroundStyler.resolveThemeColor(this, R.attr.main_text_tertiary))
        binding.footerLayout.setBackgroundColor(
                BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_primary))
        // Text appearances are applied after the colours. If a style defines a text colour,
        // TextView.setTextAppearance replaces the colour set above, so this order decides which
        // colour wins.
        binding.titleText.setTextAppearance(R.style.heading_5_bold)
        binding.closeButton.setTextAppearance(R.style.base_regular)
        binding.themeLabel.setTextAppearance(R.style.small_semi_bold)
        binding.emailLabel.setTextAppearance(R.style.small_semi_bold)
        binding.emailText.setTextAppearance(R.style.base_semi_bold)
        binding.noteLabel.setTextAppearance(R.style.small_semi_bold)
        binding.noteText.setTextAppearance(R.style.base_semi_bold)
        binding.amountLabel.setTextAppearance(R.style.small_semi_bold)
        binding.amountText.setTextAppearance(R.style.base_semi_bold)
        binding.convertedAmountText.setTextAppearance(R.style.small_semi_bold)
        binding.disclaimerText.setTextAppearance(R.style.small_medium)
        binding.sendButton.setTextAppearance(R.style.large_bold)
        binding.consentCheckBox.setTextAppearance(R.style.small_regular)
        // These two backgrounds go through BackgroundStyler with an attribute id, not through
        // setBackgroundColor with a resolved colour.
        BackgroundStyler.applyBackgroundColor(binding.sendButton, R.attr.brand_bg_primary)
        BackgroundStyler.applyBackgroundColor(binding.disclaimerContainer, R.attr.warning_bg_muted)
    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()
        // The title uses getString while the other views pass the resource id straight to setText.
        // Both load the text from resources on each call.
        binding.titleText.text = getString(R.string.send_gift_review_title)
        binding.themeLabel.setText(R.string.gift_theme_label)
        binding.emailLabel.setText(R.string.gift_email_hint)
        binding.noteLabel.setText(R.string.gift_note_hint)
        binding.amountLabel.setText(R.string.gift_amount_label)
        binding.disclaimerText.setText(R.string.send_gift_checkout_disclaimer)
        binding.sendButton.setText(R.string.send_gift)
        binding.consentCheckBox.setText(R.string.gift_consent)
    }

    /**
     * The top inset goes to the toolbar's top padding and the bottom inset to the footer's bottom
     * padding. All other paddings keep their current values.
     */
    override fun updateWindowsInsets(view: View, wICompat: Insets): Boolean {
        binding.toolbarLayout.setPadding(binding.toolbarLayout.paddingLeft, wICompat.top, binding.toolbarLayout.paddingRight, binding.toolbarLayout.paddingBottom)
        binding.footerLayout.setPadding(binding.footerLayout.paddingLeft, binding.footerLayout.paddingTop, binding.footerLayout.paddingRight, wICompat.bottom)
        return true
    }

    // ==================== 2FA ====================

    override fun twoFACompleted(success: Boolean, twoFactorCode: String?) {
        // The base handler runs first for both outcomes. Nothing further happens on failure.
        super.twoFACompleted(success, twoFactorCode)
        if (success) {
            // Advances with the same stepData this screen was shown with. Completion is then
            // tracked only when the tracker is non-null, and the cast to MixpanelTracker throws if
            // the tracker is some other type.
            goToNextStepOrFinish(stepData)
            (AnalyticsHolder.instance?.tracker as MixpanelTracker?)?.trackGiftFlowCompleted()
            // Adds 15 points, only on the success path, once for each successful two-factor
            // completion.
            EventBundles.getInstance().addPoints(15)
        }
    }
}
