package unnamed

/** Message formatting: "%s" templates filled leniently, and "{key}" placeholders replaced. */
object StringFormatter {

    /**
     * [template] with each "%s" replaced by the next of [args]; args left over are appended in
     * square brackets, and a missing arg leaves its "%s" in place.
     */
    @JvmStatic
    fun format(template: String, vararg args: Any?): String {
        val sb = StringBuilder(template.length + 16 * args.size)
        var start = 0
        var i = 0
        while (i < args.size) {
            val at = template.indexOf("%s", start)
            if (at == -1) break
            sb.append(template, start, at).append(args[i++].toString())
            start = at + 2
        }
        sb.append(template, start, template.length)
        if (i < args.size) {
            sb.append(" [").append(args[i++].toString())
            while (i < args.size) sb.append(", ").append(args[i++].toString())
            sb.append(']')
        }
        return sb.toString()
    }

    /** [template] with the "{key}" placeholder replaced by [value]. */
    @JvmStatic
    fun replacePlaceholder(key: String, value: String, template: String): String =
        TextFormatter.replacePlaceholders(template, mapOf(key to value))
}
