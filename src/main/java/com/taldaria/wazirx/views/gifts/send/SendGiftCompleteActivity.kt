/*
 * Shows the final summary of a sent gift, reading the artwork, recipient email, message, currency
 * code and amount from the inherited stepData map. getView inflates the layout and stores the
 * binding that every other method reads, so it must run before onCreate's body, getRootView and
 * the two appearance hooks. onCreate fills the summary only when a currency code is present and
 * the dynamic config knows it, then wires the two buttons. updateAppearance and
 * updateTextAppearance apply theme colours, text styles and fixed strings.
 */
package com.taldaria.wazirx.views.gifts.send

import android.os.Bundle
import android.view.View
import com.taldaria.wazirx.R
import unnamed.BackgroundStyler
import unnamed.BaseView2
import unnamed.GiftStepActivity
import unnamed.GiftSummaryBinding
import unnamed.ImageLoader
import unnamed.LayoutBinder
import unnamed.LayoutInflaterHelper
import unnamed.PressScaleTouchListener
import unnamed.NumberFormatUtil
import unnamed.SendGiftClickListener
import unnamed.ServiceLocator
import unnamed.StringUtils3
import unnamed.AppSessionManager
import java.math.BigDecimal

class SendGiftCompleteActivity :
    GiftStepActivity() {

    companion object {
        const val defaultFlag = 0
    }

    /**
     * Set only in getView; because it is lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: GiftSummaryBinding

    override fun getView(): View {
        // The cast throws ClassCastException if the binder returns a binding of another type.
        val contentView = LayoutBinder.setContentView(this, R.layout.activity_send_gift_complete) as GiftSummaryBinding
        this.binding = contentView
        val view = contentView.root
        return view
    }

    override fun getViewInterface(): BaseView2 {
        return this
    }

    override fun getLayoutResourceId(): Int {
        // Returns -1 rather than a layout id, since getView supplies the layout itself.
        return -1
    }

    override fun getRootView(): View {
        val root = this.binding.rootLayout
        return root
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is read right after this call, so getView must already have run inside it.
        super.onCreate(savedInstanceState)
        LayoutInflaterHelper.setup(this.binding.nextButton)
        this.binding.closeButton.setOnTouchListener(PressScaleTouchListener())
        val stepData = this.stepData
        // Without step data nothing is filled in, but the two click listeners at the end are still
        // set.
        if (stepData != null) {
            val artworkUrl = stepData.map["artworkUrl"] as String?
            val receiverEmail = stepData.map["receiverEmail"] as String?
            val message = stepData.map["message"] as String?
            val giftCurrency = stepData.map["giftCurrency"] as String?
            if (giftCurrency != null) {
                AppSessionManager.lazyHolder
                // An unknown code gives null here, which leaves every summary field empty, the
                // email included.
                val currency = ServiceLocator.getInstance().dynamicConfig.getCurrency(giftCurrency)
                if (currency != null) {
                    val precision = currency.precision
                    // The nullable cast lets a missing key pass as null, but a value of another
                    // type throws ClassCastException.
                    val amount = stepData.map["giftAmount"] as BigDecimal?
                    if (artworkUrl != null) {
                        ImageLoader.load(this.binding.theme, artworkUrl, null)
                    }
                    val iconUrl = currency.getIconUrl(21)
                    // Currencies flagged isSkipIconTint get a null tint. Others are tinted with
                    // the theme's secondary text colour, resolved against the theme id from
                    // ServiceLocator.
                    val iconTint = if (!currency.isSkipIconTint) StringUtils3.getThemeColor(getTheme(), ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.main_text_secondary), 0, 0) else null
                    ImageLoader.load(this.binding.currencyIcon, iconUrl, iconTint)
                    this.binding.email.setText(receiverEmail)
                    // Starts true so that a null message also falls through to the dash
                    // placeholder.
                    var isBlank = true
                    if (message != null) {
                        // Trim whitespace from both ends, then check whether anything is left
                        var startFound = false
                        // This is a two-pointer trim that treats any char <= ' ' as whitespace:
                        // start advances first, then length moves back. For "  hi " start stops at
                        // 2 and length at 3, giving "hi". For "   " start passes length (3 > 2),
                        // and for "" the loop never runs; both give an empty substring.
                        var length = message.length - 1
                        var start = 0
                        while (start <= length) {
                            val index = if (!startFound) start else length
                            val c = message[index]
                            val isWhitespace = c <= ' '
                            if (!startFound) {
                                if (!isWhitespace) {
                                    startFound = true
                                } else {
                                    start++
                                }
                            } else {
                                if (!isWhitespace) {
                                    break
                                }
                                length--
                            }
                        }
                        // The trimmed text is only tested here; the note below still shows the
                        // untrimmed message.
                        if (message.subSequence(start, length + 1).toString() != "") {
                            isBlank = false
                        }
                    }
                    if (isBlank) {
                        // Null, empty or whitespace-only messages show a dash instead.
                        this.binding.note.setText("-")
                    } else {
                        this.binding.note.setText(message)
                    }
                    // Digits follow the precision of the same config currency that supplied the
                    // icon.
                    this.binding.amount.setText(
                        NumberFormatUtil.formatCurrency(
                            amount,
                            0,
                            precision,
                            true,
                            true,
                            currency
                        )
                    )
                }
            }
        }
        // Both buttons share SendGiftClickListener, and the integer tells them apart: 0 for next,
        // 1 for close.
        this.binding.nextButton.setOnClickListener(SendGiftClickListener(this, 0))
        this.binding.closeButton.setOnClickListener(SendGiftClickListener(this, 1))
    }

    /**
     * Resolves each colour from a theme attribute at call time instead of caching it, then sets
     * text styles and container backgrounds.
     */
    override fun updateAppearance() {
        super.updateAppearance()
        this.binding.toolbarTitle.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_onNavigation))
        this.binding.closeButton.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.brand_text_primary))
        this.binding.email.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary))
        this.binding.amount.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary))
        this.binding.note.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary))
        this.binding.summaryMessage.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary))
        this.binding.nextButton.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.brand_text_onPrimary))
        this.binding.toolbar.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg))
        this.binding.rootLayout.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg))
        this.binding.scrollView.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_surface))
        this.binding.bottomButtonContainer.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_primary))
        this.binding.toolbarTitle.setTextAppearance(R.style.heading_5_bold)
        this.binding.closeButton.setTextAppearance(R.style.base_regular)
        this.binding.email.setTextAppearance(R.style.base_semi_bold)
        this.binding.amount.setTextAppearance(R.style.base_semi_bold)
        this.binding.note.setTextAppearance(R.style.base_semi_bold)
        this.binding.summaryMessage.setTextAppearance(R.style.small_medium)
        this.binding.nextButton.setTextAppearance(R.style.large_bold)
        BackgroundStyler.applyBackgroundColor(this.binding.giftSummaryContainer, R.attr.main_bg_primary)
        BackgroundStyler.applyBackgroundColor(this.binding.nextButton, R.attr.brand_bg_primary)
        BackgroundStyler.applyBackgroundColor(this.binding.summaryMessageContainer, R.attr.success_bg_muted)
    }

    /**
     * Sets only the fixed strings; the data-driven fields are filled in onCreate.
     */
    override fun updateTextAppearance() {
        super.updateTextAppearance()
        this.binding.toolbarTitle.setText(R.string.gift_sent)
        this.binding.closeButton.setText(R.string.close)
        this.binding.summaryMessage.setText(R.string.gift_sent_successfully)
        this.binding.nextButton.setText(R.string.gift_again)
    }

}
