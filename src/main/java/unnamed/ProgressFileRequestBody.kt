package unnamed

import java.io.File
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.source

/**
 * Request body of file [index] of [upload]: streams [file] with the upload's media type and
 * reports each written chunk to the upload, which turns it into overall progress.
 */
class ProgressFileRequestBody(
    private val upload: MultipartFileUpload,
    private val index: Int,
    private val file: File
) : RequestBody() {

    override fun contentType(): MediaType? = upload.mediaType.toMediaTypeOrNull()

    override fun contentLength(): Long = file.length()

    override fun writeTo(sink: BufferedSink) {
        val buffer = Buffer()
        file.source().use { source ->
            while (true) {
                val read = source.read(buffer, SEGMENT_SIZE)
                if (read == -1L) break
                sink.write(buffer, read)
                upload.onBytesWritten(index, read)
            }
        }
    }

    companion object {
        private const val SEGMENT_SIZE = 8192L
    }
}
