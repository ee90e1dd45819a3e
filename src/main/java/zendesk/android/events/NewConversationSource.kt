package zendesk.android.events

/**
 * Represents the source from which a new conversation was initiated.
 * This enum is used to specify where the new conversation originated.
 */
public enum class NewConversationSource {
    /**
     * The new conversation was initiated from the conversation list.
     */
    CONVERSATION_LIST,
}
