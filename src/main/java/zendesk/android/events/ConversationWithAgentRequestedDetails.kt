package zendesk.android.events

import zendesk.core.android.internal.InternalZendeskApi

/**
 * Represents the details of a conversation in which an agent has been requested.
 */
public data class ConversationWithAgentRequestedDetails @InternalZendeskApi constructor(

    /**
     * The unique identifier of the conversation in which an agent has been requested.
     */
    val conversationId: String,
)
