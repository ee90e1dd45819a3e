/*
 * A suspend lambda that queries the notification table for the android_notification_id of the
 * newest row that matches a selection. It passes the `$some` ref to a NotificationCallback. invoke
 * builds a fresh copy through create and runs it with Unit. The copy holds the same refs, so the
 * copy and its creator share `$selection` and `$some`.
 */
package unnamed

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

class NotificationQueryLambda(
  @JvmField val `$dbHelper`: NotificationDbHelper,
  @JvmField val `$selection`: Ref.ObjectRef<String>,
  @JvmField val `$selectionArgs`: Array<String>,
  @JvmField val `$some`: Ref.ObjectRef<Int>,
  `$completion`: nj2<Any?>?
) : esb(2, `$completion`), Function2<Any?, Any?, Any?> {
  public override fun invoke(p1: Any?, p2: Any?): Any? {
    return (create(p1 as co2, p2 as nj2<*>) as NotificationQueryLambda).invokeSuspend(Unit)
  }

  public override fun create(`value`: Any?, `completion`: nj2<*>): nj2<Unit> {
    return NotificationQueryLambda(this.`$dbHelper`, this.`$selection`, this.`$selectionArgs`,
        this.`$some`, `completion` as nj2<Any?>) as nj2<Unit>
  }

  public override fun invokeSuspend(`$result`: Any?): Any? {
    // created_time DESC with limit "1" reads at most the newest matching row. The selection ref's
    // element is cast to String, so a null element fails here.
    DatabaseQueries.query((this.`$dbHelper`.databaseProvider as DatabaseProvider).getDatabase(), "notification",
        arrayOf("android_notification_id"), this.`$selection`.`element` as String,
        this.`$selectionArgs`, "created_time DESC", "1",
        NotificationCallback(this.`$some`), 48);
    return Unit
  }
}
