package unnamed

import java.util.concurrent.atomic.AtomicLong

class TimedSampler(
    val sampleId: Long,
    val minInterval: Long,
    val maxInterval: Long,
    val burstLimit: Long,
    val threshold: Long,
    val clock: () -> Long,
) {
    val lastTick = AtomicLong(clock())
    val minSpacing = AtomicLong(0L)
    val hitCount = AtomicLong(0L)

    // A tick within the threshold of the previous one is reported as a repeat; otherwise the tick is stored.
    fun selectResult(id: Long, tick: AtomicLong, burst: Boolean): SampleResult {
        val now = clock()
        val prev = tick.get()
        // A stored tick of 0 means no tick yet, so the gap check is skipped. A gap exactly equal
        // to the threshold still counts as a repeat, and a repeat does not update the stored tick.
        if (prev != 0L && (now - prev) <= threshold) {
            return RepeatedSample(id, now - prev, burst)
        }
        tick.set(now)
        return if (burst) BurstSample(id) else NewSample(id)
    }

    companion object
}
