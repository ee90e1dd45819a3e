package unnamed

import androidx.camera.camera2.compat.StreamConfigurationMapCompat
import androidx.camera.camera2.pipe.CameraMetadata

/** What the camera quirk list is built from: the camera's metadata and its stream configurations. */
class CameraInfoHolder(
    @JvmField val metadata: CameraMetadata?,
    @JvmField val profileSource: StreamConfigurationMapCompat
)
