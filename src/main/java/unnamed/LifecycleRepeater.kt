package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine

object LifecycleRepeater {

    //region Repeat

    /**
     * Returns at once if [channel] is at least [LifecycleState.STARTED]; otherwise registers an observer,
     * suspends until it resumes the coroutine and then removes the observer again.
     */
    suspend fun repeatOnLifecycle(channel: EventChannel) {
        /** Already started: nothing to wait for. */
        if (channel.sink.isAtLeast(LifecycleState.STARTED)) return
        // The observer is kept outside the block so that finally can remove it even when the
        // coroutine is cancelled.
        var observer: Message2? = null
        try {
            suspendCancellableCoroutine<Unit> { cont ->
                observer = EmojiInitObserver(cont)
                channel.dispatch(observer!!)
            }
        } finally { observer?.let { channel.acknowledge(it) } }
    }

    //endregion

}
