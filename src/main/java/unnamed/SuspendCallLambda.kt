/*
 * Implements two suspend lambdas as one hand-written state machine, chosen by kind. invoke never
 * runs the receiving instance; it builds a fresh one for the given continuation and starts it with
 * Unit. Kind 0 calls RetryPolicy.execute and produces Unit. Kind 1 calls FileStreamReader.readFile
 * on the first argument and produces its value. label records whether the suspending call has been
 * made, so that a resume finishes the right branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Two suspend lambdas sharing one class; [kind] selects which body runs.
 */
class SuspendCallLambda : ContinuationImpl, Function3<Any?, Any?, Any?, Any?> {
    /**
     * 0 before the suspending call is made, 1 once it has been made; any other value reaches the
     * error branch.
     */
    @JvmField
    var label = 0

    @JvmField
    val kind: Int

    /**
     * Holds the RetryPolicy for kind 0, or the FileStreamReader that invoke stores for kind 1.
     */
    @JvmField
    var captured: Any? = null

    constructor(handler: RetryPolicy, completion: Continuation<Any?>?) : super(3, completion) {
        kind = 0
        captured = handler
    }

    /**
     * captured stays null here; invoke fills it on the new instance before running it.
     */
    constructor(arity: Int, completion: Continuation<Any?>?) : super(arity, completion) {
        kind = 1
    }

    /**
     * Kind 0 ignores both value arguments; kind 1 uses only first.
     */
    override fun invoke(first: Any?, second: Any?, completion: Any?): Any? {
        when (kind) {
            0 -> {
                val create = SuspendCallLambda(captured as RetryPolicy, completion as Continuation<Any?>?)
                return create.invokeSuspend(Unit)
            }

            else -> {
                val create = SuspendCallLambda(3, completion as Continuation<Any?>?)
                create.captured = first as FileStreamReader
                return create.invokeSuspend(Unit)
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                val d = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        // Rethrows if the value passed in is a failed Result, before any work
                        // starts.
                        Result<Any?>(result).throwOnFailure()
                        // label is set before the call, so a later resume lands in branch 1
                        // instead of repeating the call.
                        label = 1
                        if (RetryPolicy.execute(captured as RetryPolicy, this) === d) {
                            return d
                        }
                    }

                    // Reached on resume after execute suspended; Unit is then returned just as on
                    // the direct path.
                    1 -> Result<Any?>(result).throwOnFailure()

                    else -> {
                        Logger4.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            else -> {
                when (label) {
                    0 -> {
                        Result<Any?>(result).throwOnFailure()
                        label = 1
                        // Returns readFile's value directly, or COROUTINE_SUSPENDED if it
                        // suspended.
                        return FileStreamReader.readFile(captured as FileStreamReader, this)
                    }

                    1 -> {
                        Result<Any?>(result).throwOnFailure()
                        // The resumed value becomes the lambda's result.
                        return result
                    }

                    else -> {
                        Logger4.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
        }
    }
}
