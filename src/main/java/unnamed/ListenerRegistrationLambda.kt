/*
 * Suspend lambda that registers a ThrowingLambda2 wrapping the captured action with the listeners
 * of the owner's action store. create copies the captured values onto a new completion, and invoke
 * runs a fresh copy with a Unit result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

class ListenerRegistrationLambda(
    val owner: StoreOwner,
    val action: ActionRequest,
    val resultRef: Ref.a,
    val store: NotificationConfig2,
    completion: Continuation<Any?>?,
) : SuspendLambda(1, completion), Function1<Continuation<Unit>, Any?> {

    override fun create(completion: Continuation<*>): Continuation<Unit> =
        ListenerRegistrationLambda(owner, action, resultRef, store, completion as Continuation<Any?>)

    override fun invoke(completion: Continuation<Unit>): Any? =
        (create(completion) as ListenerRegistrationLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows any failure passed in before the registration happens.
        result.getOrThrow()
        val store = owner.actionStore as ActionStore
        store.listeners.register(ThrowingLambda2(action))
        return Unit
    }
}
