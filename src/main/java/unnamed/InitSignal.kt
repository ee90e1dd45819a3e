package unnamed

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Opened once the push SDK's initialisation ends (successfully or not); callers can wait on it. */
class InitSignal {
    private val latch = CountDownLatch(1)

    fun complete() {
        latch.countDown()
    }

    val isCompleted: Boolean get() = latch.count == 0L

    /** Waits up to [timeoutMs] for the end of initialisation; true when it ended. */
    fun await(timeoutMs: Long): Boolean = latch.await(timeoutMs, TimeUnit.MILLISECONDS)
}
