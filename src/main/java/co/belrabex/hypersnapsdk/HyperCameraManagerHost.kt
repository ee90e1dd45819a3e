/*
 * Declares what an embedding screen must supply to HyperCameraManager: callbacks for camera
 * events, plus values the engines ask for, such as file names, megapixels and aspect ratio. The
 * manager reaches these members through its two listener objects. photoPath is the one concrete
 * member, and it combines two of the abstract values.
 */
package co.belrabex.hypersnapsdk

import co.belrabex.hypersnapsdk.utils.HVLogUtils
import java.io.File
import androidx.camera.core.ImageProxy

abstract class HyperCameraManagerHost {
    abstract fun onError(error: Throwable)
    abstract fun onReady()
    abstract fun onPictureSaved(file: File)
    abstract fun release()
    abstract fun onPictureReady(data: ByteArray?)
    abstract fun onPictureTaken()
    abstract fun onPictureFailed2()
    abstract fun onNewPreviewFrame(data: ByteArray?, width: Int, height: Int, orientation: Int, rotation: Int, rgbData: ByteArray?)
    abstract fun onImageCaptured(imageProxy: ImageProxy)
    abstract fun onCaptureOutput(output: HyperCameraProbeOutput)
    abstract fun onLayoutChange()
    abstract fun onCameraFlip()
    abstract fun onCamerasFound(count: Int)
    abstract fun onFlashTorchOn()
    abstract fun onFlashOn()
    abstract fun onFlashNull()
    abstract fun onFlashAuto()
    abstract fun onFlashOff()
    abstract fun onViewDimensionChange(width: Int, height: Int)
    abstract fun onFilterMode(mode: Int, description: String)
    abstract fun onPictureSizeSet(width: Int, height: Int)
    abstract fun setScreenFlashOff()
    abstract fun setScreenFlashOn()
    abstract val photoDirectory: File?
    abstract val photoFilename: String
    abstract val previewMegapixels: Float
    abstract val pictureMegapixels: Float
    abstract fun setVideoLength(length: Long)
    abstract val aspectRatio: Int
    abstract fun showCrossHair(x: Float, y: Float, isVisible: Boolean)
    abstract val videoFilename: String
    abstract val isShouldCaptureHighResolutionImage: Boolean
    abstract fun onVideoSaved(file: File)
    abstract fun setMaxZoom(zoomMax: Int)

    /**
     * Computed on each read: it creates the directory if missing, without checking whether that
     * worked, then joins the file name. With a null directory the result is just the file name as
     * a relative path.
     */
    val photoPath: File
        get() {
            HVLogUtils.d("HyperCameraManagerHost", "df4a8493f6e9b571ce80e1e8abc00046141964ff2850274d710dd73a10501200")
            val file = photoDirectory
            file?.mkdirs()
            return File(file, photoFilename)
        }

    companion object
}
