package unnamed

/**
 * The location keys of a declaration step (its "userLocationKeys"): the names under which the
 * user's latitude and longitude are sent with the step's answers. [kind] and [required] are the
 * parser's fixed values (0, false).
 */
class AttributeRecord(
    @JvmField val kind: Int,
    @JvmField val latitudeKey: String,
    @JvmField val longitudeKey: String,
    @JvmField val required: Boolean
)
