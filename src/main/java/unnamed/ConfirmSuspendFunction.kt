/*
 * Suspending wrapper that casts the three Ref holders' elements to a request key, callback and
 * result, then hands them with the other arguments to confirm.
 */
package unnamed

import kotlin.jvm.internal.Ref

suspend fun ConfirmationFlow.confirmSuspendFunction(
    dialogRef: Ref.ObjectRef<*>,
    callbackRef: Ref.ObjectRef<*>,
    scope: ConfirmScope,
    payload: Any?,
    resultRef: Ref.ObjectRef<*>,
    listener: ConfirmListener
): Any? {
    return confirm(
        dialogRef.element as RequestKey,
        callbackRef.element as ConfirmCallback,
        scope,
        payload,
        resultRef.element as ConfirmResult,
        listener
    )
}
