package unnamed

import com.taldaria.wazirx.R
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The futures funds portfolio card: in the futures wallet's margin currency (the first wallet of
 * the list), the wallet's total balance with the open positions' unrealised PnL as the portfolio
 * value, the margin those positions hold as the invested amount, and the unrealised PnL as the
 * gain, in value and in percent of the invested margin (up in the buy colour, down in the sell
 * colour). The gain shows only while the list shows PnL.
 */
class PortfolioViewHolder(@JvmField val binding: FuturesWalletPortfolioBinding, private val adapter: FundsAdapter) :
    FundsRefreshViewHolder(binding.root, adapter) {

    override fun bind(layoutConfig: LayoutConfig) {
        val context = itemView.context
        val wallet = adapter.wallets.firstOrNull()
        val config = wallet?.currencyConfig
        val currency = config?.currencyType
        val positions = adapter.positions.filter { currency != null && it.exchangeInfo.marginCurrency == currency }
        val pnl = if (currency != null) ServiceLocator.getInstance().walletsAssistant.getUnrealisedPnl(currency) else BigDecimal.ZERO
        val invested = positions.fold(BigDecimal.ZERO) { total, position -> total.add(position.margin) }
        val value = (wallet?.totalBalance ?: BigDecimal.ZERO).add(pnl)
        val precision = config?.precision ?: 2
        binding.portfolioValueLabel.text = context.getString(R.string.total_portfolio_value_label)
        binding.portfolioValue.text = NumberFormatUtil.formatCurrency(value, 0, precision, true, true, config)
        binding.investedLabel.text = context.getString(R.string.total_invested_value_label)
        binding.investedValue.text = NumberFormatUtil.formatCurrency(invested, 0, precision, true, true, config)
        binding.gainLabel.text = context.getString(R.string.total_unrealised_pnl)
        binding.gainValue.text = NumberFormatUtil.formatCurrency(pnl.abs(), 0, precision, true, true, config)
        val up = pnl.signum() >= 0
        val color = ThemeColors.resolveThemeColor(context, if (up) R.attr.buy else R.attr.sell)
        binding.gainValue.setTextColor(color)
        binding.gainPercent.setTextColor(color)
        if (invested.signum() > 0) {
            val percent = pnl.abs().multiply(BigDecimal(100)).divide(invested, 2, RoundingMode.HALF_UP)
            TextFormatter.setFormattedText(
                arrayOf(NumberFormatUtil.formatDecimal(percent, 2, false, null)),
                1,
                context.getString(if (up) R.string.variable_percent_string_change_up else R.string.variable_percent_string_change_down),
                binding.gainPercent
            )
        } else {
            binding.gainPercent.text = ""
        }
        val gainVisibility = if (adapter.showPnl) android.view.View.VISIBLE else android.view.View.GONE
        binding.gainLabel.visibility = gainVisibility
        binding.gainValue.visibility = gainVisibility
        binding.gainPercent.visibility = gainVisibility
        binding.gainIcon.visibility = gainVisibility
    }
}
