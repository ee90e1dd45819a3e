/*
 * Binds one deposit row per item: a currency icon taken from the dynamic config, the formatted
 * amount and a "value • date" subtitle, with the tick box hidden. A tap hands the item at the
 * row's current position to the callback.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The travel rule's pending deposits (SelectPendingDepositsActivity): a deposit row
 * (list_item_travel_rule_pending_deposit_selectable, without its tick box) per [TravelRulePendingDepositItem] with
 * the currency icon, amount and "value • date". A tap starts the verification of that deposit on [callback].
 */
class PendingDepositsListAdapter(
    @JvmField val items: List<TravelRulePendingDepositItem>,
    private val callback: PendingDepositsCallback
) : RecyclerView.Adapter<PendingDepositsListAdapter.DepositHolder>() {

    override fun getItemCount(): Int = items.size

    /**
     * The two-argument inflate does not attach the row, which leaves adding it to the
     * RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DepositHolder =
        DepositHolder(PendingDepositRowBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: DepositHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        val currency = item.deposit.currency
        // With no currency, or no config entry for it, no icon load is started.
        val currencyConfig = if (currency != null) ServiceLocator.getInstance().dynamicConfig.getCurrency(currency) else null
        if (currencyConfig != null) ImageLoader.loadImage(binding.icon, currencyConfig.getIconUrl(21), null)
        val amount = item.deposit.amount
        binding.primaryText.text = if (amount != null) {
            NumberFormatter.formatAmount(amount, currency, FormatStyle.SHORT, 0, AmountFormatter.displayScale(amount))
        } else {
            null
        }
        val primaryDetail = item.formattedValue
        // A formattedValue V and date D give "V • D". When there is no value, only the date is
        // shown.
        binding.secondaryText.text = (if (primaryDetail != null) "$primaryDetail \u2022 " else "") + item.formattedDate
        binding.indicator.visibility = View.GONE
        binding.container.setOnClickListener {
            // The position is read at tap time, so a row that has moved since binding reports its
            // current item. NO_POSITION, such as a row being removed, is ignored.
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) callback.onRowClicked(items[at], at)
        }
    }

    class DepositHolder(@JvmField val binding: PendingDepositRowBinding) : RecyclerView.ViewHolder(binding.root)
}
