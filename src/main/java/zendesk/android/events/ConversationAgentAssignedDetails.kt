package zendesk.android.events

import zendesk.core.android.internal.InternalZendeskApi

/**
 * Represents the details of the agent assigned to a conversation.
 * This class is used to provide information about the conversation an agent has been assigned to.
 */
public data class ConversationAgentAssignedDetails @InternalZendeskApi constructor(

    /**
     * The unique identifier of the conversation the agent is assigned to.
     */
    val conversationId: String,
)
