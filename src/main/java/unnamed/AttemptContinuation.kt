/*
 * Runs one attempt of a RetryPolicy and pairs the outcome with a retry count. When the caller
 * reports that a delay already happened, the count comes from awaiting the policy's delay
 * provider; otherwise the count given at construction is used.
 */
package unnamed

internal class AttemptContinuation(
    private val retryPolicy: RetryPolicy,
    private val retryCount: Int
) {
    suspend fun attemptWithFailure(didDelay: Boolean): Pair<AttemptResult?, Boolean> {
        val result = try {
            retryPolicy.attempt(didDelay)
        } catch (throwable: Throwable) {
            val currentRetryCount = if (didDelay) {
                retryPolicy.delayProvider.awaitDelay()
            } else {
                retryCount
            }
            FailureResult(
                retryCount = currentRetryCount,
                ex = throwable
            )
        }
        // The input flag is returned unchanged, whether the attempt succeeded or threw.
        return result to didDelay
    }

    suspend fun attemptComputed(didDelay: Boolean): RetryOutcome2 {
        val computedResult = retryPolicy.computeRetry()
        val currentRetryCount = if (didDelay) {
            retryPolicy.delayProvider.awaitDelay()
        } else {
            retryCount
        }
        return RetryOutcome2(
            computedResult = computedResult,
            computedResultHash = computedResult.hashCode(),
            retryCount = currentRetryCount
        )
    }
}
