package unnamed

/** The limits a KYC level gives, in titled sections. */
class LimitsInfo {
    @JvmField var sections: ArrayList<LimitSection> = ArrayList()
}
