package unnamed

/** The KYC levels answer: the levels in the order the server gives them. */
class KycLevelsResponse {
    @JvmField var levels: MutableList<KycLevel> = ArrayList()
}
