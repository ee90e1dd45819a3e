package zendesk.android.events

import zendesk.core.android.internal.InternalZendeskApi

/**
 * Represents the details of conversation served by agent.
 * This class is used to provide information about the agent serving the conversation and conversation.
 */
public data class ConversationServedByAgentDetails @InternalZendeskApi constructor(
    /**
     * The display name of the agent who is serving the conversation.
     */
    val agentDisplayName: String,

    /**
     * The unique identifier of the agent who is serving the conversation.
     */
    val agentId: String,

    /**
     * The source of the agent’s message, indicating how it was sent.
     *
     * - [zendesk.android.events.AgentMessageSource.AGENT_WORKSPACE]: Sent from the standard agent workspace.
     * - [zendesk.android.events.AgentMessageSource.AGENT_COPILOT]: Generated or suggested by Agent Copilot.
     */
    val agentMessageSource: AgentMessageSource,

    /**
     * The unique identifier of the conversation served by the agent.
     */
    val conversationId: String,
)
