package unnamed

import com.taldaria.wazirx.models.futures.FuturesWalletTransaction

/** Hears the fund transfer sheet (FundTransferView): closed, transfer confirmed, transfer done. */
interface FundTransferListener {
    fun closeClicked()

    fun fundTransferSuccessfullyCompleted()

    /**
     * The user confirmed [transaction] (null: nothing to transfer). Listeners that leave the
     * transfer to the sheet itself need not handle it.
     */
    fun proceedClicked(transaction: FuturesWalletTransaction?) {}
}
