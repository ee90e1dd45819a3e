/*
 * Coroutine body that looks up the group id stored for one Android notification id. Calling invoke
 * builds a fresh instance through create with the same repository, id and ref, then runs
 * invokeSuspend, which queries the notification table and hands the rows to GroupIdCapture.
 */
package unnamed

import kotlin.jvm.internal.Ref

class NotificationGroupSuspendLambda(
    private val repository: DbHolder,
    private val notificationId: Int,
    private val groupIdRef: Ref.ObjectRef<String>,
    completion: Continuation3<*>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation3<Any?>, Any?> {

    override fun create(value: Any?, completion: Continuation3<*>): Continuation3<*> {
        return NotificationGroupSuspendLambda(
            repository = repository,
            notificationId = notificationId,
            groupIdRef = groupIdRef,
            completion = completion
        )
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation3<Any?>): Any? {
        return (create(p1, p2) as NotificationGroupSuspendLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        // Reads the group id of the notification into groupIdRef
        DbQuery.select(
            (repository.dbProvider as DatabaseProvider).database(),
            "notification",
            arrayOf("group_id"),
            "android_notification_id = $notificationId",
            null,
            null,
            null,
            GroupIdCapture(groupIdRef),
            248
        )
        // The return value is always Unit; callers read the outcome from groupIdRef instead.
        return Unit
    }
}
