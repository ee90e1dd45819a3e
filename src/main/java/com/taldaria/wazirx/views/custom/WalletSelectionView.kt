/*
 * Renders one wallet as a row with its currency icon, code, name and formatted balance, the
 * approximate value in the session's preferred quote currency, and optional check and selectable
 * icons. The constructor applies the session theme, inflates the row and collects every child into
 * a binding, failing with the name of the first missing view. All drawing happens in the wallet
 * setter, which reads selectionMode, walletSelected and selectableMode. Those flags must be set
 * before the wallet is assigned, or the wallet assigned again, for a change to show. The listener
 * setter makes the row clickable and reports whichever wallet is current at tap time.
 */
package com.taldaria.wazirx.views.custom

import unnamed.ErrorReporter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.CurrencyConfig
import com.taldaria.wazirx.models.Wallet

import java.util.Locale

import unnamed.BackgroundStyler
import unnamed.CommonUtils2
import unnamed.ImageLoader
import unnamed.ViewWalletSelectionBinding
import unnamed.NumberFormatUtil
import unnamed.ServiceLocator
import unnamed.ViewFinder
import unnamed.ViewUtils
import unnamed.WalletListener

class WalletSelectionView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {
    private val binding: ViewWalletSelectionBinding
    var wallet: Wallet? = null
        set(wallet) {
            field = wallet
            // Assigning null stores null but returns before touching any view, so the previous
            // wallet's text and icons stay on screen.
            if (wallet == null) {
                return
            }
            val currencyConfig = wallet.currencyConfig
            // The balance uses the wallet currency's own precision. The approximate value uses the
            // precision of the currency selected from the dynamic config, or 0 decimals when none
            // is selected.
            val currencyPrecision = currencyConfig.walletPrecision
            val selectedCurrency: CurrencyConfig? =
                CommonUtils2.selectCurrency(ServiceLocator.appSession().dynamicConfig)
            val quotePrecision = selectedCurrency?.precision ?: 0
            var tintColor: Int? = null
            // Tint stays null when the currency skips icon tinting, so ImageLoader gets no tint
            // for that icon; otherwise the tint is the theme's secondary text color.
            if (!currencyConfig.isSkipIconTint) {
                tintColor = if (context == null) 0 else CommonUtils2.getThemeColor(
                    context.theme, ServiceLocator.appSession().themeResId,
                    intArrayOf(R.attr.main_text_secondary), 0, 0
                )
            }
            ImageLoader.load(binding.currencyIcon as ImageView, currencyConfig.getIconUrl(21), tintColor)
            (binding.currencyTitle as TextView).text = currencyConfig.currencyType.uppercase(Locale.getDefault())
            (binding.currencySubtitle as TextView).text = currencyConfig.name
            (binding.currencyValue as TextViewPlus).text = NumberFormatUtil.formatCurrency(
                wallet.balance,
                0,
                currencyPrecision,
                false,
                true,
                currencyConfig
            )
            // Converts the balance from the wallet's currency into the session's preferred quote
            // currency, to be formatted with quotePrecision.
            val balanceInQuote = NumberFormatUtil.convertValue(
                currencyConfig.currencyType,
                ServiceLocator.appSession().getPreferredQuote(),
                wallet.balance
            )
            // This repeats the lookup behind selectedCurrency and passes the result to the
            // formatter as the currency config for the quote amount.
            val approxMsg = CommonUtils2.selectCurrency(ServiceLocator.appSession().dynamicConfig)
            val approximateValueView = binding.approximateValue as TextViewPlus
            // The formatted quote amount is the single argument (count 1) filled into the
            // variable_approximate_value string shown in approximateValueView.
            ViewUtils.setFormattedText(
                arrayOf<Any?>(
                    NumberFormatUtil.formatCurrency(
                        balanceInQuote, 0, quotePrecision, true,
                        true, approxMsg
                    )
                ),
                1,
                context.getString(R.string.variable_approximate_value),
                approximateValueView
            )
            // The check icon shows only in selection mode, where walletSelected picks its color
            // and glyph. For example, selectionMode true with walletSelected false gives the
            // tertiary color and the unselected glyph, while selectionMode false hides the icon
            // whatever walletSelected holds.
            if (selectionMode) {
                if (walletSelected) {
                    (binding.selectionModeIcon as TextViewPlus).setTextColor(
                        if (context == null) 0 else CommonUtils2.getThemeColor(
                            context.theme, ServiceLocator.appSession().themeResId,
                            intArrayOf(R.attr.brand_text_primary), 0, 0
                        )
                    )
                    binding.selectionModeIcon.text =
                        context.getString(R.string.icon_check_selected)
                } else {
                    (binding.selectionModeIcon as TextViewPlus).setTextColor(
                        if (context == null) 0 else CommonUtils2.getThemeColor(
                            context.theme, ServiceLocator.appSession().themeResId,
                            intArrayOf(R.attr.main_text_tertiary), 0, 0
                        )
                    )
                    binding.selectionModeIcon.text =
                        context.getString(R.string.icon_check_unselected)
                }
                binding.selectionModeIcon.visibility = View.VISIBLE
            } else {
                (binding.selectionModeIcon as TextViewPlus).visibility = View.GONE
            }
            // The selectable icon depends only on selectableMode, so it can be visible together
            // with the check icon.
            if (selectableMode) {
                (binding.selectableIcon as TextViewPlus).visibility = View.VISIBLE
            } else {
                (binding.selectableIcon as TextViewPlus).visibility = View.GONE
            }
        }
    /**
     * The click lambda reads this.listener and wallet when tapped. Setting the listener to null
     * later leaves the row clickable but silent, and the callback can receive a null wallet.
     */
    var listener: WalletListener? = null
        set(listener) {
            field = listener
            if (listener != null) {
                (binding.container as ConstraintLayout).setOnClickListener { this.listener?.onWalletClicked(wallet) }
            }
        }

    var selectionMode = false
    private var walletSelected = false
    var selectableMode = false
    /**
     * Switches the row to primary and secondary text colors and larger text styles, and makes the
     * icon background transparent. The colors are set before setTextAppearance, so a style that
     * defines its own text color replaces the color set here for title, value, subtitle and
     * approximate value.
     */
    fun applyTextStyles() {
        (binding.currencyTitle as TextView).setTextColor(
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.main_text_primary
            )
        )
        (binding.currencyValue as TextViewPlus).setTextColor(
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.main_text_primary
            )
        )
        (binding.currencySubtitle as TextView).setTextColor(
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.main_text_secondary
            )
        )
        (binding.approximateValue as TextViewPlus).setTextColor(
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.main_text_secondary
            )
        )
        (binding.selectableIcon as TextViewPlus).setTextColor(
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.main_text_secondary
            )
        )
        binding.currencyTitle.setTextAppearance(R.style.large_bold)
        binding.currencyValue.setTextAppearance(R.style.large_semi_bold)
        binding.currencySubtitle.setTextAppearance(R.style.small_medium)
        binding.approximateValue.setTextAppearance(R.style.small_medium)
        BackgroundStyler.applyBackgroundColor(binding.currencyIconBackground as ConstraintLayout, R.attr.transparent)
    }

    /**
     * Takes a color value rather than a theme attribute and applies it to the container only.
     */
    fun setViewBackgroundColor(color: Int) {
        (binding.container as ConstraintLayout).setBackgroundColor(color)
    }

    /**
     * Only stores the flag; the check icon changes on the next wallet assignment.
     */
    fun setWalletSelected(walletSelected: Boolean) {
        this.walletSelected = walletSelected
    }

    init {
        // The theme is applied before inflation so that theme attributes in the layout resolve
        // against the session's theme.
        getContext().setTheme(ServiceLocator.appSession().themeResId)
        val view: View =
            LayoutInflater.from(getContext()).inflate(R.layout.view_wallet_selection, this, false)
        addView(view)
        // Look up every required child; the first one missing is reported by its resource name.
        binding = run {
            // missingId always names the view about to be looked up, so a null lookup is reported
            // by that name. For example, if the icon is absent, missingId is funds_currency_icon
            // when the lookup fails.
            var missingId = R.id.funds_currency_amount
            val amount = ViewFinder.findChildViewById(view, R.id.funds_currency_amount) as TextViewPlus?
            if (amount != null) {
                // The layout root must be a ConstraintLayout or this cast throws, and it is passed
                // twice to the binding constructor.
                val root = view as ConstraintLayout
                missingId = R.id.funds_currency_icon
                val icon = ViewFinder.findChildViewById(view, R.id.funds_currency_icon) as ImageView?
                if (icon != null) {
                    missingId = R.id.funds_currency_icon_bg
                    val iconBackground =
                        ViewFinder.findChildViewById(view, R.id.funds_currency_icon_bg) as ConstraintLayout?
                    if (iconBackground != null) {
                        missingId = R.id.funds_currency_subtitle
                        val subtitle = ViewFinder.findChildViewById(view, R.id.funds_currency_subtitle) as TextView?
                        if (subtitle != null) {
                            missingId = R.id.funds_currency_title
                            val title = ViewFinder.findChildViewById(view, R.id.funds_currency_title) as TextView?
                            if (title != null) {
                                missingId = R.id.funds_currency_value
                                val value =
                                    ViewFinder.findChildViewById(view, R.id.funds_currency_value) as TextViewPlus?
                                if (value != null) {
                                    missingId = R.id.funds_row_primary
                                    // funds_row_primary must exist, but it is not kept in the
                                    // binding.
                                    if (ViewFinder.findChildViewById(view, R.id.funds_row_primary) as ConstraintLayout? != null) {
                                        missingId = R.id.selectable_icon
                                        val selectableIcon =
                                            ViewFinder.findChildViewById(view, R.id.selectable_icon) as TextViewPlus?
                                        if (selectableIcon != null) {
                                            missingId = R.id.selection_mode_icon
                                            val selectionModeIcon =
                                                ViewFinder.findChildViewById(view, R.id.selection_mode_icon) as TextViewPlus?
                                            if (selectionModeIcon != null) {
                                                // Reached only when all nine lookups succeed.
                                                return@run ViewWalletSelectionBinding(
                                                    root, amount, root, icon, iconBackground, subtitle, title, value,
                                                    selectableIcon, selectionModeIcon
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any lookup returns null; the message carries the full resource name of
            // missingId.
            ErrorReporter.throwNullPointer(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
    }
}
