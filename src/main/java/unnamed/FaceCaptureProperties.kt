package unnamed

/** The face capture step's settings, as the server sends them in the step's "properties". */
class FaceCaptureProperties {
    var acceptableFileFormats: List<String> = listOf()
    var showInstructions: Boolean = false
    var instructions: Any? = null
    var showUploadOption: Boolean = false
    var sdk: Map<String, Any> = hashMapOf()
    var showCameraOption: Boolean = false

    /** The formats the gallery picker offers: the acceptable file formats. */
    val mimeTypes: List<String>
        get() = acceptableFileFormats
}
