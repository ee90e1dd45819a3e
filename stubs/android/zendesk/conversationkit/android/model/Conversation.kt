// Stand-in for the Zendesk conversation kit SDK (zendesk.conversationkit.android.model.Conversation): the user's support conversation.
package zendesk.conversationkit.android.model

/** The conversation: [myself] is the signed-in user, [messages] oldest first, [metadata] its fields. */
data class Conversation(
    val id: String,
    val myself: Participant?,
    val messages: List<Message>,
    val metadata: Map<String, Any>? = null
)

/** The signed-in user in a conversation. */
data class Participant(val userId: String)
