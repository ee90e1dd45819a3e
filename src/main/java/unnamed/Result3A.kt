package unnamed

/**
 * The status is always present, while frame metadata may be null.
 */
data class Result3A(
    val status : Status,
    val frameMetadata : CaptureFrameMetadata?
)
