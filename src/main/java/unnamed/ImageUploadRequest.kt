package unnamed

import android.net.Uri
import com.taldaria.wazirx.views.kyc.base.view.BaseImageUploadActivity
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/** Upload of one KYC image (e.g. the selfie) as a multipart "image" part with its document type. */
class ImageUploadRequest {

    /**
     * Uploads the image at [path] (a file path or file: uri) as [type], with [side] when not empty.
     * The server's answer goes to [onSuccess], an ApiError to [onError]; a missing file to
     * [onFileError].
     * [extra] fields (e.g. the id of a page uploaded before) go with the image.
     */
    fun upload(
        path: String,
        side: String,
        type: BaseImageUploadActivity.DocumentType,
        onSuccess: (Any?) -> Unit,
        onError: (Any?) -> Unit,
        onFileError: (Any?) -> Unit,
        extra: Map<String, String> = emptyMap()
    ) {
        val file = File(Uri.parse(path).path ?: path)
        if (!file.exists()) {
            val error = ApiError()
            error.message = "Image not found"
            onFileError(error)
            return
        }
        val part = MultipartBody.Part.createFormData("image", file.name, file.asRequestBody("image/jpeg".toMediaType()))
        val fields = HashMap<String, Any>()
        fields["type"] = type.value
        if (side.isNotEmpty()) fields["side"] = side
        fields.putAll(extra)
        ExchangeApiClient.getApiService().create(Service::class.java).upload(UPLOAD_URL, part, fields)
            .enqueue(ApiResponseCallback(UPLOAD_URL, onSuccess, onError))
    }

    companion object {
        // Path is a guess (no image upload endpoint in the app's code).
        const val UPLOAD_URL = "https://x.exchange.example/id_document/upload"
    }
}
