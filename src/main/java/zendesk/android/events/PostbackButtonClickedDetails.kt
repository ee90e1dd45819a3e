package zendesk.android.events

import zendesk.core.android.internal.InternalZendeskApi

/**
 * This construct represents the data returned on a postback button clicked event.
 *
 * Parameters:
 * @property conversationId ID of the message's conversation.
 * @property actionName Name of the postback button that was clicked.
 */
public data class PostbackButtonClickedDetails @InternalZendeskApi constructor(
    public val conversationId: String,
    public val actionName: String
)
