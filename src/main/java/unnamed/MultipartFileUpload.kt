package unnamed

import android.os.Handler
import android.os.Looper
import java.io.File
import okhttp3.MultipartBody

/**
 * One multipart upload of several files: the parts built for the request, the files with the
 * part name each goes under (files[i] under partNames[i]) and the byte count over all of them.
 * Each file's [ProgressFileRequestBody] reports its written bytes here; the listener is told the
 * percent of [totalBytes] sent so far, on the main thread.
 */
class MultipartFileUpload {
    val parts: MutableList<MultipartBody.Part> = ArrayList()
    var progressListener: UploadProgressListener? = null
    var files: Array<File> = emptyArray()
    var partNames: Array<String> = emptyArray()
    var uploadedBytes: Long = 0L
    var totalBytes: Long = 0L
    var mediaType: String = "application/octet-stream"

    private val mainHandler = Handler(Looper.getMainLooper())

    /** Adds [count] written bytes of part [partIndex] and reports the new percent. */
    fun onBytesWritten(partIndex: Int, count: Long) {
        val percent: Int
        synchronized(this) {
            uploadedBytes += count
            percent = if (totalBytes > 0L) (uploadedBytes * 100L / totalBytes).coerceAtMost(100L).toInt() else 0
        }
        val listener = progressListener ?: return
        mainHandler.post { listener.onProgress(partIndex, percent) }
    }
}
