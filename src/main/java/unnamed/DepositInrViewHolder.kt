/*
 * A dashboard card that shows the user's INR balance and opens the INR deposit flow when tapped.
 * bind only calls refreshBalance, which uses the wallet data to pick one of three layouts. When no
 * INR wallet is known, the whole card is hidden. When the portfolio value is zero or less, only
 * the header is shown. Otherwise it shows the balance panel, with or without the change row.
 * registerReceiver and unregisterReceiver pair a local broadcast receiver for wallet, rate and
 * preferred-currency updates. When access is not allowed, every figure is masked with dots.
 */
package unnamed

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.IntentFilter
import android.view.View
import android.widget.LinearLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.OpenDepositAction
import com.taldaria.wazirx.models.action.UnlockPasscodeAction
import com.taldaria.wazirx.models.dashboard.item.DashboardItemBase
import unnamed.CurrencyFormatter.setEmptyTouchListener
import java.math.BigDecimal
import java.math.RoundingMode

class DepositInrViewHolder(val binding: DepositInrCardBinding) : DashboardViewHolder(binding.container) {

    /**
     * A getter rather than a stored value, so each use reads the locator instance afresh.
     */
    private val sl get() = ServiceLocator.getInstance()

    private var walletReceiver: ActionReceiver? = null
    /**
     * Lets unregisterReceiver act only after a matching registerReceiver, so one registration is
     * removed at most once.
     */
    private var isReceiverRegistered = false

    private val inrCurrencyType = CurrencyType.INR.rawValue

    init {
        ImageLoader.load(binding.iconImage, "icon_rupee_coin", null, ServiceLocator.getInstance().themeResId)

        // The header gets an empty touch listener and the content a press-scale one. Header,
        // content and footer all open the same deposit flow.
        binding.headerLayout.setEmptyTouchListener()
        binding.contentLayout.setOnTouchListener(PressScaleTouchListener())

        // The back icon triggers the passcode unlock action instead of the deposit flow.
        binding.backIcon.setOnClickListener { UnlockPasscodeAction().trigger(itemView.context, null) }

        binding.headerLayout.setOnClickListener { openDeposit() }
        binding.contentLayout.setOnClickListener { openDeposit() }
        binding.footerLayout.setOnClickListener { openDeposit() }
    }

    override fun unregisterReceiver() {
        super.unregisterReceiver()
        // Skips the call when nothing is registered, so LocalBroadcastManager is never asked to
        // remove a receiver it does not hold.
        if (isReceiverRegistered) {
            walletReceiver?.let {
                LocalBroadcastManager.getInstance(itemView.context).unregisterReceiver(it)
            }
            isReceiverRegistered = false
        }
    }

    override fun registerReceiver() {
        super.registerReceiver()
        // These action strings must match the senders' broadcasts exactly, or that update never
        // reaches this card.
        val filter = IntentFilter().apply {
            addAction("Wallets_Updated")
            addAction("Market_Exchange_Rate_Updated")
            addAction("preferred_currency_udpated")
        }
        // Each call builds a new receiver and replaces walletReceiver. Calls must therefore
        // alternate with unregisterReceiver for the earlier receiver to be removed.
        val receiver = ActionReceiver(this, 14)
        LocalBroadcastManager.getInstance(itemView.context).registerReceiver(receiver, filter)
        walletReceiver = receiver
        isReceiverRegistered = true
    }

    /**
     * Corner radii are given in dp and turned into pixels by density. For example, 8 × 2.75 = 22
     * px after toInt.
     */
    override fun applyTextStyles() {
        with(itemView.context) {
            // Apply text appearances
            binding.captionText.setTextAppearance(R.style.large_semi_bold)
            binding.subtitleText.setTextAppearance(R.style.small_regular)
            binding.arrowImage.setTextAppearance(R.style.xsmall_regular)
            binding.viewPager.setTextAppearance(R.style.heading_3_semi_bold)
            binding.actionButton.setTextAppearance(R.style.base_medium)
            binding.tabLayout.setTextAppearance(R.style.small_medium)
            binding.emptyView.setTextAppearance(R.style.small_medium)


            // Apply colors
            binding.captionText.setTextColor(resolveThemeColor(R.attr.main_text_primary))
            binding.subtitleText.setTextColor(resolveThemeColor(R.attr.main_text_secondary))
            binding.titleText.setTextColor(resolveThemeColor(R.attr.main_text_primary))
            binding.arrowImage.setTextColor(resolveThemeColor(R.attr.main_text_secondary))
            binding.actionImage.setTextColor(resolveThemeColor(R.attr.main_text_secondary))
            binding.viewPager.setTextColor(resolveThemeColor(R.attr.main_text_primary))
            binding.counterText.setTextColor(resolveThemeColor(R.attr.main_text_secondary))
            binding.labelText.setTextColor(resolveThemeColor(R.attr.main_text_primary))
            binding.emptyView.setTextColor(resolveThemeColor(R.attr.main_text_primary))
            binding.secondaryText.setTextColor(resolveThemeColor(R.attr.brand_text_primary))

            // Apply backgrounds
            binding.container.setBackgroundColor(resolveThemeColor(com.appsflyer.R.attr.background))
            binding.headerLayout.applyRoundedBackground(
                R.attr.main_bg_primary, -1, 0, (ContextUtils.getDisplayMetrics(this).density * 8.0f).toInt()
            )
            binding.contentLayout.applyRoundedBackground(
                R.attr.main_bg_primary, -1, 0, (8.0f * resources.displayMetrics.density).toInt()
            )
        }
    }

    override fun bindTexts() {
        // The currencytype placeholder is filled with the upper-cased INR raw value. The same
        // title is also used for emptyView.
        val title = GeneralUtils.getStringFromApp(R.string.deposit_inr)
            .replacePlaceholders(mapOf("currencytype" to inrCurrencyType.uppercase()))

        with(binding) {
            captionText.text = title
            subtitleText.text = itemView.context.getString(R.string.deposit_inr_message)
            arrowImage.text = itemView.context.getString(R.string.spot_portfolio)
            emptyView.text = title
            secondaryText.text = itemView.context.getString(R.string.icon_plus_circle)
        }
    }

    /**
     * The item is not read; everything the card shows comes from wallet data in refreshBalance.
     */
    override fun bind(item: DashboardItemBase) {
        refreshBalance()
    }

    /**
     * Does nothing when the dynamic config has no "inr" currency entry.
     */
    fun openDeposit() {
        val currencyConfig = sl.dynamicConfig.getCurrency("inr")
        currencyConfig?.let { config ->
            OpenDepositAction(config).trigger(itemView.context, null)
        }
    }

    /**
     * true stacks the caption above the amount and gives the amount a 2 dp left margin. false puts
     * both in one row, with the caption ending in " :" and no margin.
     */
    fun setBalanceVisibility(isVisible: Boolean) {
        val context = itemView.context
        val labelText = binding.labelText
        val footerLayoutParams = labelText.layoutParams as LinearLayout.LayoutParams
        val caption = binding.counterText
        val titleText = GeneralUtils.getStringFromApp(R.string.inr_balance)
            .replacePlaceholders(mapOf("currencytype" to inrCurrencyType.uppercase()))

        if (isVisible) {
            binding.footerLayout.orientation = LinearLayout.VERTICAL
            caption.text = titleText
            caption.setTextAppearance(R.style.xsmall_regular)
            labelText.setTextAppearance(R.style.base_regular)
            footerLayoutParams.apply {
                val margin = (2 * context.resources.displayMetrics.density).toInt()
                setMargins(margin, 0, 0, 0)
            }
        } else {
            binding.footerLayout.orientation = LinearLayout.HORIZONTAL
            caption.text = "$titleText :"
            caption.setTextAppearance(R.style.xsmall_regular)
            labelText.setTextAppearance(R.style.xsmall_semi_bold)
            footerLayoutParams.setMargins(0, 0, 0, 0)
        }

        // Reassigning the params is what makes the view pick up the changed margins.
        labelText.layoutParams = footerLayoutParams
    }

    fun refreshBalance() {
        val portfolioRepository = sl.getWalletsAssistant()
        val isAllowed = sl.isAccessAllowed()
        // Without a currency config, this returns before touching any view, so the card keeps its
        // previous visibility.
        val currencyConfig = sl.getCurrencyConfig() ?: return
        // If there is no wallet list at all, the header and the balance panel are both hidden.
        val receivedWallets = portfolioRepository.wallets ?: run {
            binding.headerLayout.visibility = View.GONE
            binding.rootView.visibility = View.GONE
            return
        }

        // A wallet list without an INR wallet hides the card in the same way.
        receivedWallets.find { it.currencyConfig.currencyType == CurrencyType.INR.rawValue } ?: run {
            binding.headerLayout.visibility = View.GONE
            binding.rootView.visibility = View.GONE
            return
        }

        // A missing portfolio value counts as zero. In that case only the header, with the deposit
        // title, is shown and the balance panel is hidden.
        val portfolioValue = portfolioRepository.portfolioValue ?: BigDecimal.ZERO

        if (portfolioValue <= BigDecimal.ZERO) {
            binding.headerLayout.visibility = View.VISIBLE
            binding.rootView.visibility = View.GONE
            return
        }

        with(binding) {
            if (isAllowed) {
                // Masked users see dots instead of the converted amount.
                val inrPriceValue = sl.getWalletsAssistant().convertPortfolioValue(currencyConfig.currencyType)
                viewPager.text = NumberFormatter.formatAmount(inrPriceValue, currencyConfig, null, 0, 14)
            } else {
                viewPager.text = "●●●●●"
            }

            if (isAllowed) {
                // The price load runs without forcing a refresh. Its result goes to
                // InrBalanceCallback, which is built around this holder. labelText is set here
                // only in the masked case.
                portfolioRepository.loadWalletPrice(
                    forceRefresh = false,
                    currency = "inr",
                    callback = { InrBalanceCallback(this@DepositInrViewHolder)(it) }
                )
            } else {
                labelText.text = "●●●●"
            }

            // With no crypto holdings, or while prices are still updating, the change row is
            // hidden and the footer uses the single-row layout. Returning here skips the change
            // figures.
            if (!sl.getWalletsAssistant().hasCryptoHoldings || sl.getWalletsAssistant().hasUpdatingPrices) {
                toolbar.visibility = View.GONE
                setBalanceVisibility(false)
                headerLayout.visibility = View.GONE
                rootView.visibility = View.VISIBLE
                return
            }

            if (isAllowed) {
                // This converted crypto value, not the portfolio value read earlier, is the base
                // for the percentage; the local name shadows the earlier one.
                val portfolioValue = sl.getWalletsAssistant().convertCryptoValue(currencyConfig.currencyType)
                val change = sl.getWalletsAssistant().totalChange

                // The percentage is taken against the value before the change. For example, value
                // 1100 with change 100 gives initial 1000, so 0.1000 × 100 = 10.00. DOWN at scale
                // 4 truncates to hundredths of a percent. A zero base makes divide throw, and the
                // result falls back to 0.
                val percentChange = try {
                    val initialValue = portfolioValue.subtract(change)
                    change.divide(initialValue, 4, RoundingMode.DOWN).multiply(BigDecimal("100.0"))
                } catch (e: Exception) {
                    BigDecimal.ZERO
                }

                val context = itemView.context
                val digitsAfter = currencyConfig.precision

                // A change of exactly zero counts as a rise and gets the buy colour and success
                // background. Both branches show absolute values, so the sign comes only from the
                // up or down string template.
                if (change >= BigDecimal.ZERO) {
                    actionButton.text = String.format(
                        GeneralUtils.getStringFromView(itemView, R.string.variable_amount_change_up),
                        NumberFormatter.formatAmount(change.abs(), currencyConfig, null, digitsAfter, 8)
                    )

                    actionButton.setTextColor(context.resolveThemeColor(R.attr.buy))

                    tabLayout.text = String.format(
                        context.getString(R.string.variable_percent_string_change_up),
                        percentChange.abs().formatDecimal(2, false, null)
                    )

                    tabLayout.setTextColor(context.resolveThemeColor(R.attr.buy))

                    // A 4 dp corner radius, turned into pixels by the same density rule used in
                    // applyTextStyles.
                    tabLayout.applyRoundedBackground(
                        R.attr.success_bg_muted,
                        -1,
                        0,
                        (4.0f * context.resources.displayMetrics.density).toInt()
                    )

                } else {
                    actionButton.text = String.format(
                        GeneralUtils.getStringFromView(itemView, R.string.variable_amount_change_down),
                        NumberFormatter.formatAmount(change.abs(), currencyConfig, null, digitsAfter, 8)
                    )

                    actionButton.setTextColor(context.resolveThemeColor(R.attr.sell))

                    tabLayout.text = String.format(
                        context.getString(R.string.variable_percent_string_change_down),
                        percentChange.abs().formatDecimal(2, false, null)
                    )

                    tabLayout.setTextColor(context.resolveThemeColor(R.attr.sell))

                    tabLayout.applyRoundedBackground(
                        R.attr.danger_bg_muted,
                        -1,
                        0,
                        (4.0f * context.resources.displayMetrics.density).toInt()
                    )
                }
            } else {
                // Masked state: dots in the secondary text colour and a transparent badge
                // background.
                actionButton.apply {
                    text = "●●●●"
                    setTextColor(itemView.context.resolveThemeColor(R.attr.main_text_secondary))
                }

                tabLayout.apply {
                    text = "●●●●"
                    setTextColor(itemView.context.resolveThemeColor(R.attr.main_text_secondary))

                    applyRoundedBackground(
                        R.attr.transparent,
                        -1,
                        0,
                        (4.0f * StringUtils2.getDisplayMetrics(itemView).density).toInt()
                    )
                }
            }

            // Full balance view: the change row is visible and the footer is stacked.
            toolbar.visibility = View.VISIBLE
            setBalanceVisibility(true)
            headerLayout.visibility = View.GONE
            rootView.visibility = View.VISIBLE
        }
    }
}
