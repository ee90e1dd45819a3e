package unnamed

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Listener of the fund transfer sheet's amount field: the slider sets the amount to that share of
 * the selected wallet's balance; the field reads [view] to refresh the balance labels as text
 * changes.
 */
class FundTransferAmountListener(@JvmField val view: FundTransferView) {

    fun applySliderVolume() {
        val wallet = view.selectedCurrencyWallet ?: return
        val walletPrecision = wallet.currencyConfig.walletPrecision
        val amountField = view.binding.amountField
        // Built from the string form, so a slider value of 0.1f gives 0.1 rather than
        // 0.100000001490116119384765625.
        val sliderAmount = wallet.balance.multiply(BigDecimal(amountField.sliderValue.toString()))
        amountField.value = NumberFormatUtil.formatDecimal(sliderAmount, walletPrecision, true, RoundingMode.FLOOR)
        view.updateValidationState()
    }
}
