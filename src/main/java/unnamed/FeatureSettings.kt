/*
 * Immutable camera configuration covering mode, bit depth, video stabilization, HDR and high-speed
 * flags, feature-combination flags and the target frame-rate range.
 */
package unnamed

import android.util.Range
import androidx.camera.core.impl.stabilization.VideoStabilization

data class FeatureSettings(
    val cameraMode: Int,
    val requiredMaxBitDepth: Int,
    val hasVideoCapture: Boolean,
    val videoStabilization: VideoStabilization,
    val isUltraHdrOn: Boolean,
    val isHighSpeedOn: Boolean,
    val isFeatureComboInvocation: Boolean,
    val requiresFeatureComboQuery: Boolean,
    val targetFpsRange: Range<Int>,
    val isStrictFpsRequired: Boolean
)
