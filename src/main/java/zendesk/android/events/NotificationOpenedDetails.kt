package zendesk.android.events

import zendesk.core.android.internal.InternalZendeskApi

/**
 * This construct represents the data returned on a notification opened event.
 *
 * Parameters:
 * @property conversationId ID of the opened conversation.
 */
public data class NotificationOpenedDetails @InternalZendeskApi constructor(
    public val conversationId: String
)
