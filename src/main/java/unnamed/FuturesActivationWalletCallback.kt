/*
 * Chooses the success screen's funding prompt from the loaded futures wallet. A positive total
 * balance offers an INR transfer; anything else offers an INR deposit.
 */
package unnamed

import android.widget.Button
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Wallet
import java.math.BigDecimal

/**
 * The futures wallet for the activation success screen: its buttons and texts follow whether the
 * wallet already holds a balance.
 */
class FuturesActivationWalletCallback(private val target: FuturesActivationSuccessView) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        val successView = target
        // A failed or empty load arrives as null and takes the deposit branch.
        val wallet = arg as Wallet?
        val comparison = if (wallet != null) {
            val totalBalance = wallet.totalBalance
            if (totalBalance != null) totalBalance.compareTo(BigDecimal.ZERO) else 0
        } else 0
        val binding = successView.binding
        if (comparison > 0) {
            binding.changeView.text =
                successView.context.getString(R.string.futures_activation_success_fund_transfer_title)
            val descriptionView = binding.priceView
            // badgeView holds the binding's call-to-action button.
            val actionButton = binding.badgeView as Button
            descriptionView.text =
                successView.context.getString(R.string.futures_activation_success_fund_transfer_description)
            actionButton.text = successView.context.getString(R.string.futures_activation_success_transfer_inr)
            // Kind 0 makes the click open the spot-to-futures INR transfer.
            actionButton.setOnClickListener(FundActionClickListener(successView, 0))
        } else {
            binding.changeView.text =
                successView.context.getString(R.string.futures_activation_success_fund_deposit_title)
            val descriptionView = binding.priceView
            val actionButton = binding.badgeView as Button
            descriptionView.text =
                successView.context.getString(R.string.futures_activation_success_fund_deposit_description)
            actionButton.text = successView.context.getString(R.string.futures_activation_success_deposit_inr)
            // Kind 1 makes the click open the INR deposit screen.
            actionButton.setOnClickListener(FundActionClickListener(successView, 1))
        }
        return Unit
    }
}
