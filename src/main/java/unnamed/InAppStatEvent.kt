package unnamed

/**
 * Without campaignIds the event holds an empty list, not null.
 */
@zxa
data class InAppStatEvent(
    val timeStamp: String,
    val campaignIds: List<String> = listOf()
)
