/*
 * Keeps the constructor's service, pool and interaction in public fields alongside a dispatcher
 * and an empty history list; isNear treats 1.0 and 1.25 as near but not 1.0 and 1.4.
 */
package unnamed

import kotlin.math.abs

class TradeHistoryStore(service: InstrumentService, pool: DataPool, interaction: UserInteraction) : TradeHistoryProvider {

    companion object {
        @JvmStatic
        fun isNear(a: Double, b: Double): Boolean =
                abs(a - b) < 0.3

    }

    @JvmField val repository = service
    @JvmField val marketData = pool
    @JvmField val eventSink = interaction
    @JvmField val buffer = EventDispatcher3()
    @JvmField val history = ArrayList<Any?>()
}
