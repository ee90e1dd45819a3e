@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/**
 * Continuation for a suspending call of [GiftRepository2]; on resume it stores the result,
 * sets the sign bit of [labelBits] and re-enters the call.
 */
class ResumeContinuation2(
  @JvmField val machine: GiftRepository2,
  completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
  @JvmField var result: Any? = null

  @JvmField var labelBits: Int = 0

  /**
   * Holds the flag across suspension points.
   */
  @JvmField var ref: Ref.BooleanRef? = null

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    // Stores the Result wrapper itself, not the unwrapped value.
    this.result = result
    // Setting the sign bit (Int.MIN_VALUE) marks this call as a resumption for process.
    labelBits = labelBits or (Int.MIN_VALUE)
    return machine.process(this)
  }
}
