package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.File

/**
 * Images the KYC capture screens leave on disk: the capture SDK and the capture screens hand on a
 * file path (sometimes as a file:// uri).
 */
object BitmapLoader {

    /** The image at path, or null when there is no path or the file is missing or not an image. */
    @JvmStatic
    fun loadBitmap(path: String?): Bitmap? {
        val file = toFile(path) ?: return null
        return BitmapFactory.decodeFile(file.absolutePath)
    }

    /**
     * The captured image file as the web page receives it in a KYC action response ("file"): its
     * bytes in Base64. Null when there is no path or the file cannot be read.
     */
    @JvmStatic
    fun resolveFile(path: String?): String? {
        val file = toFile(path) ?: return null
        return try {
            Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
        } catch (e: java.io.IOException) {
            null
        }
    }

    private fun toFile(path: String?): File? {
        if (path.isNullOrBlank()) return null
        val file = File(path.removePrefix("file://"))
        return if (file.isFile) file else null
    }
}
