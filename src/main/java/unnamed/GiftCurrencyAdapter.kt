package unnamed

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.models.Wallet
import java.util.Locale

/**
 * The gift currency picker's list: one row per wallet a gift can be sent from (its currency symbol
 * and name, the current [currency] marked with a tick). While [enabled], a tap hands the row's
 * wallet to [listener].
 */
class GiftCurrencyAdapter : RecyclerView.Adapter<GiftCurrencyAdapter.WalletHolder>() {

    /** Rows other than wallets; the picker starts it empty. */
    var items: List<Any?> = ArrayList()
    var wallets: List<Wallet> = ArrayList()
    /** The currency picked so far (a currency symbol), marked in the list. */
    var currency: String? = null
    var enabled: Boolean = true
    var listener: WalletListener? = null

    override fun getItemCount(): Int = wallets.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WalletHolder {
        val context = parent.context
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        row.setPadding(pad, pad, pad, pad)
        val symbol = TextView(context)
        val name = TextView(context)
        name.setPadding(pad / 2, 0, pad / 2, 0)
        val tick = TextView(context)
        tick.text = "\u2713"
        row.addView(symbol)
        row.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(tick)
        return WalletHolder(row, symbol, name, tick)
    }

    override fun onBindViewHolder(holder: WalletHolder, position: Int) {
        val wallet = wallets[position]
        val type = wallet.currencyConfig.currencyType
        holder.symbol.text = type.uppercase(Locale.ROOT)
        holder.name.text = wallet.currencyConfig.name
        holder.tick.visibility = if (type.equals(currency, ignoreCase = true)) View.VISIBLE else View.INVISIBLE
        holder.itemView.isEnabled = enabled
        holder.itemView.alpha = if (enabled) 1.0f else 0.5f
        holder.itemView.setOnClickListener {
            if (enabled) listener?.onWalletClicked(wallets.getOrNull(holder.bindingAdapterPosition))
        }
    }

    class WalletHolder(view: View, val symbol: TextView, val name: TextView, val tick: TextView) : RecyclerView.ViewHolder(view)
}
