// Stand-in for the Zendesk conversation kit SDK (zendesk.conversationkit.android.ConversationKitResult): the outcome of a conversation kit call.
package zendesk.conversationkit.android

sealed class ConversationKitResult<out T> {

    data class Success<out T>(val value: T) : ConversationKitResult<T>()

    data class Failure(val cause: Throwable) : ConversationKitResult<Nothing>()
}
