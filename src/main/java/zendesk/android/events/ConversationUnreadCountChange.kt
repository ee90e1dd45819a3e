package zendesk.android.events

import zendesk.core.android.internal.InternalZendeskApi

/**
 * Represents the details of the conversation where the unread message count has changed.
 * This class is used to track changes in the number of unread messages in a conversation and the overall total.
 */
public data class ConversationUnreadCountChange @InternalZendeskApi constructor(
    /**
     * The total number of unread messages across all conversations after the change.
     */
    val totalUnreadMessagesCount: Int,

    /**
     * The unique identifier of the conversation where the unread count has changed.
     */
    val conversationId: String,

    /**
     * The number of unread messages in the specific conversation after the change.
     */
    val unreadCountInConversation: Int,
)
