@file:Suppress("UNCHECKED_CAST")

package unnamed

import com.taldaria.wazirx.models.ThirdpartyAssetTransfer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Success callback of the third-party asset transfers request of a wallet-transactions load:
 * stamps [currency] onto every transfer and splits them into the fetcher's third-party
 * withdrawals and deposits.
 */
class ThirdpartyTransfersCallback(
    private val fetcher: ThirdpartyTransferFetcher,
    @Suppress("UNUSED_PARAMETER") repository: WalletRepository,
    private val currency: String
) : (Any?) -> Any? {

    override fun invoke(transferList: Any?): Any? {
                val transfers = transferList as List<ThirdpartyAssetTransfer>
                // After a failed request the late result is dropped and the flags stay as they
                // were.
                if (fetcher.dispatched) {
                    return Unit
                }

                fetcher.thirdpartyDone = true

                val withdrawals = ArrayList<ThirdpartyAssetTransfer>()
                val deposits = ArrayList<ThirdpartyAssetTransfer>()

                transfers.forEach {
                    it.currency = currency
                    if (it.isWithdrawal) {
                        withdrawals.add(it)
                    } else {
                        deposits.add(it)
                    }
                }

                // Each list is copied into a CopyOnWriteArrayList, so readers iterating the old
                // list are not affected by later changes.
                fetcher.thirdpartyWithdrawals = CopyOnWriteArrayList(withdrawals)
                fetcher.thirdpartyDeposits = CopyOnWriteArrayList(deposits)

                WalletRepository.onTransactionsFetched(fetcher)
                return Unit
    }
}
