/*
 * Holds one camera frame's size, view size, orientation and rotation together with its raw, RGB or
 * ImageProxy data, any of which may be null.
 */
package co.belrabex.hypersnapsdk

import androidx.camera.core.ImageProxy

internal data class CameraProperties(
    val width: Int,
    val height: Int,
    val viewWidth: Int,
    val viewHeight: Int,
    val rgbDataLength: Long,
    val orientation: Int,
    val rotation: Int,
    val data: ByteArray?,
    val rgbData: ByteArray?,
    val imageProxy: ImageProxy?,
    val isFrontFacingCam: Boolean,
    val isCapturedFramePreviewed: Boolean
)
