/*
 * Runs one suspending action chosen by kind against target, which each branch casts to the type it
 * needs. Kinds 0 and 1 return a loaded value, and every other kind acts on tabs or a pager and
 * returns Unit.
 */
package unnamed

import com.taldaria.wazirx.views.exchange.futures.FuturesExchangeActivity
import com.taldaria.wazirx.views.exchange.spot.SpotExchangeActivity

import kotlinx.coroutines.delay

class ChildTabsSuspendLambda(val target: Any, val index: Int, val kind: Int) : suspend (Any?) -> Any? {
	
	/**
	 * Builds kind 1, which awaits the deferred source at index in the host's sources.
	 */
	constructor(host: ChildTabsHost, index: Int) : this(host, index, 1)
	
	override suspend fun invoke(scope: Any?): Any? {
		when (kind) {
			0 -> {
				val sources = (target as ChildTabsSource).load()
				// An index past the end of the loaded list gives null instead of throwing.
				return if (index < sources.size) sources[index].resolve() else null
			}
			1 -> return ((target as ChildTabsHost).sources.sourceAt(index) as DeferredSource).awaitResult()
			2 -> {
				delay(200L)
				(target as FuturesExchangeActivity).selectTab(index)
			}
			3 -> (target as TabsPagerController).pager.scrollToPage(index)
			4 -> {
				val state = target as ScrollableTabsState
				state.scroller.stop()
				state.updateScroll(true, 0.0f, state.positionOf(index))
			}
			else -> {
				delay(200L)
				(target as SpotExchangeActivity).selectTab(index)
			}
		}
		return Unit
	}
}
