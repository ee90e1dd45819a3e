package unnamed

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileInputStream
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * The body of one uploaded file ([partIndex] among the request's parts): writes [file] in chunks and
 * tells [listener] the percent sent so far, on the main thread (the listeners update views).
 */
class ProgressRequestBody(
    private val partIndex: Int,
    private val file: File,
    private val contentType: String,
    private val listener: UploadProgressListener?,
) : RequestBody() {

    override fun contentType(): MediaType? = contentType.toMediaTypeOrNull()

    override fun contentLength(): Long = file.length()

    override fun writeTo(sink: BufferedSink) {
        val total = file.length()
        val buffer = ByteArray(2048)
        val handler = Handler(Looper.getMainLooper())
        var sent = 0L
        FileInputStream(file).use { input ->
            while (true) {
                val read = input.read(buffer)
                if (read == -1) break
                sent += read
                sink.write(buffer, 0, read)
                val percent = if (total > 0) (100 * sent / total).toInt() else 100
                listener?.let { handler.post { it.onProgress(partIndex, percent) } }
            }
        }
    }
}
