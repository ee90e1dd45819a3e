/*
 * Wraps two camera back ends behind one set of calls. The config's API type is read once at
 * construction and picks one of them: a CameraX engine with a PreviewView, or a legacy camera view
 * tuned through the global CameraFeatures settings. createView builds the chosen view, stores it
 * in the matching field and starts the engine, so it must run before the other calls. Most of
 * those calls go through safe calls and do nothing while the field is null. Events from either
 * engine reach the host through one of two listener objects. release clears the field, after which
 * isReleased reports true and a new view needs createView.
 */
package co.belrabex.hypersnapsdk

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.hardware.Camera
import android.view.MotionEvent
import android.view.View
import androidx.camera.view.PreviewView
import co.belrabex.hypersnapsdk.activities.HVFaceActivity
import co.belrabex.hypersnapsdk.helpers.SPHelper
import co.belrabex.hypersnapsdk.utils.HVLogUtils
import androidx.camera.core.ImageProxy
import java.io.File
import unnamed.CameraEngine1
import unnamed.CameraEngine2
import unnamed.CameraFeatures
import unnamed.CameraViewListener
import unnamed.LegacyCameraView

/**
 * The activity must be an HVFaceActivity, since both view builders cast it to read the camera view
 * tag.
 */
class HyperCameraManager(
    private val context: Context,
    private val activity: Activity,
    private val config: HyperCameraManagerConfig,
    private val host: HyperCameraManagerHost
) {
    /**
     * Set only by createCameraView and cleared by release; it stays null on the CameraX path.
     */
    private var cameraView: LegacyCameraView? = null
    /**
     * Set by createCameraXView and never cleared, so getCameraView can still return it after
     * release.
     */
    private var previewView: PreviewView? = null
    /**
     * Created and started in createCameraXView; null before that and after release or a CameraX
     * stopPreview.
     */
    private var cameraXEngine: HyperCameraX? = null
    /**
     * Fixed for the manager's life; every public method that differs per back end branches on it.
     */
    private val useCameraX = config.camera == CameraApiType.CAMERAX

    /**
     * Converts the touch to fractions of the view size, so a tap at (540, 960) in a 1080 by 1920
     * view focuses at (0.5, 0.5); CameraX ignores touches here.
     */
    fun handleTouch(event: MotionEvent, camViewWidth: Int, camViewHeight: Int) {
        if (!useCameraX) {
            cameraView?.focusAt(event.x / camViewWidth, event.y / camViewHeight)
        }
    }

    /**
     * CameraX is reported as supported without any check; the legacy path asks CameraFeatures.
     */
    fun isCameraSupported(): Boolean {
        return if (useCameraX) {
            true
        } else {
            CameraFeatures.isCameraAvailable()
        }
    }

    /**
     * Closes the camera through LegacyCameraView's static call only when a view exists, and keeps
     * the view reference, unlike release.
     */
    fun releaseCamera() {
        if (!useCameraX) {
            cameraView?.let { LegacyCameraView.closeCamera() }
        }
    }

    /** Takes a picture; the host gets it through onPictureReady. */
    fun capture() {
        if (useCameraX) {
            cameraXEngine?.capture()
        } else {
            cameraView?.capture()
        }
    }

    /** Switches between the front and back camera. */
    fun flipCamera() {
        // CameraX flips inside its engine, while the legacy path restarts the view and tells the
        // host about the flip itself.
        if (useCameraX) {
            cameraXEngine?.flip()
        } else {
            cameraView?.apply {
                stop()
                // The view opens the other lens when it starts again.
                isFrontFacing = !isFrontFacing
                start()
            }
            host.onCameraFlip()
        }
    }

    /** True once the camera is released (or was never created). */
    fun isReleased(): Boolean =
        if (useCameraX) cameraXEngine == null else cameraView?.camera == null

    /**
     * Resumes frame analysis without touching the preview; stopDetection is the matching pause.
     */
    fun resumeDetection() {
        if (useCameraX) {
            cameraXEngine?.resumeProbing()
        } else {
            cameraView?.camera?.resumeDetection()
        }
    }

    /**
     * CameraX restarts with pause then resume because its stopPreview releases the engine, which
     * startPreview does not recreate; the legacy path stops and starts the view.
     */
    fun restartPreview() {
        if (useCameraX) {
            cameraXEngine?.pause()
            cameraXEngine?.resume()
        } else {
            stopPreview()
            startPreview()
        }
    }

    /**
     * On CameraX this is a full release that drops the engine, so the preview comes back only
     * through a new createView; the legacy view is only stopped.
     */
    fun stopPreview() {
        if (useCameraX) {
            release()
        } else {
            cameraView?.stop()
        }
    }

    /**
     * Does nothing on CameraX; resumeCamera or restartPreview restart the preview there.
     */
    fun startPreview() {
        if (!useCameraX) {
            cameraView?.start()
        }
    }

    /**
     * Unlike stopPreview, the CameraX engine is kept here, so resumeCamera can continue it.
     */
    fun pauseCamera() {
        if (useCameraX) {
            cameraXEngine?.pause()
        } else {
            cameraView?.stop()
        }
    }

    /**
     * Runs only when the config's default zoom is on; on the legacy path only CameraEngine1 is
     * reset, and only while CameraFeatures zoom is enabled.
     */
    fun resetZoom2() {
        if (config.defaultZoom.useZoom) {
            if (useCameraX) {
                cameraXEngine?.resetZoom()
            } else {
                // Legacy engine: the zoom is reset through the camera parameters
                HVLogUtils.d("jj1", "resetZoom() called")
                if (!CameraFeatures.useCameraEngine2) {
                    val engine = CameraEngine1.getInstance()
                    HVLogUtils.d("CameraEngine1", "resetZoom() called")
                    if (CameraFeatures.zoomEnabled) {
                        // The zoom is changed on a parameters object read from the camera, and the
                        // object is then assigned back so the change reaches the camera.
                        val parameters = engine.camera.parameters
                        parameters.setZoom(1)
                        engine.camera.parameters = parameters
                    }
                }
            }
        }
    }

    fun resumeCamera() {
        if (useCameraX) {
            cameraXEngine?.resume()
        } else {
            cameraView?.start()
        }
    }

    /**
     * Call once before the other methods; useCameraX picks which builder runs and which field gets
     * filled.
     */
    fun createView(): View =
        if (useCameraX) createCameraXView() else createCameraView()

    /**
     * Touches only the legacy flash; on CameraX this does nothing, whereas turnOffFlash covers
     * both back ends.
     */
    fun disableFlash() {
        if (!useCameraX) {
            cameraView?.let { it.flash.disable() }
        }
    }

    fun turnOffFlash() {
        if (useCameraX) {
            cameraXEngine?.turnOffFlash()
        } else {
            cameraView?.let { it.flash.disable() }
        }
    }

    /**
     * Makes the same calls as enableFlash.
     */
    fun turnOnFlash() {
        if (useCameraX) {
            cameraXEngine?.turnOnFlash()
        } else {
            cameraView?.turnOnFlash()
        }
    }

    /**
     * The legacy branch releases the view's camera if it has one and drops the view, so later
     * calls through cameraView do nothing and isReleased returns true.
     */
    fun release() {
        if (useCameraX) {
            cameraXEngine?.release()
            cameraXEngine = null
        } else {
            cameraView?.apply {
                if (camera != null) {
                    camera.release()
                }
                cameraView = null
            }
        }
    }

    /**
     * Writes to the CameraFeatures state shared through that type rather than to this manager's
     * view; does nothing on CameraX.
     */
    fun setZoom(level: Float) {
        if (!useCameraX) {
            CameraFeatures.setZoom(level)
        }
    }

    /** Turns the legacy engine's zoom on or off; CameraX keeps its own zoom. */
    fun enableZoom(enabled: Boolean) {
        if (!useCameraX) {
            CameraFeatures.zoomEnabled = enabled
        }
    }

    fun enableFlash() {
        if (useCameraX) {
            cameraXEngine?.turnOnFlash()
        } else {
            cameraView?.turnOnFlash()
        }
    }

    /**
     * Applies the manager's config to the ready camera: zoom on the legacy engine follows the
     * default-zoom setting and, when it is on, the default zoom level is set.
     */
    fun applySettings() {
        // For example, useZoom true with zoomLevel 1.5 enables zoom and sets 1.5, and zoomLevel 0
        // enables zoom without setting a level; on CameraX both calls do nothing.
        enableZoom(config.defaultZoom.useZoom)
        if (config.defaultZoom.useZoom && config.defaultZoom.zoomLevel > 0.0) {
            setZoom(config.defaultZoom.zoomLevel.toFloat())
        }
    }

    fun setUseEnhancedFeatures(shouldUse: Boolean) {
        if (!useCameraX) {
            CameraFeatures.setUseEnhancedFeatures(shouldUse)
        }
    }

    /**
     * Pauses frame analysis on either back end; resumeDetection restarts it.
     */
    fun stopDetection() {
        if (useCameraX) {
            cameraXEngine?.stopProbing()
        } else {
            cameraView?.let { it.camera.stopDetection() }
        }
    }

    /**
     * Returns whichever view createView built, or null before that; after release the CameraX
     * preview is still returned but the legacy view is not.
     */
    fun getCameraView(): View? =
        if (useCameraX) previewView else cameraView

    /**
     * Passed to LegacyCameraView.create; each override hands the legacy view's event or value
     * request to the host.
     */
    private val listener = object : CameraViewListener {
        override fun flashScreen() {
            host.setScreenFlashOn()
        }

        override fun getAspectRatio(): Int = host.aspectRatio

        fun getCurrentVideoLength(length: Long) {
            host.setVideoLength(length)
        }

        override fun getPhotoDirectory(): File? = host.photoDirectory

        override fun getPhotoFilename(): String = host.photoFilename

        // Reading photoPath on the host also creates the photo directory each time.
        override fun getPhotoPath(): File = host.photoPath

        override fun getPictureMegapixels(): Float = host.pictureMegapixels

        override fun getPreviewMegapixels(): Float = host.previewMegapixels

        override fun getVideoFilename(): String = host.videoFilename

        override fun isShouldCaptureHighResolutionImage(): Boolean =
            host.isShouldCaptureHighResolutionImage

        override fun onCameraFlipCallback() {
            host.onCameraFlip()
        }

        override fun onCamerasFound(count: Int) {
            host.onCamerasFound(count)
        }

        fun onFaceDetection(faces: Array<Camera.Face>?) = Unit

        override fun onFilterMode(mode: Int, description: String) {
            host.onFilterMode(mode, description)
        }

        override fun onFlashAuto() {
            host.onFlashAuto()
        }

        override fun onFlashNull() {
            host.onFlashNull()
        }

        override fun onFlashOff() {
            host.onFlashOff()
        }

        override fun onFlashOn() {
            host.onFlashOn()
        }

        override fun onFlashTorchOn() {
            host.onFlashTorchOn()
        }

        override fun onLayoutChange() {
            host.onLayoutChange()
        }

        override fun onNewPreviewFrame(
            data: ByteArray?,
            width: Int,
            height: Int,
            orientation: Int,
            rotation: Int,
            rgbData: ByteArray?,
        ) {
            host.onNewPreviewFrame(data, width, height, orientation, rotation, rgbData)
        }

        override fun onPictureFailed() {
            host.onPictureFailed2()
        }

        override fun onPictureReady(byteArray: ByteArray?) {
            host.onPictureReady(byteArray)
        }

        override fun onPictureSaved(file: File) {
            host.onPictureSaved(file)
        }

        override fun onPictureSizeSet(width: Int, height: Int) {
            host.onPictureSizeSet(width, height)
        }

        fun onPictureTaken() {
            host.onPictureTaken()
        }

        override fun onReady() {
            host.onReady()
        }

        fun onVideoSaved(file: File) {
            host.onVideoSaved(file)
        }

        override fun onViewDimensionChange(width: Int, height: Int) {
            host.onViewDimensionChange(width, height)
        }

        override fun setScreenFlashOff() {
            host.setScreenFlashOff()
        }

        fun setScreenFlashOn() {
            host.setScreenFlashOn()
        }

        override fun showCrossHair(x: Float, y: Float, isVisible: Boolean) {
            host.showCrossHair(x, y, isVisible)
        }

        override fun zoomMaxLevel(level: Int) {
            host.setMaxZoom(level)
        }
    }

    /**
     * Passed to HyperCameraX as its callback; each override hands a CameraX event to a host
     * method, and the pairings differ from the legacy listener's, e.g. onStart calls onCameraFlip
     * and getFrameCount returns aspectRatio.
     */
    private val frameListener = object : CameraCallback() {
        override fun onError(error: Throwable) {
            host.onError(error)
        }

        override fun isReady(): Boolean = host.isShouldCaptureHighResolutionImage

        override fun onStart() {
            host.onCameraFlip()
        }

        override fun onStop() {
            host.onPictureFailed2()
        }

        override fun release() {
            host.onReady()
        }

        override fun onTargetSize(width: Int, height: Int) {
            host.onViewDimensionChange(width, height)
        }

        override fun onData(data: ByteArray?) {
            host.onPictureReady(data)
        }

        override fun onFrameCount(count: Int) {
            host.onCamerasFound(count)
        }

        override fun onImage(imageProxy: ImageProxy) {
            host.onImageCaptured(imageProxy)
        }

        override fun getFrameCount(): Int = host.aspectRatio

        override fun onResolution(width: Int, height: Int) {
            host.onPictureSizeSet(width, height)
        }

        override fun onOutput(output: HyperCameraProbeOutput) {
            host.onCaptureOutput(output)
        }
    }

    /**
     * The preview is stored before the engine is built so getCameraView can return it; the engine
     * gets every config part except the API type and starts at once.
     */
    private fun createCameraXView(): View {
        val preview = PreviewView(context, null).apply {
            contentDescription = (activity as HVFaceActivity).camViewTag
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            previewView = this
        }
        cameraXEngine = HyperCameraX(
            context = context,
            previewStreamView = preview,
            callback = frameListener,
            config = HyperCameraXConfig(
                cameraPosition = config.cameraPosition,
                defaultZoom = config.defaultZoom,
                hyperPreviewConfig = config.hyperPreviewConfig,
                cameraProbeConfig = config.cameraProbeConfig
            )
        ).also { it.startCamera() }
        return preview
    }

    /**
     * Creates the legacy view facing front when the config asks for it, then sets the global
     * CameraFeatures state: display size and the preview-callback flag before initialize, then the
     * last used resolution from SPHelper and the randomise flag.
     */
    private fun createCameraView(): View {
        val view = LegacyCameraView.create(
            context,
            listener,
            config.cameraPosition == CameraLensFacing.FRONT
        ).apply {
            setup()
            contentDescription = (activity as HVFaceActivity).camViewTag
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            cameraView = this
        }
        val point = Point()
        activity.windowManager.defaultDisplay.getSize(point)
        CameraFeatures.setDisplaySize(point)
        CameraFeatures.setNeedPreviewCallback(config.hyperPreviewConfig.needPreviewCallback)
        CameraFeatures.initialize()
        val lastUsedCameraResolution = SPHelper.getLastUsedCameraResolution()
        val width = lastUsedCameraResolution.width
        val height = lastUsedCameraResolution.height
        HVLogUtils.d("jj1", "setLastUsedResolution() called with: width = [$width], height = [$height]")
        CameraFeatures.lastUsedWidth = width
        CameraFeatures.lastUsedHeight = height
        val shouldRandomize = config.hyperPreviewConfig.randomiseResolution
        HVLogUtils.d("jj1", "setShouldRandomize() called with: shouldRandomize = [$shouldRandomize]")
        CameraFeatures.shouldRandomize = shouldRandomize
        // Enhanced features are only switched on here, on whichever engine CameraFeatures selects;
        // a false setting leaves both engines as they were.
        if (config.hyperPreviewConfig.enhancedFeatures) {
            HVLogUtils.d("jj1", "setUseEnhancedCameraFeatures() called with: enhancedCameraFeatures = [true]")
            if (CameraFeatures.useCameraEngine2) {
                CameraEngine2.getInstance().useEnhancedCamera = true
            } else {
                val engine = CameraEngine1.getInstance()
                HVLogUtils.d("CameraEngine1", "setUseEnhancedCamera() called with: enhancedCamera = [true]")
                engine.useEnhancedCamera = true
            }
        }
        return view
    }

    companion object
}
