package unnamed

/**
 * The instructions block of a KYC capture step as the server sent it. It is kept as is, so that
 * the step's toMap hands it on unchanged (toValue).
 */
class KycInstructions(@JvmField val attributes: Map<*, *>) {
    fun toValue(): Map<*, *> = attributes
}
