/*
 * Holds the two nullable results of waiting for a camera to open.
 */
package unnamed

data class AwaitOpenCameraResult(
  val cameraDeviceWrapper: CaptureConfig?,
  val androidCameraState: CameraState?
)
