package unnamed

/** Checks on texts that come back from the server. */
class ResponseChecks {
    companion object {
        @JvmStatic
        fun isNullOrEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

        @JvmStatic
        fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

        /** True for null, empty or whitespace-only text. */
        @JvmStatic
        fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()
    }
}
