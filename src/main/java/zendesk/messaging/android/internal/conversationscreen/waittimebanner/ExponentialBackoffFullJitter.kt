/*
 * Computes randomized retry delays. For each attempt, baseDelay is doubled once per attempt up to
 * maxDelay, and a uniformly random delay below that cap is returned. For example, with a base of
 * 1s, a max of 30s and attempt 3, the cap is 8s and the result falls in [0, 8000) ms.
 */
package zendesk.messaging.android.internal.conversationscreen.waittimebanner

import kotlin.math.pow
import kotlin.random.Random
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class ExponentialBackoffFullJitter(
    private val baseDelay: Duration,
    private val maxDelay: Duration
) {

    private fun calculateExponentialBackoff(attempt: Int): Duration {
        val exponentialDelay = baseDelay * 2.0.pow(attempt)
        return minOf(maxDelay, exponentialDelay)
    }

    fun getBackoffTime(attempt: Int): Duration {
        val backoffTime = calculateExponentialBackoff(attempt)
        // The cap must be at least one millisecond, because nextLong requires its upper bound to
        // exceed its lower bound of zero.
        return Random.nextLong(0L, backoffTime.inWholeMilliseconds)
            .toDuration(DurationUnit.MILLISECONDS)
    }
}
