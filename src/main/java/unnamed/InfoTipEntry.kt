package unnamed

/**
 * One page of a tips panel: a title, its message and an optional note shown under it.
 */
data class InfoTipEntry(
    val title: String,
    val message: String,
    val note: String?
)
