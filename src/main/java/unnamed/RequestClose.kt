/*
 * Camera event carrying the Camera2 it concerns; equality compares that camera.
 */
package unnamed

data class RequestClose(val activeCamera: Camera2) : CameraEvent()
