package unnamed

import com.taldaria.wazirx.models.futures.FuturesOrder

/** The futures order confirmation sheet's answers: the order confirmed (slider), the fee label tapped, the sheet closed. */
interface OnOrderConfirmedListener {
    fun actionConfirmed(order: FuturesOrder)

    fun feeClicked()

    fun backClicked()
}
