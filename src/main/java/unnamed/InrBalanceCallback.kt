package unnamed

import android.view.View
import com.taldaria.wazirx.models.Wallet
import java.math.BigDecimal

/**
 * INR wallet loaded for the portfolio card: a non-negative balance is shown formatted, otherwise the balance is hidden.
 */
class InrBalanceCallback(@JvmField val target: DepositInrViewHolder) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        val binding = target.binding
        val wallet = arg as Wallet?
        if (wallet != null && wallet.totalBalance.compareTo(BigDecimal.ZERO) >= 0) {
            binding.labelText.text = NumberFormatter.formatAmount(wallet.totalBalance, "inr", null, 0, 14)
            binding.labelText.visibility = View.VISIBLE
        } else {
            binding.labelText.text = "--"
            binding.labelText.visibility = View.GONE
        }
        Unit
        return Unit
    }
}
