/*
 * Continuation that stores the resumed result, sets the top bit of state as a resume marker, and
 * then calls owner.execute again with itself.
 */
package unnamed

import kotlin.jvm.internal.Ref

public class SuspendResultContinuation2(
    public val owner: DbHolder,
    completion: Continuation3<SuspendResultContinuation2>?,
) : pj2(completion) {
  public var ref: Ref.ObjectRef<Any?>? = null

  public var result: Any? = null

  public var state: Int = 0

  public override fun invokeSuspend(result: Any?): Any? {
    this.result = result
    this.state = this.state or Int.MIN_VALUE
    return owner.execute(0, this@SuspendResultContinuation2)
  }
}
