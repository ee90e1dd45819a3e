/*
 * Draws the wallet details screen from one loaded wallet when run. It picks at most one status
 * card (delisted first, then in-swap, then recently swapped, else hidden), then writes the title
 * and the total, available and locked balances in the wallet currency's precision. It shows the
 * reserved fee and the approximate value only when they apply, and shows the deposit button only
 * for the "inr" currency. Every view it touches is reached through the activity's binding, so it
 * must run after that binding exists. Each branch sets both visibility and listeners, so a later
 * run with another wallet resets what an earlier run showed or hid.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.CurrencyConfig
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.views.wallet.details.DetailsActivity
import java.math.BigDecimal

/**
 * Fills the wallet details screen from the loaded wallet: the delisted / in-swap / recently
 * swapped status card, the balances and the INR deposit button (run on the UI thread by
 * WalletDetailsLoadCallback).
 */
class WalletDetailsBinder(private val receiver: Wallet?, private val argument: DetailsActivity) : Runnable {
    /**
     * Nothing is returned; the result is the state of the views, all read from the wallet and
     * activity given to the constructor.
     */
    override fun run() {
        val wallet = receiver
        val activity = argument
        // Resources are needed only to turn 8 dp into pixels for the status card backgrounds
        // below.
        val res = activity.resources
        // A null wallet or a null currency config leaves every view unchanged.
        if (wallet == null) return
        // This same config supplies the title, the precision and the currency labels used below.
        val currencyConfig = wallet.currencyConfig ?: return

        // --- Status Container ---
        if (wallet.currencyConfig.delisted) {
            // The checks run in priority order: a delisted currency gets the delisted card even if
            // it also has swap info, and in-swap wins over recently swapped.
            activity.binding.rapidListingTitle.text = activity.getString(R.string.wallet_delisted_label)
            // Title and message both take the theme's danger text color.
            activity.binding.rapidListingTitle.setTextColor(BackgroundStyler.resolveThemeColor(activity, R.attr.danger_text_onMuted))
            activity.binding.rapidListingMessage.setTextColor(BackgroundStyler.resolveThemeColor(activity, R.attr.danger_text_onMuted))
            // The last argument is 8 dp in pixels, truncated by toInt: at density 2.625 it is 21.
            BackgroundStyler.applyBackgroundColors(
                activity.binding.swapInfoView,
                R.attr.danger_bg_muted,
                -1,
                0,
                (8 * res.displayMetrics.density).toInt()
            )
            activity.binding.swapInfoView.visibility = View.VISIBLE
            // Each card installs a DetailsClickListener with its own code: 5 here, 6 for in-swap
            // and 7 for recently swapped.
            activity.binding.swapInfoView.setOnClickListener(
                DetailsClickListener(activity, 5)
            )
            // Adds press-scale touch feedback alongside the click listener.
            activity.binding.swapInfoView.setOnTouchListener(PressScaleTouchListener())
        } else if (wallet.currencyConfig.inSwapInfo != null) {
            activity.binding.rapidListingTitle.text = activity.getString(R.string.wallet_in_swap_label)
            activity.binding.rapidListingTitle.setTextColor(BackgroundStyler.resolveThemeColor(activity, R.attr.warning_text_primary))
            activity.binding.rapidListingMessage.setTextColor(BackgroundStyler.resolveThemeColor(activity, R.attr.warning_text_primary))
            BackgroundStyler.applyBackgroundColors(
                activity.binding.swapInfoView,
                R.attr.warning_bg_muted,
                -1,
                0,
                (8 * res.displayMetrics.density).toInt()
            )
            activity.binding.swapInfoView.visibility = View.VISIBLE
            activity.binding.swapInfoView.setOnClickListener(
                DetailsClickListener(activity, 6)
            )
            activity.binding.swapInfoView.setOnTouchListener(PressScaleTouchListener())
        } else if (wallet.currencyConfig.swapInfo != null) {
            activity.binding.rapidListingTitle.text = activity.getString(R.string.wallet_recently_swapped_label)
            // Only the title color changes in this branch; rapidListingMessage keeps the color it
            // already had, which after an earlier delisted or in-swap run is that branch's color.
            activity.binding.rapidListingTitle.setTextColor(BackgroundStyler.resolveThemeColor(activity, R.attr.main_text_secondary))
            BackgroundStyler.applyBackgroundColors(
                activity.binding.swapInfoView,
                R.attr.main_navigation_bg_onBrand_action,
                -1,
                0,
                (8 * res.displayMetrics.density).toInt()
            )
            activity.binding.swapInfoView.visibility = View.VISIBLE
            activity.binding.swapInfoView.setOnClickListener(
                DetailsClickListener(activity, 7)
            )
            activity.binding.swapInfoView.setOnTouchListener(PressScaleTouchListener())
        } else {
            // With no status the card leaves the layout; listeners set by an earlier run stay
            // attached.
            activity.binding.swapInfoView.visibility = View.GONE
        }

        // --- Title ---
        activity.binding.currencyName.text = String.format(
            activity.getString(R.string.wallet_title),
            CurrencyUtils.toUpperCaseDefault(currencyConfig.currencyType)
        )
        // The wallet currency's precision is the one used for the total, available, locked and
        // reserved fee amounts.
        val walletPrecision = currencyConfig.walletPrecision

        // --- Total Balance ---
        TextFormatter.setFormattedText(
            arrayOf<Any?>(
                NumberFormatUtil.formatCurrency(wallet.totalBalance, 0, walletPrecision, false, true, currencyConfig),
                CurrencyUtils.toUpperCaseDefault(currencyConfig.currencyType)
            ),
            2,
            activity.getString(R.string.variable_amount_currency),
            activity.binding.totalBalanceText
        )

        // --- Balance ---
        CommonHelpers.setFormattedText(
            arrayOf<Any?>(
                NumberFormatUtil.formatCurrency(wallet.balance, 0, walletPrecision, false, true, currencyConfig),
                CurrencyUtils.toUpperCaseDefault(currencyConfig.currencyType)
            ),
            2,
            activity.getString(R.string.variable_amount_currency),
            activity.binding.availableValue
        )

        // --- Locked ---
        activity.binding.lockedValue.text = String.format(
            activity.getString(R.string.variable_amount_currency),
            NumberFormatUtil.formatCurrency(wallet.locked, 0, walletPrecision, false, true, currencyConfig),
            CurrencyUtils.toUpperCaseDefault(currencyConfig.currencyType)
        )

        // --- Reserved Fee ---
        // The wallet just loaded is the one the screen's presenter holds.
        val reservedFee: BigDecimal? = wallet.reservedFee
        // A zero fee is still non-null and is shown; only a missing fee hides the row.
        if (reservedFee != null) {
            CommonHelpers.setFormattedText(
                arrayOf<Any?>(
                    NumberFormatUtil.formatCurrency(reservedFee, 0, walletPrecision, false, true, wallet.currencyConfig),
                    CurrencyUtils.toUpperCaseDefault(wallet.currencyConfig.currencyType)
                ),
                2,
                activity.getString(R.string.variable_amount_currency),
                activity.binding.reservedFeeValue
            )
            activity.binding.reservedFeeContainer.visibility = View.VISIBLE
        } else {
            activity.binding.reservedFeeContainer.visibility = View.GONE
        }

        // --- Approximate Value ---
        if (wallet.currencyConfig.currencyType == ServiceLocator.getInstance().getPreferredQuote()) {
            // INVISIBLE rather than GONE keeps the line's space, so the layout does not shift for
            // the preferred quote currency.
            activity.binding.currencyUnit.visibility = View.INVISIBLE
        } else {
            // The decimal count comes from the config CommonUtils2 selects from dynamicConfig,
            // while the formatting config passed below comes from getCurrencyConfig(); the two are
            // looked up separately.
            val inrCurrencyValue: CurrencyConfig? = CommonUtils2.selectCurrency(
                ServiceLocator.getInstance().dynamicConfig
            )
            // Falls back to 0 decimals when no currency config is selected.
            val inrCurrencyPrecision = inrCurrencyValue?.walletPrecision ?: 0
            // One argument, the formatted current value, fills the approximate-value template.
            TextFormatter.setFormattedText(
                arrayOf<Any?>(
                    NumberFormatUtil.formatCurrency(
                        wallet.currentValue, 0, inrCurrencyPrecision, true, true, ServiceLocator.getInstance().getCurrencyConfig()
                    )
                ),
                1,
                activity.getString(R.string.variable_approximate_value),
                activity.binding.currencyUnit
            )
            // Set on every run, so a line hidden for an earlier preferred-quote wallet comes back.
            activity.binding.currencyUnit.visibility = View.VISIBLE
        }

        // --- INR Deposit Button ---
        if (wallet.currencyConfig.currencyType == "inr") {
            // The comparison is exact and case-sensitive: only the currency type "inr" shows the
            // button, and "INR" would not. Its listener uses code 0.
            activity.binding.inrDepositButton.visibility = View.VISIBLE
            activity.binding.inrDepositButton.setOnClickListener(
                DetailsClickListener(activity, 0)
            )
        } else {
            activity.binding.inrDepositButton.visibility = View.GONE
        }
    }
}
