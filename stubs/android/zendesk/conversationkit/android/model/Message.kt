// Stand-in for the Zendesk conversation kit SDK (zendesk.conversationkit.android.model.Message): a text message of a conversation.
package zendesk.conversationkit.android.model

/**
 * A message; [id] is the client's own id until the chat server stores the message, then the server's
 * ([localId] keeps the client's). [received] is in epoch milliseconds.
 */
data class Message(
    val id: String,
    val author: Author,
    val text: String,
    val received: Long,
    val status: MessageStatus = MessageStatus.PENDING,
    val localId: String = id
) {
    fun isAuthoredBy(participant: Participant?): Boolean = participant != null && author.userId == participant.userId
}

/** Who wrote a message: the user, an agent or a bot. */
data class Author(val userId: String, val type: AuthorType, val displayName: String? = null)

enum class AuthorType { USER, AGENT, BOT }

enum class MessageStatus { PENDING, SENT, FAILED }
