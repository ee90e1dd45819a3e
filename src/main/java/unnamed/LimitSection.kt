package unnamed

/** One titled section of a KYC level's limits, with its rows. */
class LimitSection {
    @JvmField var title: String? = null
    @JvmField var rows: MutableList<LimitRow> = ArrayList()
}
