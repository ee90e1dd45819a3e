package unnamed

import java.util.concurrent.Executor

/**
 * Thread configuration in which only the camera executor can be set; every other executor,
 * handler and scope is always null.
 */
public data class ThreadConfig(
    public val defaultCameraExecutor: Executor? = null
) {
  /**
   * Only defaultCameraExecutor is compared, because every other field is always null.
   */
  public override fun equals(other: Any?): Boolean { return when {
      this@ThreadConfig === (other) -> true
      other !is ThreadConfig -> false
      other.defaultCameraExecutor != (this@ThreadConfig.defaultCameraExecutor) -> false
      else -> true
  } }

  /**
   * 29791 is 31³, one factor for each always-null field listed before it. A null executor hashes
   * to 0.
   */
  public override fun hashCode(): Int =
      this@ThreadConfig.defaultCameraExecutor.hashCode() * 29791

  public override fun toString(): String = ("ThreadConfig(defaultLightweightExecutor=null" +
      ", defaultBackgroundExecutor=null, defaultBlockingExecutor=null, defaultCameraExecutor="
      + this.defaultCameraExecutor + ", defaultCameraHandler=null" +
      ", defaultCameraHandlerFn=null, testOnlyScope=null)")
}
