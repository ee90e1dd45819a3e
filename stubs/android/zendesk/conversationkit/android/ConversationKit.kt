// Stand-in for the Zendesk conversation kit SDK (zendesk.conversationkit.android.ConversationKit): the conversation kit's entry point, which signs the user in to the chat server and runs the app's use cases (send a message, refresh the conversation).
package zendesk.conversationkit.android

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import zendesk.conversationkit.android.internal.Action
import zendesk.conversationkit.android.internal.ConversationKitEventDispatcher
import zendesk.conversationkit.android.internal.Effect
import zendesk.conversationkit.android.internal.metadata.MetadataManager
import zendesk.conversationkit.android.internal.usecases.RefreshConversationUseCase
import zendesk.conversationkit.android.internal.usecases.SendMessageUseCase
import zendesk.conversationkit.android.internal.user.SessionAuthenticationErrorHandler
import zendesk.conversationkit.android.internal.user.data.UserActionProcessorRepository
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.Participant

class ConversationKit internal constructor(
    private val repository: UserActionProcessorRepository
) {
    constructor() : this(UserActionProcessorRepository())

    private val eventDispatcher = ConversationKitEventDispatcher()
    private val authenticationErrorHandler = SessionAuthenticationErrorHandler(repository)
    private val sendMessageUseCase = SendMessageUseCase(repository, MetadataManager(), eventDispatcher, authenticationErrorHandler)
    private val refreshConversationUseCase = RefreshConversationUseCase(repository, authenticationErrorHandler, eventDispatcher)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mainHandler = Handler(Looper.getMainLooper())

    /** The signed-in user, null before a login succeeded. */
    val myself: Participant? get() = repository.myself

    fun addEventListener(listener: ConversationKitEventListener) = eventDispatcher.addEventListener(listener)

    fun removeEventListener(listener: ConversationKitEventListener) = eventDispatcher.removeEventListener(listener)

    /** Signs the user in with the JWT; [callback] gets the user (or the failure) on the main thread. */
    fun loginUser(jwt: String, callback: (ConversationKitResult<Participant>) -> Unit) {
        scope.launch {
            val result = try {
                ConversationKitResult.Success(repository.loginUser(jwt))
            } catch (e: Exception) {
                ConversationKitResult.Failure(e)
            }
            mainHandler.post { callback(result) }
        }
    }

    fun logoutUser() = repository.logoutUser()

    /** The user's conversation (created on the server on first use); a user who did not sign in chats anonymously. */
    suspend fun getOrCreateConversation(): ConversationKitResult<Conversation> = try {
        if (repository.myself == null) repository.loginUser(null)
        ConversationKitResult.Success(repository.getOrCreateConversation())
    } catch (e: Exception) {
        ConversationKitResult.Failure(e)
    }

    suspend fun sendMessage(message: Message, conversationId: String): ConversationKitResult<Message> =
        resultOf(sendMessageUseCase.execute(Action.SendMessage(message, conversationId)))

    suspend fun refreshConversation(conversationId: String): ConversationKitResult<Conversation> =
        resultOf(refreshConversationUseCase.execute(Action.RefreshConversation(conversationId)))

    @Suppress("UNCHECKED_CAST")
    private fun <T> resultOf(effect: Effect): ConversationKitResult<T> =
        (effect as? Effect.MigrationEffect)?.result as? ConversationKitResult<T>
            ?: ConversationKitResult.Failure(IllegalStateException("not done"))
}
