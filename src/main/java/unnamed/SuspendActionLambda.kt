/*
 * Suspend lambda run as a two-step state machine. The first run sets label to 1 and returns
 * whatever owner.repository.api.fetch gives, which may be the suspend marker. invoke builds a
 * fresh copy for each call, so every call starts at label 0.
 */
package unnamed

import kotlin.Unit

public class SuspendActionLambda(
    public val owner: ApplicationHolder,
    completion: Continuation3<SuspendActionLambda>?,
) : esb(2, completion), Function2<co2, Continuation3<Unit>, Any?> {
  public var label: Int = 0

  public override fun create(value: Any?, completion: Continuation3<*>): Continuation3<*> =
      SuspendActionLambda(owner, completion as Continuation3<SuspendActionLambda>)

  public override fun invoke(scope: co2, continuation: Continuation3<Unit>): Any? =
      (create(scope, continuation) as SuspendActionLambda).invokeSuspend(Unit)

  public override fun invokeSuspend(result: Any?): Any? {
    when (label) {
      0 -> {
        label = 1
        return owner.repository.api.fetch(this)
      }
      // Resumed after the fetch suspended: its result is the lambda's result.
      1 -> return result
      else -> {
        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
        return null
      }
    }
  }
}
