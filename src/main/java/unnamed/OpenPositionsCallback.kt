package unnamed

import com.taldaria.wazirx.models.futures.FuturesPosition

/**
 * Receives the positions manager's answer for the futures open positions list: kind 0 a load the
 * list asked for, kind 1 a reload after the "positions updated" broadcast. Both hand the
 * positions (null when the load failed) to the view model.
 */
class OpenPositionsCallback(
    @JvmField val viewModel: FuturesPositionsViewModel,
    @JvmField val kind: Int
) : (List<FuturesPosition>?) -> Unit {
    override fun invoke(positions: List<FuturesPosition>?) {
        viewModel.onPositionsLoaded(positions)
    }
}
