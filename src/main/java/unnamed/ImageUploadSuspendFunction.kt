/*
 * Runs an upload step and reports its outcome to a PointerInputWrapper. The wrapper's reset is
 * launched first and undispatched, so it runs in the caller's thread up to its first suspension.
 * Later callbacks go through launchAfter with that job. A missing main task triggers onErrorTask;
 * otherwise onCompleteTask runs and onSuccess gets the main task's position.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

suspend fun EventAwaitScope.uploadImage(
    coroutineScope: CoroutineScope,
    onFailure: suspend PointerInputWrapper.(DurationResult) -> Unit,
    onSuccess: (DurationResult) -> Unit,
    onComplete: PointerInputWrapper
) {
    val job = coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) { onComplete.reset() }
    val upload = upload()
    upload.release()

    // skipped for the NoFailureHandler placeholder
    if (onFailure !== NoFailureHandler) launchAfter(coroutineScope, job) { onComplete.onFailure(DurationResult(upload.position)) }

    val main = getMainTask(this, EventPass.Main)
    if (main == null) {
        launchAfter(coroutineScope, job) { onComplete.onErrorTask() }
    } else {
        main.release()
        launchAfter(coroutineScope, job) { onComplete.onCompleteTask() }
        onSuccess(DurationResult(main.position))
    }
}
