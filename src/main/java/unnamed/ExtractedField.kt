package unnamed

/** One field read from an uploaded KYC document: its value and the format the value is in. */
class ExtractedField {
    @JvmField
    var value: String? = null

    @JvmField
    var format: String? = null
}
