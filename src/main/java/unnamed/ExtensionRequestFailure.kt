/*
 * Value type for a failed request, keyed by request metadata and frame number; the interface
 * members return zero, false and null for every input.
 */
package unnamed

class ExtensionRequestFailure(
    val requestMetadata: gaa,
    val frameNumber: jv4,
) : v9a {
    override fun G(): Int = 0

    override fun x(): Boolean = false

    override fun i(key: nz1): Any? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtensionRequestFailure) return false
        return requestMetadata == other.requestMetadata && frameNumber == other.frameNumber
    }

    // The image is never captured and the reason is always 0
    override fun hashCode(): Int {
        // Metadata hash 2 and frame hash 3 give (2 * 31 + 1237) * 31 = 40269, then (3 + 40269) *
        // 31 = 1248432.
        val result = (requestMetadata.hashCode() * 31 + false.hashCode()) * 31
        return (frameNumber.hashCode() + result) * 31
    }

    override fun toString(): String =
        "ExtensionRequestFailure(requestMetadata=$requestMetadata, wasImageCaptured=false, " +
            "frameNumber=$frameNumber, reason=0)"
}
