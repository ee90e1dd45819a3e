/*
 * Pairs a 3A status with its frame metadata, which may be null.
 */
package unnamed

import androidx.camera.camera2.pipe.FrameMetadata
import androidx.camera.camera2.pipe.Result3A.Status

data class Result3A(
    val status : Status,
    val frameMetadata : FrameMetadata?
)
