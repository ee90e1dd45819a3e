package zendesk.android.events

import zendesk.core.android.internal.InternalZendeskApi

/**
 * Represents the details of a conversation extension opened event.
 * This class is used to provide information about the conversation extension that was opened.
 */
public data class ConversationExtensionOpenedDetails @InternalZendeskApi constructor(
    /**
     * The unique identifier of the conversation where the extension was opened.
     */
    val conversationId: String,

    /**
     * The URL of the conversation extension that was opened.
     */
    val url: String,
)
