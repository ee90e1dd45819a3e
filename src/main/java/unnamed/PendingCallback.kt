package unnamed

import java.util.concurrent.atomic.AtomicReference

/**
 * A callback kept until it runs once: [callbackRef] holds it, and the first run takes it out, so
 * later runs (or a run racing a cancel that cleared it) do nothing.
 */
class PendingCallback(callback: () -> Unit) : () -> Unit, Runnable {
    @JvmField
    val callbackRef = AtomicReference<(() -> Unit)?>(callback)

    override fun invoke() = run()

    override fun run() {
        callbackRef.getAndSet(null)?.invoke()
    }
}
