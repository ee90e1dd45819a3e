/*
 * Shows a wallet's balance row inside a loading-overlay layout. The constructor inflates the row,
 * binds its four child views by id, and fails with the missing id's name if any of them is absent.
 * Assigning wallet formats the balance as an approximate amount at the currency's precision and
 * makes the info icon open InrWarning. The overlay callbacks either restyle the views from theme
 * attributes or set the label text.
 */
package com.taldaria.wazirx.views.wallet.fiat.withdrawal.walletBalanceView

import androidx.viewbinding.ViewBindings

import unnamed.ServiceLocator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.views.custom.TextViewPlus

import unnamed.BackgroundStyler
import unnamed.ErrorReporter
import unnamed.GeneralUtils
import unnamed.LoadingOverlayLayout
import unnamed.NumberFormatUtil
import unnamed.InrWarning
import unnamed.WithdrawalWalletBalanceBinding

class WithdrawalWalletBalanceView(
    context: Context,
    attrs: AttributeSet?
) :
    LoadingOverlayLayout(context, attrs, 0) {

    lateinit var binding: WithdrawalWalletBalanceBinding

    var wallet: Wallet? = null
        set(value) {
            field = value
            // A null wallet is stored, but the previous balance text and click listener stay in
            // place.
            if (value == null) return
            val precision = value.currencyConfig.precision
            // The formatted balance is substituted into the approximate-value template, which is
            // read through the text view; the precision comes from the wallet's own currency
            // config.
            binding.walletBalanceValue.text = String.format(
                GeneralUtils.getStringFromTextView(
                    binding.walletBalanceValue,
                    R.string.variable_approximate_value
                ),
                NumberFormatUtil.formatCurrency(
                    value.balance,
                    0,
                    precision,
                    true,
                    true,
                    value.currencyConfig
                )
            )
            binding.walletBalanceInfo.setOnClickListener { InrWarning.show(context) }
        }

    init {
        // Applied before inflating, so theme attributes used by the layout and by the later
        // BackgroundStyler lookups resolve against the app-wide theme.
        context.setTheme(ServiceLocator.getInstance().themeResId)

        // Inflated unattached and then added, so the row becomes a child of this overlay layout.
        val v = LayoutInflater
            .from(context)
            .inflate(R.layout.view_withdrawal_wallet_balance, this, false)
        addView(v)

        // Each lookup either finds its view or throws through throwMissingViewException with the
        // resource name of the id.
        val walletBalanceIcon = ViewBindings.findChildViewById(v, R.id.wallet_balance_icon) as TextViewPlus?
            ?: v.resources.getResourceName(R.id.wallet_balance_icon)
                .throwMissingViewException()
        val walletBalanceInfo = ViewBindings.findChildViewById(v, R.id.wallet_balance_info) as TextViewPlus?
            ?: v.resources.getResourceName(R.id.wallet_balance_info)
                .throwMissingViewException()
        val walletBalanceLabel = ViewBindings.findChildViewById(v, R.id.wallet_balance_label) as TextView?
            ?: v.resources.getResourceName(R.id.wallet_balance_label)
                .throwMissingViewException()
        val walletBalanceValue = ViewBindings.findChildViewById(v, R.id.wallet_balance_value) as TextView?
            ?: v.resources.getResourceName(R.id.wallet_balance_value)
                .throwMissingViewException()
        val layout = v as ConstraintLayout
        // The same ConstraintLayout fills both the root slot and the rootLayout slot.
        binding = WithdrawalWalletBalanceBinding(
            layout,
            walletBalanceIcon,
            walletBalanceInfo,
            walletBalanceLabel,
            walletBalanceValue,
            layout
        )

        // Last step of init, because the overlay callbacks in this class read the lateinit
        // binding, which throws if read before it is assigned.
        onOverlayChanged()
    }

    override fun onOverlayShow() {
        with(binding) {
            walletBalanceIcon.setTextColor(
                BackgroundStyler.getThemeColor(walletBalanceIcon.context, R.attr.main_text_primary)
            )
            walletBalanceIcon.setTextAppearance(R.style.heading_4_regular)

            walletBalanceLabel.setTextColor(
                BackgroundStyler.getThemeColor(walletBalanceLabel.context, R.attr.main_text_primary)
            )
            walletBalanceLabel.setTextAppearance(R.style.base_medium)

            walletBalanceInfo.setTextColor(BackgroundStyler.getThemeColor(context, R.attr.main_text_secondary))

            walletBalanceValue.setTextColor(
                BackgroundStyler.getThemeColor(walletBalanceValue.context, R.attr.main_text_primary)
            )
            walletBalanceValue.setTextAppearance(R.style.base_medium)

            rootLayout.setBackgroundColor(
                BackgroundStyler.getThemeColor(rootLayout.context, R.attr.main_bg_primary)
            )
        }
    }

    override fun onOverlayHide() {
        binding.walletBalanceLabel.setText(R.string.wallet_withdrawal_current_balance)
    }

    /**
     * Returns Nothing, so it can sit on the right of the elvis operators above. The error is
     * passed to ErrorReporter first, and a NullPointerException is thrown if that call returns.
     */
    private fun String.throwMissingViewException(): Nothing {
        ErrorReporter.throwNullPointerException("Missing required view with ID: $this")
        throw NullPointerException()
    }
}
