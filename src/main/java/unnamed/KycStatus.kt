package unnamed

/** Outcome of a KYC document or selfie check, as the analytics events report it ([value]). */
enum class KycStatus(val value: String) {
    SUCCESS("SUCCESS"),
    NEEDSREVIEW("NEEDS_REVIEW"),
    REJECTED("REJECTED")
}
