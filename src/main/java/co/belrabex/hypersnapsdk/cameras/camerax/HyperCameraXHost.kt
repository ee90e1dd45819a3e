package co.belrabex.hypersnapsdk.cameras.camerax

import androidx.camera.core.o_2

import co.belrabex.hypersnapsdk.utils.HVLogUtils

import java.io.File

import l9.a_2

/**
 *
 * This is a class / Interface necessary to be implemented in order for
 * HyperCameraX to work
 *
 */
abstract class HyperCameraXHost {

    companion object{
        /**
         * Log tag for this class's debug messages.
         */
        private const val TAG = "HyperCameraXHost"
    }

    /**
     * Gets the reported number of megapixels for the preview
     */
    abstract fun getPreviewMegapixels(): Float

    /**
     * Gets the reported number of megapixels for the picture
     */
    abstract fun getPictureMegapixels(): Float

    /**
     * Gets the directory where pictures are saved. The pictures are
     * saved inside that directory
     */
    abstract fun getPhotoDirectory(): File?

    /**
     * Gets the filename to use for the picture created in the provided
     * photoDirectory. If the directory is null, this will be used as the absolute path
     */
    abstract fun getPhotoFilename(): String

    /**
     * Gets the known photo aspect ratio
     */
    abstract fun getAspectRatio(): Int

    /**
     * Gets the file as the photo path, after combining both the photoDirectory and
     * photoFileName
     */
    fun getPhotoPath(): File {
        // Only folders are created here; the picture file itself is neither created nor checked.
        HVLogUtils.d(TAG, "getPhotoPath() called")
        // Read once so the folder created and the folder in the returned path are the same value.
        val dir = getPhotoDirectory()
        // Creates missing parent folders before the path is handed out. The result is ignored, so
        // an existing folder and a failed creation both fall through to the return.
        dir?.mkdirs()
        // With a null directory, File(null, name) uses the filename alone, relative to the working
        // directory unless it is absolute.
        return File(dir, getPhotoFilename())
    }

    /**
     * Check if the user wants HyperSDKCameraX to capture high resolution images
     */
    abstract fun isShouldCaptureHighResolutionImage(): Boolean

    //Callback events
    /**
     * The camera manager reports the number of cameras found.
     */
    abstract fun onCamerasFound(cameraCount: Int)

    /**
     * The camera has been initialized and is ready for the user.
     */
    abstract fun onReady()

    /**
     * A new picture was taken, but it failed to process for whatever reason.
     */
    abstract fun onPictureFailed()

    /**
     * A new picture was taken and saved, provides the saved File
     */
    abstract fun onPictureSaved(file: File)

    /**
     * A new picture was taken and is starting to be processed. If the user is showing a
     * spinner, this would be a good time for it to appear.
     */
    abstract fun onPictureTaken()

    /**
     * A new picture was taken and is finished processing.
     */
    abstract fun onPictureReady(bytes: ByteArray?)

    /**
     * A new preview frame is available.
     */
    abstract fun onNewPreviewFrame(data: o_2)

    /**
     * The camera has changed.
     */
    abstract fun onCameraFlipCallback()

    /**
     * The layout has been updated, and the view dimensions have changed
     */
    abstract fun onLayoutChange()

    /**
     * The view has been measured and these are the updated dimensions
     */
    abstract fun onViewDimensionChange(width: Int, height: Int)

    /**
     * You can use this to show a crosshair or any other UI
     * feature that needs to update whenever a new focus gesture is detected
     * on the screen.
     */
    abstract fun showCrossHair(x: Float, y: Float, success: Boolean)

    /**
     * Invoked once the maximum zoom level is known.
     */
    abstract fun zoomMaxLevel(maxLevel: Int)

    /**
     * A face is detected
     */
    abstract fun onFaceDetection(rawFaces: Array<a_2>?)

}
