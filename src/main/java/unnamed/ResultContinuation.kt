package unnamed

import kotlin.jvm.internal.Ref

class ResultContinuation(
  @JvmField val `this$0`: ItemListLoader,
  `$continuation`: nj2<Any?>?
) : pj2(`$continuation`) {
  @JvmField
  public var `L$0`: List<*>? = null

  @JvmField
  public var `L$1`: ListItem? = null

  @JvmField
  public var `L$2`: Ref.b? = null

  @JvmField
  public var `L$3`: List<*>? = null

  @JvmField
  public var `L$4`: ListItem? = null

  @JvmField
  public var `I$0`: Int = 0

  @JvmField
  public var `I$1`: Int = 0

  @JvmField
  public var `result`: Any? = null

  @JvmField
  public var label: Int = 0

  public override fun invokeSuspend(`$result`: Any?): Any? {
    this.`result` = `$result`;
    // Setting the sign bit marks the frame as resuming, following the usual Kotlin coroutine
    // state-machine pattern.
    this.label = this.label or Integer.MIN_VALUE;
    return this.`this$0`.loadItems(null, 0, null, this)
  }
}
