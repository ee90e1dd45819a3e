// Stand-in for the capture SDK's CameraX camera (a device): it shows and hands on an image instead of camera frames.
package co.belrabex.hypersnapsdk

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.media.Image
import android.os.Handler
import android.os.Looper
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import androidx.camera.view.PreviewView
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

class HyperCameraX(
    private val context: Context,
    private val previewStreamView: PreviewView,
    private val callback: CameraCallback,
    private val config: HyperCameraXConfig
) {
    /** Gives the camera its picture: the frame of the given size the camera "sees". */
    fun interface ImageSource {
        fun image(width: Int, height: Int): Bitmap
    }

    private val handler = Handler(Looper.getMainLooper())
    private var started = false
    private var paused = false
    private var probing = true
    private var flashOn = false
    private var lensFacing = config.cameraPosition

    private val frameTask = object : Runnable {
        override fun run() {
            if (!started || paused) return
            if (probing) callback.onImage(BitmapImageProxy(currentImage(), System.nanoTime()))
            handler.postDelayed(this, FRAME_INTERVAL_MS)
        }
    }

    private fun currentImage(): Bitmap =
        (imageSource ?: DEFAULT_SOURCE).image(WIDTH, HEIGHT)

    fun startCamera() {
        if (started) return
        started = true
        paused = false
        callback.onFrameCount(1)
        callback.onResolution(WIDTH, HEIGHT)
        callback.onTargetSize(WIDTH, HEIGHT)
        previewStreamView.background = BitmapDrawable(context.resources, currentImage())
        callback.onStart()
        callback.release()
        handler.postDelayed(frameTask, FRAME_INTERVAL_MS)
    }

    fun stopCamera() {
        started = false
        handler.removeCallbacks(frameTask)
        callback.onStop()
    }

    fun pause() {
        paused = true
        handler.removeCallbacks(frameTask)
    }

    fun resume() {
        if (!started) {
            startCamera()
            return
        }
        paused = false
        handler.removeCallbacks(frameTask)
        handler.postDelayed(frameTask, FRAME_INTERVAL_MS)
    }

    fun release() {
        started = false
        handler.removeCallbacks(frameTask)
    }

    /** Takes a picture: the current image as JPEG bytes. */
    fun capture() {
        val out = ByteArrayOutputStream()
        currentImage().compress(Bitmap.CompressFormat.JPEG, 95, out)
        callback.onData(out.toByteArray())
    }

    fun flip() {
        lensFacing = if (lensFacing == CameraLensFacing.FRONT) CameraLensFacing.BACK else CameraLensFacing.FRONT
        callback.onStart()
    }

    fun resetZoom() = Unit

    fun turnOnFlash() {
        flashOn = true
    }

    fun turnOffFlash() {
        flashOn = false
    }

    fun isFlashOn(): Boolean = flashOn

    fun stopProbing() {
        probing = false
    }

    fun resumeProbing() {
        probing = true
    }

    fun setPreviewForegroundState(foreground: Boolean) {
        previewStreamView.alpha = if (foreground) 1f else 0f
    }

    /** One frame over a bitmap (RGBA, one plane). */
    class BitmapImageProxy(private val bitmap: Bitmap, private val timestamp: Long) : ImageProxy {
        private var cropRect = Rect(0, 0, bitmap.width, bitmap.height)

        /**
         * Closing does nothing in this stub, so the frame's pixels can still be read after
         * close(). A CameraX ImageProxy from image analysis gives up its image when closed.
         */
        override fun close() = Unit
        override fun getCropRect(): Rect = cropRect
        override fun setCropRect(rect: Rect?) {
            cropRect = rect ?: Rect(0, 0, bitmap.width, bitmap.height)
        }
        override fun getFormat(): Int = PixelFormat.RGBA_8888
        override fun getHeight(): Int = bitmap.height
        override fun getWidth(): Int = bitmap.width
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> {
            val buffer = ByteBuffer.allocate(bitmap.byteCount)
            bitmap.copyPixelsToBuffer(buffer)
            buffer.rewind()
            return arrayOf(object : ImageProxy.PlaneProxy {
                override fun getRowStride(): Int = bitmap.width * 4
                override fun getPixelStride(): Int = 4
                override fun getBuffer(): ByteBuffer = buffer
            })
        }
        override fun getImageInfo(): ImageInfo = object : ImageInfo {
            override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
            override fun getTimestamp(): Long = timestamp
            override fun getRotationDegrees(): Int = 0
            override fun populateExifData(exifBuilder: ExifData.Builder) = Unit
        }
        /**
         * There is never an underlying android.media.Image here, so code that reads frames through
         * getImage() gets null. CameraX analysis frames wrap a real Image, so the same code would
         * get one there.
         */
        override fun getImage(): Image? = null
        override fun toBitmap(): Bitmap = bitmap
    }

    companion object {
        const val TAG = "HyperCameraX"
        private const val WIDTH = 1280
        private const val HEIGHT = 960
        private const val FRAME_INTERVAL_MS = 125L

        /** A plain grey frame, used until a test gives the camera an image. */
        private val DEFAULT_SOURCE = ImageSource { width, height ->
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
        }

        /** The image the camera sees; null: a plain grey frame. */
        @JvmStatic
        var imageSource: ImageSource? = null
    }
}
