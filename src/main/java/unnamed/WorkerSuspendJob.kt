/*
 * Suspend block with two modes chosen by kind. Mode 1 runs the worker's doWork with itself as the
 * continuation and passes the result back, while mode 0 reports Not implemented on its first step.
 * create builds a fresh instance with the same worker and mode, and state records whether the
 * first step has run.
 */
package unnamed

import androidx.work.CoroutineWorker
import kotlin.Result
import kotlin.jvm.functions.Function2

class WorkerSuspendJob(@JvmField val worker: CoroutineWorker, completion: Continuation3<*>?, @JvmField val kind: Int) : SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {

    @JvmField
    var state = 0

    override fun create(value: Any?, completion: Continuation3<*>): Continuation3<*> {
        if (kind == 0) {
            return WorkerSuspendJob(worker, completion, 0)
        }
        return WorkerSuspendJob(worker, completion, 1)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val coroutineScope = p1 as CoroutineScope
        val completion = p2 as Continuation3<*>
        // Mode 0 discards the block's return and answers Unit. Mode 1 returns it, and that value
        // can be the suspension marker.
        if (kind == 0) {
            val workerSuspendJob = create(coroutineScope, completion) as WorkerSuspendJob
            val unit = Unit
            workerSuspendJob.invokeSuspend(Result.success(unit))
            return unit
        }
        return (create(coroutineScope, completion) as WorkerSuspendJob).invokeSuspend(Result.success(Unit))
    }

    /**
     * state 0 means not started, and the first call moves it to 1 before doing work. A later
     * resume lands in the state 1 branch, which rethrows a failure or returns the value. Any other
     * state is reported as an illegal resume.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        var isSuspended = result.getOrNull()
        if (kind == 0) {
            if (state != 0) {
                if (state == 1) {
                    result.getOrThrow()
                    return isSuspended
                }
                FailureThrower.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            } else {
                result.getOrThrow()
                state = 1
                FailureThrower.illegalState("Not implemented")
                return null
            }
        } else {
            if (state != 0) {
                if (state == 1) {
                    result.getOrThrow()
                } else {
                    FailureThrower.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            } else {
                result.getOrThrow()
                state = 1
                // Passing this as the continuation makes a suspended doWork resume here later.
                // COROUTINE_SUSPENDED is returned so the caller waits.
                isSuspended = worker.doWork(this)
                if (isSuspended === CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED
                }
            }
            return isSuspended
        }
    }
}
