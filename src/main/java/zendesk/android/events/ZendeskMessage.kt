package zendesk.android.events

/**
 * A class representing Zendesk message.
 *
 * Parameters:
 *  @property id - Message ID.
 *  @property role - Message's role.
 *  @property timestamp - Message timestamp.
 */
public data class ZendeskMessage(
    val id: String,
    val role: ZendeskRole,
    val timestamp: Long
)
