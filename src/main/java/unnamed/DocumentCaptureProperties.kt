/*
 * Builds an ImageUploadParams from a loosely typed map, such as parsed JSON. Each known key is
 * read with a safe cast and copied only when it is present and of the expected type, so missing or
 * wrongly typed entries leave the defaults in place. String codes for document and side are
 * matched against enum values. Nested maps for instructions and docFileData are handed to their
 * own mappers.
 */
package unnamed

import com.taldaria.wazirx.views.kyc.base.view.BaseImageUploadActivity

object DocumentCaptureProperties {
    @JvmStatic
    fun fromMap(map: Map<*, *>?): ImageUploadParams? {
        if (map == null) return null

        // These defaults mean that the sdk, format, exclude and skip fields are never null on the
        // result, even when their keys are absent.
        val params = ImageUploadParams()
        params.sdk = HashMap<Any?, Any?>()
        params.acceptableFileFormats = emptyList<Any?>()
        params.excludeOverrideKeys = emptyList<Any?>()
        params.skipStepIfKeysPresent = emptyList<Any?>()

        // The as? cast turns a wrong type into null, so for example a string under this key is
        // ignored instead of throwing.
        val acceptableFileFormats: List<*>? =
            map["acceptableFileFormats"] as? List<*>
        if (acceptableFileFormats != null) {
            params.acceptableFileFormats = acceptableFileFormats
        }

        val document: String? = map["document"] as? String
        if (document != null) {
            var documentType: BaseImageUploadActivity.DocumentType? = null
            // Linear search for the enum whose value equals the string exactly; an unknown code
            // leaves params.document at whatever ImageUploadParams starts with.
            for (it in BaseImageUploadActivity.DocumentType.values()) {
                if (it.value == document) {
                    documentType = it
                    break
                }
            }
            if (documentType != null) {
                params.document = documentType
            }
        }

        val side: String? = map["side"] as? String
        if (side != null) {
            // Same exact-match lookup as for document, applied to the card side.
            var cardSide: BaseImageUploadActivity.CardSide? = null
            for (it in BaseImageUploadActivity.CardSide.values()) {
                if (it.value == side) {
                    cardSide = it
                    break
                }
            }
            if (cardSide != null) {
                params.side = cardSide
            }
        }

        val showInstructions: Boolean? = map["showInstructions"] as? Boolean
        if (showInstructions != null) {
            params.showInstructions = showInstructions
        }

        val instructions: Map<*, *>? = map["instructions"] as? Map<*, *>
        if (instructions != null) {
            // The nested instructions map is converted by InstructionMapper rather than stored
            // raw.
            params.instructions = InstructionMapper.fromMap(instructions)
        }

        val showCameraOption: Boolean? = map["showCameraOption"] as? Boolean
        if (showCameraOption != null) {
            params.showCameraOption = showCameraOption
        }

        val showUploadOption: Boolean? = map["showUploadOption"] as? Boolean
        if (showUploadOption != null) {
            params.showUploadOption = showUploadOption
        }

        val sdk: Map<*, *>? = map["sdk"] as? Map<*, *>
        if (sdk != null) {
            // Unlike fields below, sdk and the lists above are stored as given, with no check on
            // their element types.
            params.sdk = sdk
        }

        val excludeOverrideKeys: List<*>? = map["excludeOverrideKeys"] as? List<*>
        if (excludeOverrideKeys != null) {
            params.excludeOverrideKeys = excludeOverrideKeys
        }

        val skipStepIfKeysPresent: List<*>? = map["skipStepIfKeysPresent"] as? List<*>
        if (skipStepIfKeysPresent != null) {
            params.skipStepIfKeysPresent = skipStepIfKeysPresent
        }

        val fields: List<*>? = map["fields"] as? List<*>
        if (fields != null) {
            // Keeps only the string entries, for example ["name", 3, null, "dob"] becomes ["name",
            // "dob"].
            params.fields = fields.filterIsInstance<String>()
        }

        val showPreviewImage: Boolean? = map["showPreviewImage"] as? Boolean
        if (showPreviewImage != null) {
            params.showPreviewImage = showPreviewImage
        }

        val docFileData: Map<*, *>? = map["docFileData"] as? Map<*, *>
        if (docFileData != null) {
            // Delegates the nested map to DocFileData.fromMap.
            params.docFileData = DocFileData.fromMap(docFileData)
        }

        return params
    }
}
