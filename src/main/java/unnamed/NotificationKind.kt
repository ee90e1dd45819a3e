package unnamed

/**
 * Names are lowercase and matched case-sensitively, so "IAM" matches no constant and falls back to
 * NOTIFICATION.
 */
enum class NotificationKind(private val nameValue: String) {
    IAM("iam"),
    NOTIFICATION("notification");

    fun equalsName(otherName: String) = nameValue == otherName

    /**
     * Returns the lowercase name, so fromString(kind.toString()) gives back the same constant.
     */
    override fun toString() = nameValue

    companion object {

        /**
         * Returns the constant whose name equals [value].
         * @param value name of the constant to be returned, may be null.
         * @return the matching constant, or [NOTIFICATION] when [value] is null or matches none
         */
        @JvmStatic
        fun fromString(value: String?): NotificationKind {
            return find(value)
        }

        /**
         * Searches the constants from last to first for one whose name equals [value].
         * @param value name of the constant to be returned, may be null.
         * @return the matching constant, or [NOTIFICATION] when [value] is null or matches none
         */
        fun find(value: String?): NotificationKind {
            value?.let { notNull ->
                for (type in NotificationKind.values().reversed()) {
                    if (type.equalsName(notNull)) {
                        return type
                    }
                }
            }
            return NOTIFICATION
        }
    }
}
