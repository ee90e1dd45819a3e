package unnamed

// Waits for the first event that arrives at least 40 ms after the start event.
internal class RetryPollCoroutine(
    val startState: PollState
) : suspend (PollScope) -> PollState {

    override suspend fun invoke(scope: PollScope): PollState {
        val startTime = startState.time
        // Configuration runs before the first wait.
        scope.configuration()
        // The deadline is relative to startState.time. A start of 100 returns the first event
        // timed at 140 or later, and earlier events are consumed and dropped.
        val deadline = 40L + startTime
        var pollState: PollState
        do {
            pollState = ActionCardFetchers.awaitEvent(scope)
        } while (pollState.time < deadline)
        return pollState
    }
}
