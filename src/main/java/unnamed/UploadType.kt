package unnamed

/**
 * The kind of a KYC upload request ("type" of its map): the base upload of a step's data, or the
 * upload of an input-validation step with its prefilled values.
 */
enum class UploadType(val value: String) {
    BASE("base"),
    INPUT_VALIDATION("input_validation")
}
