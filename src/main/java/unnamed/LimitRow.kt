package unnamed

/** One limit of a KYC level: what it limits and how much. */
class LimitRow {
    @JvmField var title: String? = null
    @JvmField var value: String? = null
}
