// Stand-in for the Zendesk conversation kit SDK (zendesk.conversationkit.android.ConversationKitEvent): the events the use cases dispatch.
package zendesk.conversationkit.android

import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.Message

sealed class ConversationKitEvent {

    /** The conversation as it now stands (stored locally). */
    data class ConversationUpdated(val conversation: Conversation) : ConversationKitEvent()

    /** A message changed (sent, failed). */
    data class MessageUpdated(val message: Message, val conversationId: String) : ConversationKitEvent()

    data class SendMessageFailed(val cause: Throwable) : ConversationKitEvent()

    data class MetadataSuccess(val conversationId: String) : ConversationKitEvent()

    data class MetadataFailure(val conversationId: String, val e: Throwable) : ConversationKitEvent()

    /** An agent took the conversation over from the bot; message is the latest one not from the user. */
    data class UserServedByAgent(val message: Message, val conversationId: String) : ConversationKitEvent()
}
