package unnamed

import kotlin.jvm.internal.Ref

class CountingEmitter(
    val callCounter: Ref.IntRef,
    val delegate: wl4<Any?>,
    val value: Any?,
) : wl4<Any?> {

    override suspend fun emit(item: Any?) {
        // Below the limit the item goes straight to the delegate; from then on emitAndSuspend takes over.
        val count = ++callCounter.element
        // The counter is incremented before the check, so an element starting at 0 already reaches
        // 1 on the first call.
        if (count >= 1) {
            emitAndSuspend(delegate, item, value)
        } else {
            delegate.emit(item)
        }
    }

}
