package unnamed

/** Formats the rejection reasons the server gives for a KYC level for display: one reason a line. */
object ReasonFormatter {
    @JvmStatic
    fun format(reasons: List<String>): String = reasons.joinToString("\n")
}
