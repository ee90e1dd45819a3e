/*
 * Wraps an already-encrypted input stream as an OkHttp request body, so it is streamed to the
 * network rather than held whole in memory; the length and media type are reported exactly as the
 * caller supplied them.
 */
package co.belrabex.hypersnapsdk

import co.belrabex.hypersnapsdk.utils.HVLogUtils
import java.io.InputStream
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * A [RequestBody] backed by an already-encrypted [InputStream]. `contentLength`
 * and `contentType` are supplied by the caller.
 */
class EncryptedRequestBody(
    private val encryptedStream: InputStream,
    private val contentType: MediaType,
    private val contentLength: Long
) : RequestBody() {

    override fun contentLength(): Long = contentLength

    override fun contentType(): MediaType = contentType

    override fun writeTo(sink: BufferedSink) {
        // use closes the stream once copying ends or fails, so each instance's stream is consumed
        // by a single writeTo call.
        encryptedStream.use { input ->
            var buffer = ByteArray(8 * 1024)
            var totalSize: Long = 0L
            var bytesRead: Int
            // Copies in 8 KB chunks until read returns -1, writing only bytesRead bytes of each
            // chunk, since a read may fill the buffer only partly.
            while (input.read(buffer).also { bytesRead = it } != -1) {
                sink.write(buffer, 0, bytesRead)
                totalSize += bytesRead
            }
            // Logs the total number of bytes actually written, which can be set against the
            // declared contentLength.
            HVLogUtils.i("EncryptedRequestBody", "13ad167d8223b2d178c1618992b087880ece20d40724a843dbab58e6da5e1ad9" + totalSize);
        }
    }
}
