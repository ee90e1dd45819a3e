package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

class ImageRequestContinuation(
    val releaseSignal: kj9,
    val pressPosition: Long,
    val collector: SharedEventEmitter,
    val pressHolder: v1
) : suspend (CoroutineScope) -> Unit {

    /**
     * pressHolder.n is cleared on every return path.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val pressJob = scope.launch(
            block = TimedBlock(pressHolder, pressPosition, collector, null, 0) as suspend CoroutineScope.() -> Unit
        )
        // The result says whether the press ended as a release or a cancel.
        val released = releaseSignal.f()

        if (!pressJob.isActive) {
            // The launched block has finished: end the press it recorded, if any.
            val press = pressHolder.n
            if (press != null) {
                val endEvent: mg6 = if (released) nj9(press) else lj9(press)
                (collector as h38).a(endEvent)
            }
            pressHolder.n = null
            return
        }

        // The launched block is still running: cancel it and emit the whole press here.
        pressJob.cancelAndJoin()
        // Not released: the cancelled press emits nothing.
        if (!released) {
            pressHolder.n = null
            return
        }
        // Released before the block finished: emit the press and its release together, so a quick
        // tap is still reported.
        val press = mj9(pressPosition)
        val release = nj9(press)
        (collector as h38).a(press)
        (collector as h38).a(release)
        pressHolder.n = null
    }
}
