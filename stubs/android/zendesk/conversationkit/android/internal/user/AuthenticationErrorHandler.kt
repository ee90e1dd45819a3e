// Stand-in for the Zendesk conversation kit SDK (zendesk.conversationkit.android.internal.user.AuthenticationErrorHandler): runs a chat server call, signing in again when the chat session has ended.
package zendesk.conversationkit.android.internal.user

import zendesk.conversationkit.android.internal.Effect
import zendesk.conversationkit.android.internal.user.data.ChatRestException
import zendesk.conversationkit.android.internal.user.data.UserActionProcessorRepository

internal interface AuthenticationErrorHandler {
    suspend fun executeWithAuthErrorHandling(block: suspend () -> Effect): Effect
}

/** On a 401 answer signs the user in again with their JWT, once, and runs the block again; other failures pass. */
internal class SessionAuthenticationErrorHandler(
    private val userActionProcessorRepository: UserActionProcessorRepository
) : AuthenticationErrorHandler {

    override suspend fun executeWithAuthErrorHandling(block: suspend () -> Effect): Effect =
        try {
            block()
        } catch (e: ChatRestException) {
            if (e.status != 401 || !userActionProcessorRepository.renewSession()) throw e
            block()
        }
}
