package unnamed

/**
 * Fills the named placeholders of a message template (see [StringUtils.fillTemplate]).
 */
object TemplateFormatter {
    @JvmStatic
    fun format(template: String?, values: Map<String, String>?): String = StringUtils.fillTemplate(template, values)

    /** Fills the single placeholder [key] of [template] with [value]. */
    @JvmStatic
    fun formatPair(key: String, value: String?, template: String?): String =
        StringUtils.fillTemplate(template, mapOf(key to (value ?: "")))
}
