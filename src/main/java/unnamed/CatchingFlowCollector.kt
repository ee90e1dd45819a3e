/*
 * Wraps a flow collector. Any exception the delegate throws while handling a value is stored in
 * the shared reference and then rethrown unchanged.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class CatchingFlowCollector(
    private val delegate: FlowCollector<Any?>,
    private val errorRef: Ref.ObjectRef<Throwable?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        try {
            delegate.emit(value)
        } catch (e: Throwable) {
            errorRef.element = e
            throw e
        }
    }
}
