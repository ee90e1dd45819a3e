package zendesk.android.events

import zendesk.core.android.internal.InternalZendeskApi

/**
 * This construct represents the data returned on a notification displayed event.
 *
 * Parameters:
 * @property conversationId ID of the message's conversation.
 * @property messageReceivedTimestamp Timestamp of when the message was received.
 */
public data class NotificationDisplayedDetails @InternalZendeskApi constructor(
    public val conversationId: String,
    public val messageReceivedTimestamp: Double
)
