package unnamed

import com.taldaria.wazirx.R

/**
 * The first and last rows of the withdrawal modes list (FiatWithdrawalModesAdapter): the header
 * asks to pick a mode for the amount being withdrawn, the footer says what a mode decides.
 */
class HeaderFooterViewHolder(
    private val adapter: FiatWithdrawalModesAdapter,
    val binding: FiatWithdrawalHeaderBinding,
    private val type: FooterHeaderType
) : BaseViewHolder(binding.root) {

    override fun bind() {
        val context = itemView.context
        binding.title.setTextColor(context.resolveThemeColor(R.attr.main_text_secondary))
        binding.title.setTextAppearance(R.style.small_regular)
        binding.title.text = when (type) {
            FooterHeaderType.HEADER -> {
                val amount = adapter.amount
                val currency = adapter.currency
                if (amount != null && currency != null) {
                    context.getString(
                        R.string.fiat_withdrawal_modes_header_amount,
                        NumberFormatUtil.formatCurrency(amount, currency.precision, currency.precision, true, true, currency)
                    )
                } else {
                    context.getString(R.string.fiat_withdrawal_modes_header)
                }
            }
            FooterHeaderType.FOOTER -> context.getString(R.string.fiat_withdrawal_modes_footer)
        }
    }
}
