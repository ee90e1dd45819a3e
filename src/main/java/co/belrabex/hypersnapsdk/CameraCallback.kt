/*
 * Defines an abstract listener that a camera component reports to, covering frame counts, sizes,
 * probe output, errors, raw image data, readiness checks and its start, stop and release
 * lifecycle; every member is abstract.
 */
package co.belrabex.hypersnapsdk

import androidx.camera.core.ImageProxy

abstract class CameraCallback {
    abstract fun getFrameCount(): Int
    abstract fun onFrameCount(count: Int)
    abstract fun onResolution(width : Int, height: Int)
    abstract fun onOutput(output: HyperCameraProbeOutput)
    abstract fun onError(error: Throwable)
    abstract fun onImage(imageProxy: ImageProxy)
    abstract fun onData(data: ByteArray?)
    abstract fun onTargetSize(width: Int, height: Int)
    abstract fun isReady(): Boolean
    abstract fun onStart()
    abstract fun onStop()
    abstract fun release()


    companion object
}
