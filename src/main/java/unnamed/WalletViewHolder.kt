/*
 * Recycler view holder that draws one of four wallet-list rows, chosen by the constructor and kept
 * in type: a transfer-style wallet row (0), the hide-low-balance header (1), a verify-deposits
 * banner (2) and a deposit-style wallet row (3). bind, applyStrings, applyTheme and onDetached
 * each switch on type and cast binding to the matching binding class, so type and binding class
 * must stay paired exactly as the constructors set them. Both wallet row kinds round the outer
 * corners of the first and last rows and alternate background attributes by adapter position.
 * Clicks are forwarded to the inherited listener.
 */
package unnamed

import com.taldaria.wazirx.managers.storage.AppStorageHelper
import androidx.viewbinding.ViewBinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.views.custom.TextViewPlus
import java.math.BigDecimal

class WalletViewHolder : FundsRefreshViewHolder {

    /**
     * Kept as the base ViewBinding type and cast back to the concrete class in every method
     * according to type; a mismatched pair fails with ClassCastException.
     */
    val binding: ViewBinding

    // Selects which layout variant this holder binds
    val type: Int

    /**
     * Type 0 row with a transfer button. Kotlin picks between this constructor and the type 3 one
     * by the static type of the listener argument.
     */
    constructor(binding: WalletItemBinding, presenterListener: WalletStatusListener) : super(
        binding.root,
        presenterListener
    ) {
        this.type = 0
        this.binding = binding
    }

    /**
     * Type 1 header with the hide-low-balance switch; touch feedback is applied to its container
     * once here, not on every bind.
     */
    constructor(binding: WalletListHeaderBinding, loginListener: WalletStatusListener) : super(
        binding.root as ConstraintLayout,
        loginListener
    ) {
        this.type = 1
        this.binding = binding
        CurrencyUtils.applyTouchFeedback(binding.listItemContainer as ConstraintLayout)
    }

    /**
     * Type 3 deposit-style row. The superclass receives the listener only if it also implements
     * WalletStatusListener; otherwise it receives null.
     */
    constructor(binding: WalletItemBinding, walletListener: WalletListener) : super(
        binding.root,
        walletListener as? WalletStatusListener
    ) {
        this.type = 3
        this.binding = binding
    }

    /**
     * Type 2 verify-deposits banner. Its warning icon is loaded once, tinted with the theme's
     * warning_text_primary colour, or with 0 when the item view has no context.
     */
    constructor(binding: ListItemWalletVerifyDepositsBinding, loginListener: WalletStatusListener) : super(
        binding.root as ConstraintLayout,
        loginListener
    ) {
        this.type = 2
        this.binding = binding
        CurrencyUtils.applyTouchFeedback(binding.container as ConstraintLayout)
        val context = itemView.context
        ImageLoader.loadTintedIcon(
            binding.icon as ImageView,
            "icon_sheild_warning_filled",
            if (context != null) {
                ThemeColors.resolveColor(
                    context.theme,
                    ServiceLocator.config().themeResId,
                    intArrayOf(R.attr.warning_text_primary),
                    0,
                    0
                )
            } else {
                0
            },
            null
        )
    }

    /**
     * Fills the row from layoutConfig. A config of the wrong class for the type is silently
     * ignored. Types 1 and 2 still wire their click listeners, since they do not depend on the
     * config.
     */
    override fun bind(layoutConfig: LayoutConfig?) {
        when (this.type) {
            0 -> {
                // A featured wallet (FeaturedWalletItem, the fiat ones) is bound as a wallet row too.
                val data = (layoutConfig as? FeaturedWalletItem)?.let { WalletItem(it.wallet, it.isFirst, it.isLast) } ?: layoutConfig as? WalletItem
                if (data != null) {
                    val wallet = data.wallet
                    val isFirst = data.isFirst
                    val isLast = data.isLast
                    val walletItemBinding = binding as WalletItemBinding
                    val walletView = walletItemBinding.walletView
                    walletView.refreshViews()
                    walletView.applyTextStyles()
                    // A null wallet skips every wallet-specific setter; only the refresh and text
                    // styles above are applied.
                    if (wallet != null) {
                        walletView.wallet = wallet
                        walletView.selectionMode = false
                        walletView.walletDetailedViewEnabled =
                            AppSessionManager.isWalletDetailedViewEnabled()
                        walletView.selectableMode = true
                        walletView.walletActionLabel =
                            itemView.context.getString(R.string.funds_action_transfer)
                        walletView.walletActionButtonColor = R.attr.main_brand_primary
                        walletView.walletActionTextColor = R.attr.brand_text_onPrimary
                        walletView.showActionButton = true
                        // The click hands the captured wallet to onWalletUpdated whatever
                        // isDeposit is. The listener is rebuilt on each bind, so a recycled holder
                        // reports the wallet it currently shows.
                        walletView.listener = object : WalletBalanceListener { override fun onButtonClick(isDeposit: Boolean) = listener.onWalletUpdated(wallet) }
                        // Even adapter positions (0, 2, …) get main_bg_primary and odd ones
                        // main_bg_secondary. NO_POSITION (-1) gives -1 % 2 = -1, so it falls to
                        // secondary.
                        val c =
                            if (bindingAdapterPosition % 0x2 == 0) R.attr.main_bg_primary else R.attr.main_bg_secondary
                        // The radius is 10dp truncated to whole pixels: at density 2.75 that is
                        // 27.5, stored as 27f. Only the first row gets the top value and only the
                        // last row the bottom one; a single-item list gets both.
                        val top =
                            if (isFirst) (itemView.resources.displayMetrics.density * 10.0f).toInt().toFloat() else 0f
                        val bottom =
                            if (isLast) (10.0f * itemView.resources.displayMetrics.density).toInt().toFloat() else 0f
                        walletView.applyCornerRadius(
                            c, floatArrayOf(top, top, top, top, bottom, bottom, bottom, bottom)
                        )
                        // Every row except the first shows its separator.
                        walletItemBinding.walletItemSeparator.visibility =
                            if (!isFirst) View.VISIBLE else View.GONE
                    }
                }
            }

            1 -> {
                val binding = binding as WalletListHeaderBinding
                val lowBalanceSwitch = binding.hideLowBalanceSwitch as SwitchCompat
                val lowBalanceLayout = binding.listItemContainer as ConstraintLayout
                // The old listener is removed before isChecked is set, so restoring the stored
                // value neither saves it again nor calls onStarted.
                lowBalanceSwitch.setOnCheckedChangeListener(null)
                // parseBoolean returns false for null and for any text other than "true" (ignoring
                // case), so a missing preference leaves the switch off.
                lowBalanceSwitch.isChecked = java.lang.Boolean.parseBoolean(
                    AppPreferenceStore.getValue("Hide_Low_Balance_Wallets")
                )
                // Each user toggle stores the new value and then calls onStarted on the listener.
                lowBalanceSwitch.setOnCheckedChangeListener { _, isChecked -> AppStorageHelper.setHideLowBalanceWallets(isChecked); listener.onStarted() }
                // No config in the app holds wallet settings (hideLowBalanceEnabled, lowBalanceLimit): the row
                // shows, as the wallet list always applies the switch (wallets at or below zero, Wallet.isLowBalance).
                val lowBalanceRowEnabled = true
                if (lowBalanceRowEnabled) {
                    lowBalanceLayout.visibility = View.VISIBLE
                } else {
                    lowBalanceLayout.clearAnimation()
                    lowBalanceLayout.visibility = View.GONE
                }
                // Tapping anywhere in the row flips the switch, which then fires the change
                // listener above.
                lowBalanceLayout.setOnClickListener { lowBalanceSwitch.toggle() }
            }


            2 -> {
                val binding = binding as ListItemWalletVerifyDepositsBinding
                val data = layoutConfig as? DepositItem
                if (data != null) {
                    // A count of 1 selects the singular title; any other count, including 0, uses
                    // the plural one. The count is passed as the format argument in both cases.
                    val count = data.count
                    val context = itemView.context
                    (binding.title as TextView).text = if (count == 1) {
                        context.getString(R.string.verify_deposits_title, count)
                    } else {
                        context.getString(R.string.verify_deposits_title_plural, count)
                    }
                }
                (binding.container as ConstraintLayout).setOnClickListener { listener.onError() }
            }

            else -> {
                // Both casts are tried in turn, so a config that is neither class binds nothing.
                val data = layoutConfig as? FeaturedWalletItem
                if (data != null) {
                    bindWallet(data.wallet, data.isFirst, data.isLast)
                }
                val data2 = layoutConfig as? WalletItem
                if (data2 != null) {
                    bindWallet(data2.wallet, data2.isFirst, data2.isLast)
                }
            }

        }
    }

    /**
     * Only type 3 rows act here: Glide clears the currency icon's request, cancelling any pending
     * load for the recycled view. The other types do nothing.
     */
    override fun onDetached() {
        when (this.type) {
            3 -> {
                (binding as WalletItemBinding).walletView.binding.let {
                    Glide.with(it.fundsCurrencyIcon.context).clear(it.fundsCurrencyIcon)
                }
            }

        }
    }

    /**
     * Reapplies text after a string change. Types 0 and 3 delegate to the wallet view, type 1 sets
     * its two labels, and type 2 has no case.
     */
    override fun applyStrings() {
        when (this.type) {
            0 -> {
                (binding as WalletItemBinding).walletView.applyTextStyles()
            }

            1 -> {
                val binding = this.binding as WalletListHeaderBinding
                (binding.hideLowBalanceTitle as TextView).setText(R.string.wallet_hide_low_balance)
                (binding.configureLabel as TextView).setText(R.string.view)
            }

            3 -> {
                (binding as WalletItemBinding).walletView.applyTextStyles()
            }

        }
    }

    /**
     * Recolours each row type from theme attributes. Types 0 and 3 (the else branch) run the same
     * code.
     */
    override fun applyTheme() {
        when (this.type) {
            0 -> {
                val binding = binding as WalletItemBinding
                binding.walletView.refreshViews()
                val context = itemView.context
                binding.walletItemSeparator.setBackgroundColor(
                    if (context != null) {
                        ThemeColors.resolveColor(
                            context.theme,
                            ServiceLocator.config().themeResId,
                            intArrayOf(R.attr.main_bg_surface),
                            0,
                            0
                        )
                    } else {
                        0
                    }
                )
            }

            1 -> {
                val context = itemView.context
                val binding = this.binding as WalletListHeaderBinding
                // configureButton gets an outline with the first four radii set to 10dp, truncated
                // to pixels, and the last four set to 0. clipToOutline below makes the button clip
                // its content and background to that shape.
                val container = binding.configureButton as ConstraintLayout
                (binding.hideLowBalanceTitle as TextView).setTextColor(ThemeStyler.getColor(context, R.attr.main_text_primary))
                (binding.configureLabel as TextView).setTextColor(ThemeStyler.getColor(context, R.attr.main_text_primary))
                container.setBackgroundColor(
                    ThemeStyler.getColor(
                        context,
                        R.attr.main_bg_primary
                    )
                )
                binding.hideLowBalanceTitle.setTextAppearance(R.style.base_semi_bold)
                binding.configureLabel.setTextAppearance(R.style.base_medium)
                ThemeStyler.setBackgroundAttr(binding.listItemContainer as ConstraintLayout, R.attr.main_bg_tertiary)
                (binding.configureIcon as ImageView).setColorFilter(
                    ThemeStyler.getColor(context, R.attr.main_text_primary)
                )
                ThemeStyler.styleSwitch(binding.hideLowBalanceSwitch as SwitchCompat)
                container.outlineProvider = RoundedOutlineProvider(
                    floatArrayOf(
                        (10.0f * context.resources.displayMetrics.density).toInt().toFloat(),
                        (10.0f * context.resources.displayMetrics.density).toInt().toFloat(),
                        (10.0f * context.resources.displayMetrics.density).toInt().toFloat(),
                        (10.0f * context.resources.displayMetrics.density).toInt().toFloat(),
                        0f, 0f, 0f, 0f
                    )
                )
                container.clipToOutline = true

            }

            2 -> {
                val context = itemView.context
                val binding = this.binding as ListItemWalletVerifyDepositsBinding
                (binding.title as TextView).setTextColor(ThemeStyler.getColor(context, R.attr.warning_text_primary))
                (binding.subtitle as TextView).setTextColor(ThemeStyler.getColor(context, R.attr.main_text_primary))
                (binding.arrow as TextViewPlus).setTextColor(
                    ThemeStyler.getColor(
                        context,
                        R.attr.main_text_primary
                    )
                )
                binding.title.setTextAppearance(R.style.large_bold)
                binding.subtitle.setTextAppearance(R.style.small_regular)
                // Rounded warning_bg_muted background; the final argument is 10dp truncated to
                // whole pixels.
                ThemeStyler.setRoundedBackground(
                    binding.container as ConstraintLayout,
                    R.attr.warning_bg_muted,
                    -1,
                    0,
                    (10.0f * ResourceUtils.displayMetrics(context).density).toInt()
                )

            }

            else -> {
                val binding = binding as WalletItemBinding
                binding.walletView.refreshViews()
                val context = itemView.context
                binding.walletItemSeparator.setBackgroundColor(
                    if (context != null) {
                        ThemeColors.resolveColor(
                            context.theme,
                            ServiceLocator.config().themeResId,
                            intArrayOf(R.attr.main_bg_surface),
                            0,
                            0
                        )
                    } else {
                        0
                    }
                )
            }

        }
    }

    /**
     * Binds the deposit-style row used by type 3. The button shows the currency's
     * walletClickAction title on a transparent background when one exists; otherwise it shows a
     * deposit label on success colours. Clicks go to a WalletRowActionListener built for this
     * holder and wallet.
     */
    fun bindWallet(wallet: Wallet, isFirst: Boolean, isLast: Boolean) {
        val walletItemBinding = binding as WalletItemBinding
        walletItemBinding.walletView.refreshViews()
        val walletView = walletItemBinding.walletView
        walletView.applyTextStyles()
        walletView.wallet = wallet
        walletView.selectionMode = false
        // walletSelected is true only when the currency config has no currencyType.
        walletView.walletSelected = wallet.currencyConfig.currencyType == null
        walletView.walletDetailedViewEnabled =
            AppSessionManager.isWalletDetailedViewEnabled()
        val c =
            if (bindingAdapterPosition % 0x2 == 0) R.attr.main_bg_primary else R.attr.main_bg_secondary
        // Unlike the type 0 row, this one is not selectable.
        walletView.selectableMode = false
        walletView.listener = WalletRowActionListener(this, wallet)
        val walletClickAction: BaseAction<*>? = wallet.currencyConfig.walletClickAction
        if (walletClickAction != null) {
            walletView.walletActionLabel =
                walletClickAction.title
            walletView.walletActionButtonColor =
                R.attr.transparent
            walletView.walletActionTextColor =
                R.attr.brand_text_primary
            walletView.showActionButton = true
        } else {
            walletView.walletActionLabel =
                itemView.context.getString(
                    R.string.funds_action_deposit
                )
            walletView.walletActionButtonColor =
                R.attr.success_bg_primary
            walletView.walletActionTextColor =
                R.attr.success_text_onPrimary
        }
        // Same truncated 10dp radii as the type 0 row: top corners for the first row, bottom
        // corners for the last.
        val top =
            if (isFirst) (itemView.resources.displayMetrics.density * 10.0f).toInt().toFloat() else 0f
        val bottom =
            if (isLast) (10.0f * itemView.resources.displayMetrics.density).toInt().toFloat() else 0f
        val fArr = floatArrayOf(
            top,
            top,
            top,
            top,
            bottom,
            bottom,
            bottom,
            bottom
        )
        walletView.applyCornerRadius(
                c, fArr
            )
        // As in the type 0 row, only the first row hides its separator.
        walletItemBinding.walletItemSeparator.visibility = if (isFirst) View.GONE else View.VISIBLE
    }

}
