/*
 * Wraps a camera id, an extension id and nullable extension characteristics, and answers typed
 * lookups for them. The four lazy values share one initializer class, told apart by an index from
 * 0 to 3. PUBLICATION mode lets several threads run an initializer at once but keeps the first
 * result stored.
 */
package unnamed

import android.hardware.camera2.CameraExtensionCharacteristics

import java.util.LinkedHashMap

import kotlin.Lazy
import kotlin.reflect.KClass

/**
 * Holds a camera id, an extension id and the extension characteristics of that camera.
 */
public class CameraExtensionInfo(
    public val cameraId: String,
    public val extensionId: Int,
    public val characteristics: CameraExtensionCharacteristics?,
    core: uv3
) : CameraExtensionCharacteristicsProvider {
  init {
    LinkedHashMap<Any, Any>()
    LinkedHashMap<Any, Any>()
    LinkedHashMap<Any, Any>()
  }

  public val previewSizes: Lazy<Any?> =
      lazy(LazyThreadSafetyMode.PUBLICATION, CameraExtensionInfoInitializer(this, 0))
  public val captureSizes: Lazy<Any?> =
      lazy(LazyThreadSafetyMode.PUBLICATION, CameraExtensionInfoInitializer(this, 1))
  public val supportedFormats: Lazy<Any?> =
      lazy(LazyThreadSafetyMode.PUBLICATION, CameraExtensionInfoInitializer(this, 2))
  public val extensionSizes: Lazy<Any?> =
      lazy(LazyThreadSafetyMode.PUBLICATION, CameraExtensionInfoInitializer(this, 3))

  /**
   * Only a request for CameraExtensionCharacteristics gets the stored value, which may itself be
   * null; any other class gives null.
   */
  @Suppress("UNCHECKED_CAST")
  public override fun <T : Any> getCharacteristicsFor(type: KClass<T>): T? =
      if (type == CameraExtensionCharacteristics::class) characteristics as T? else null
}
