/*
 * Pairs a camera graph config with an untyped stream config map as one value.
 */
package unnamed

import androidx.camera.camera2.pipe.CameraGraph

data class CameraGraphCreationResult(
    val config: CameraGraph.Config,
    val streamConfigMap: Map<*, *>,
)
