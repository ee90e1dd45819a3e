/*
 * Wraps collector in a ReceiverCollector, then collects this buffer into that wrapper.
 */
package unnamed

import kotlin.jvm.internal.Ref

suspend fun <T> IntRingBuffer.collectFlow(collector: Emitter<T>) {
    val forwarded = ReceiverCollector(Ref.a(0), collector)

    BaseRingBuffer.collect(this, forwarded)

    ExtractorLoader.fail()
}
