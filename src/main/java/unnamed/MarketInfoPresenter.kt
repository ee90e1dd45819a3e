package unnamed

import com.taldaria.wazirx.models.CoinMetadata
import com.taldaria.wazirx.models.MarketExchange

/**
 * Presenter of the market info screen (MarketStatsInfoFragment): holds the market and puts the
 * coin metadata fetched for its base currency on the screen. The screen's update runs on the UI
 * thread and only while the fragment is added; a failed fetch clears the metadata sections.
 */
class MarketInfoPresenter : BasePresenter() {
    @JvmField
    var marketExchange: MarketExchange? = null

    /**
     * The screen's first load (its view is created) and a switch to another market
     * (SpotExchangeActivity.updateMarketData): the coin metadata of the market's base currency is
     * fetched, and failures go to handleCoinMetaDataFailure.
     */
    override fun reset() {
        marketExchange?.baseCurrency?.let { baseCurrency ->
            CoinMetaDataRequest().fetchByCurrency(
                baseCurrency,
                { metaData -> updateTickerAndCoinMetaData(metaData, emptyList<Any>()) },
                ::handleCoinMetaDataFailure,
            )
        }
    }

    /** The ticker list is not shown on this screen; only the metadata is applied. */
    fun updateTickerAndCoinMetaData(metaData: Any?, tickers: List<*>) {
        showCoinMetadata(metaData as CoinMetadata?)
    }

    fun handleCoinMetaDataFailure(error: Any?, networkFailure: Any?) {
        showCoinMetadata(null)
    }

    private fun showCoinMetadata(metadata: CoinMetadata?) {
        val fragment = view() as MarketStatsInfoFragment? ?: return
        if (fragment.isAdded) {
            fragment.activity?.runOnUiThread(MarketStatsMetadataRunnable(metadata, fragment))
        }
    }
}
