package zendesk.android.events

import zendesk.core.android.internal.InternalZendeskApi

/**
 * Represents the details of a conversation extension displayed event.
 * This class is used to provide information about the conversation extension that was displayed.
 */
public data class ConversationExtensionDisplayedDetails @InternalZendeskApi constructor(
    /**
     * The unique identifier of the conversation where the extension was displayed.
     */
    val conversationId: String,

    /**
     * The URL of the conversation extension that was displayed.
     */
    val url: String,
)
