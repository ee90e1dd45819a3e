/*
 * Coroutine body for running an image request through ServiceContext.execute, in a variant
 * selected by kind. invoke creates a fresh instance and runs invokeSuspend. On the first run,
 * label moves from 0 to 1 and execute is called, with mode 0 for kind 0 and mode 1 otherwise; on
 * resumption, label 1 means the passed result is the outcome. Kind 0 returns the suspension marker
 * itself when execution suspends and logs any ErrorResult before returning. Other kinds return the
 * execute result directly.
 */
package unnamed

class ImageFetchCoroutine(
    val loader: ServiceContext,
    val request: ImageRequest,
    completion: ContinuationHandle,
    val kind: Int,
) : CoroutineLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label = 0

    override fun create(value: Any?, completion: ContinuationHandle): ContinuationHandle {
        return when (kind) {
            0 -> ImageFetchCoroutine(loader, request, completion, 0)
            1 -> ImageFetchCoroutine(loader, request, completion, 1)
            else -> ImageFetchCoroutine(loader, request, completion, 2)
        }
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return (create(scope as CoroutineScopeHandle, continuation as ContinuationHandle) as ImageFetchCoroutine)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var value = result
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        return when (kind) {
            0 -> {
                if (label != 0) {
                    if (label != 1) {
                        StateChecks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    label = 1
                    value = ServiceContext.execute(loader, request, 0, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                // failed requests are logged at error level
                if (value is ErrorResult) {
                    val logger = loader.logger
                    if (logger != null) {
                        val throwable = value.throwable
                        // Logged only when the logger's threshold is at or below 6; a null logger
                        // skips logging without affecting the returned result.
                        if (logger.getLevel() <= 6) {
                            logger.log("RealImageLoader", 6, null, throwable)
                        }
                    }
                }
                value
            }
            else -> {
                if (label != 0) {
                    if (label != 1) {
                        StateChecks.fail("call to 'resume' before 'invoke' with coroutine")
                        // In this branch an unexpected label yields null after the failure call
                        // instead of returning early.
                        value = null
                    }
                } else {
                    label = 1
                    value = ServiceContext.execute(loader, request, 1, this)
                }
                value
            }
        }
    }
}
