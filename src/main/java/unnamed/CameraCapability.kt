package unnamed

import androidx.camera.core.CameraSelector
import androidx.camera.video.Quality

/** A camera the capture screen can record with and the video qualities it supports, best first. */
data class CameraCapability(val cameraSelector: CameraSelector, val qualities: List<Quality>)
