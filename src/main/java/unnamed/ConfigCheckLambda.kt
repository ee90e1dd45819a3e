/*
 * Packs eight small suspend callbacks into one class, picked by variant: seven tests over events,
 * states or config sources, and one that logs a failed config fetch. invoke casts its first
 * argument to the type its variant expects. create then builds a fresh instance with the same
 * variant that keeps that argument in value. That instance's invokeSuspend runs at once, ignores
 * the result passed to it and reads only value and variant.
 */
package unnamed

import android.util.Log

@Suppress("UNCHECKED_CAST")
class ConfigCheckLambda(
    arity: Int,
    completion: nj2<Any?>?,
    val variant: Int,
) : esb(arity, completion), Function2<Any?, Any?, Any?> {
    /**
     * Set only by create; on an instance built directly it stays null, so variants 4 and up would
     * throw on their cast if invokeSuspend ran there.
     */
    var value: Any? = null

    /**
     * Variants 0 to 6 carry over unchanged and any other number becomes 7, which invokeSuspend
     * still sends to its else branch.
     */
    override fun create(value: Any?, completion: nj2<*>): nj2<Unit> {
        when (variant) {
            0 -> {
                val lambda = ConfigCheckLambda(2, completion as nj2<Any?>, 0)
                lambda.value = value
                return lambda
            }
            1 -> {
                val lambda = ConfigCheckLambda(2, completion as nj2<Any?>, 1)
                lambda.value = value
                return lambda
            }
            2 -> {
                val lambda = ConfigCheckLambda(2, completion as nj2<Any?>, 2)
                lambda.value = value
                return lambda
            }
            3 -> {
                val lambda = ConfigCheckLambda(2, completion as nj2<Any?>, 3)
                lambda.value = value
                return lambda
            }
            4 -> {
                val lambda = ConfigCheckLambda(2, completion as nj2<Any?>, 4)
                lambda.value = value
                return lambda
            }
            5 -> {
                val lambda = ConfigCheckLambda(2, completion as nj2<Any?>, 5)
                lambda.value = value
                return lambda
            }
            6 -> {
                val lambda = ConfigCheckLambda(2, completion as nj2<Any?>, 6)
                lambda.value = value
                return lambda
            }
            else -> {
                val lambda = ConfigCheckLambda(2, completion as nj2<Any?>, 7)
                lambda.value = value
                return lambda
            }
        }
    }

    /**
     * The cast fails with ClassCastException when p1 does not match the variant, for example
     * variant 4 given a String; variants 0, 1, 2 and 6 all expect a CaptureEvent.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> return (create(p1 as CaptureEvent, p2 as nj2<*>) as ConfigCheckLambda).invokeSuspend(Result.success(Unit))
            1 -> return (create(p1 as CaptureEvent, p2 as nj2<*>) as ConfigCheckLambda).invokeSuspend(Result.success(Unit))
            2 -> return (create(p1 as CaptureEvent, p2 as nj2<*>) as ConfigCheckLambda).invokeSuspend(Result.success(Unit))
            3 -> return (create(p1 as AttemptResult, p2 as nj2<*>) as ConfigCheckLambda).invokeSuspend(Result.success(Unit))
            4 -> return (create(p1 as WorkerState, p2 as nj2<*>) as ConfigCheckLambda).invokeSuspend(Result.success(Unit))
            5 -> return (create(p1 as String, p2 as nj2<*>) as ConfigCheckLambda).invokeSuspend(Result.success(Unit))
            6 -> return (create(p1 as CaptureEvent, p2 as nj2<*>) as ConfigCheckLambda).invokeSuspend(Result.success(Unit))
            else -> return (create(p1 as StartState, p2 as nj2<*>) as ConfigCheckLambda).invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Returns a Boolean for every variant except 5, which returns Unit. Example: variant 3 with a
     * ConfigSourceRemote in value gives false, and any other AttemptResult gives true.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (variant) {
            0 -> {
                return value is CaptureClosedEvent || value is CameraStateClosed
            }
            1 -> {
                return value is CameraStateClosed
            }
            2 -> {
                return value !is WalletStateEmpty
            }
            3 -> {
                return value !is ConfigSourceRemote
            }
            4 -> {
                return (value as WorkerState) == WorkerState.ShutDown
            }
            5 -> {
                val error: String =
                    value as String
                // The only variant with a side effect: it writes the error text to the error log
                // and produces no Boolean.
                Log.e("FirebaseSessions", "Error failed to fetch the remote configs: $error")
                return Unit
            }
            6 -> {
                return (value as CaptureEvent) != WalletStateEmpty
            }
            else -> {
                return (value as StartState) != StartState.START
            }
        }
    }
}
