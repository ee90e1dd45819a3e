package unnamed

import com.taldaria.wazirx.models.futures.FuturesExchange

/**
 * Presenter of the futures market info tab (FuturesInfoFragment): holds the futures market the
 * tab shows, parsed from the fragment's arguments.
 */
class FuturesInfoPresenter : BasePresenter() {
    @JvmField
    var futuresExchange: FuturesExchange? = null
}
