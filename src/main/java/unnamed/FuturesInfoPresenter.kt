package unnamed

import com.taldaria.wazirx.models.CoinMetadata
import com.taldaria.wazirx.models.futures.FuturesExchange

/**
 * Presenter of the futures market info tab (FuturesInfoFragment): holds the futures market the
 * tab shows, parsed from the fragment's arguments, and puts the coin metadata fetched for its base
 * currency on the screen, as MarketInfoPresenter does for a spot market. The screen's update runs
 * on the UI thread and only while the fragment is added; a failed fetch clears the metadata
 * sections.
 */
class FuturesInfoPresenter : BasePresenter() {
    @JvmField
    var futuresExchange: FuturesExchange? = null

    /** Runs once the tab's view is created: requests the metadata of the contract's base coin. */
    override fun reset() {
        futuresExchange?.let { exchange ->
            CoinMetaDataRequest().fetchByCurrency(
                exchange.baseCurrency,
                { metaData -> showCoinMetadata(metaData as CoinMetadata?) },
                { _, _ -> showCoinMetadata(null) },
            )
        }
    }

    private fun showCoinMetadata(metadata: CoinMetadata?) {
        val fragment = view() as FuturesInfoFragment? ?: return
        if (fragment.isAdded) {
            fragment.activity?.runOnUiThread(MarketStatsMetadataRunnable(metadata, fragment))
        }
    }
}
