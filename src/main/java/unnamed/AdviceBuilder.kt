package unnamed

/** Advice a metric instrument gives its views: the explicit histogram bucket boundaries, if any. */
class AdviceBuilder {
    @JvmField
    var bucketBoundaries: List<Double>? = null

    override fun toString(): String = "Advice{explicitBucketBoundaries=$bucketBoundaries}"
}
