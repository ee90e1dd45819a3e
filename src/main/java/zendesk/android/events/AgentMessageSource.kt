package zendesk.android.events

/**
 * How an agent's message was sent, as carried by ConversationServedByAgentDetails.
 */
public enum class AgentMessageSource {
    /**
     * The agent sent the message via the standard Agent Workspace.
     */
    AGENT_WORKSPACE,

    /**
     * The message was generated or suggested by Agent Copilot.
     */
    AGENT_COPILOT,
}
