/*
 * Collects the byte lengths of an upload's payload and files at three stages (raw, encrypted and
 * as multipart part bodies) and serializes them as a JSON summary. The helpers measure a string's
 * Base64 length or a part's declared length, returning -1 instead of throwing when that fails.
 */
package co.belrabex.hypersnapsdk

import android.util.Base64
import kotlin.text.Charsets
import okhttp3.MultipartBody
import org.json.JSONObject

object PayloadSizes {

    // Builds a JSON summary of the captured lengths
    @JvmStatic
    fun buildLengthsJson(
        imprintLength: Long,
        traceLength: Long,
        payloadLength: Long,
        encryptedPayloadLength: Long,
        encryptedPayloadPartContentLength: Long,
        imageLengths: FileLengths,
        videoLengths: FileLengths?,
        framesLengths: FileLengths?,
    ): String {
        // Three parallel maps, one per stage, are filled with the same keys in the same order.
        val metadataLen = linkedMapOf<String, Any?>()
        val encryptedFilesLen = linkedMapOf<String, Any?>()
        val multipartFilesLen = linkedMapOf<String, Any?>()

        // payload
        metadataLen["payload"] = payloadLength
        encryptedFilesLen["payload"] = encryptedPayloadLength
        multipartFilesLen["payload"] = encryptedPayloadPartContentLength

        // files
        metadataLen["image"] = imageLengths.length
        encryptedFilesLen["image"] = imageLengths.encryptedLength
        multipartFilesLen["image"] = imageLengths.partContentLength

        // Video and frames are optional: a null argument leaves that key out of all three maps,
        // while payload and image are always present.
        videoLengths?.let {
            metadataLen["video"] = it.length
            encryptedFilesLen["video"] = it.encryptedLength
            multipartFilesLen["video"] = it.partContentLength
        }
        framesLengths?.let {
            metadataLen["frames"] = it.length
            encryptedFilesLen["frames"] = it.encryptedLength
            multipartFilesLen["frames"] = it.partContentLength
        }

        // The nested maps become nested JSON objects; for example, with no video or frames, each
        // of the three stage objects holds only payload and image.
        val mainJson = JSONObject(
            mapOf(
                "trace" to traceLength,
                "imprint" to imprintLength,
                "files" to metadataLen,
                "encryptedFiles" to encryptedFilesLen,
                "multipartFiles" to multipartFilesLen,
            )
        ).toString()
        return mainJson
    }

    // Helpers
    @JvmStatic
    fun base64Length(data: String): Long = try {
        // Encodes the UTF-8 bytes without line breaks, so the result is 4 characters per started
        // 3-byte group, padding included; for example, "abcd" is 4 bytes and gives 8.
        Base64.encodeToString(
            data.toByteArray(Charsets.UTF_8),
            Base64.NO_WRAP
        ).length.toLong()
    } catch (e: Exception) {
        -1L
    }

    @JvmStatic
    fun partLength(part: MultipartBody.Part): Long = try {
        // contentLength can throw IOException, and that case is mapped to -1; a body of unknown
        // length can also return -1 itself.
        part.body.contentLength()
    } catch (e: Exception) {
        -1L
    }
}
