/*
 * Sends the message carried by a SendMessage action. It first stores a pending copy through the
 * repository and dispatches the reread conversation. It then refreshes conversation metadata when
 * the metadata manager asks for it. Finally it sends the pending message under authentication
 * error handling. The repository is the shared state, and after each write the persisted
 * conversation is read again so that listeners receive its current form. A metadata failure is
 * reported as its own event and does not stop the send.
 */
package zendesk.conversationkit.android.internal.usecases

import java.util.concurrent.CancellationException
import zendesk.conversationkit.android.ConversationKitEvent
import zendesk.conversationkit.android.ConversationKitResult
import zendesk.conversationkit.android.internal.Action
import zendesk.conversationkit.android.internal.ConversationKitEventDispatcher
import zendesk.conversationkit.android.internal.Effect
import zendesk.conversationkit.android.internal.exception.ConversationNotFoundException
import zendesk.conversationkit.android.internal.exception.MessageAlreadyInConversationException
import zendesk.conversationkit.android.internal.exception.MessageContentIsBlankException
import zendesk.conversationkit.android.internal.metadata.MetadataManager
import zendesk.conversationkit.android.internal.user.AuthenticationErrorHandler
import zendesk.conversationkit.android.internal.user.data.UserActionProcessorRepository
import zendesk.conversationkit.android.model.Message
import zendesk.logger.Logger

internal class SendMessageUseCase(
    private val userActionProcessorRepository: UserActionProcessorRepository,
    private val metadataManager: MetadataManager,
    private val eventDispatcher: ConversationKitEventDispatcher,
    private val authenticationErrorHandler: AuthenticationErrorHandler
) : ConversationKitUseCase<Action.SendMessage, Effect> {

    companion object {
        private const val LOG_TAG = "SendMessageUseCase"
    }

    /**
     * Stores the message as pending before any send is attempted, so listeners can show it right
     * away. If the conversation cannot be read back after the write, ConversationNotFoundException
     * is thrown, and execute only logs it.
     */
    private suspend fun createPendingMessage(conversationId: String, message: Message): Message {
        val pendingMessage =
            userActionProcessorRepository.createPendingMessage(conversationId, message)
        val updatedConversation = userActionProcessorRepository.getPersistedConversation(conversationId)
                ?: throw ConversationNotFoundException()
        eventDispatcher.dispatchEvent(ConversationKitEvent.ConversationUpdated(updatedConversation))
        return pendingMessage
    }

    private suspend fun processUpdateConversationMetadata(conversationId: String) {
        val conversation = userActionProcessorRepository.getPersistedConversation(conversationId)
            ?: throw ConversationNotFoundException()
        val shouldUpdate = metadataManager.shouldUpdateMetadata(conversation.metadata)

        // The metadata manager compares against the metadata already stored on the conversation;
        // when it says no update is needed, no metadata request is made.
        if (!shouldUpdate) return

        try {
            authenticationErrorHandler.executeWithAuthErrorHandling {
                val metadata = metadataManager.getMetadata()
                userActionProcessorRepository.updateConversationMetadata(conversationId, metadata)
                eventDispatcher.dispatchEvent(ConversationKitEvent.MetadataSuccess(conversationId))
                Effect.None
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine can stop. Every other error is logged and
            // turned into a MetadataFailure event, which lets execute go on to send the message.
            if (e is CancellationException) {
                throw e
            }
            Logger.e(
                tag = LOG_TAG,
                message = "Failed updating Conversation with id = $conversationId",
                throwable = e
            )
            eventDispatcher.dispatchEvent(
                ConversationKitEvent.MetadataFailure(
                    conversationId = conversationId,
                    e = e
                )
            )
        }
    }

    override suspend fun execute(action: Action.SendMessage): Effect {
        try {
            // Order matters here: sendMessage takes the stored pending message, so it must exist
            // before the send.
            val pendingMessage = createPendingMessage(action.conversationId, action.message)
            processUpdateConversationMetadata(action.conversationId)
            return authenticationErrorHandler.executeWithAuthErrorHandling {
                // The message returned by the repository, not action.message, is the one
                // dispatched and returned as the success value.
                val finalMessage = userActionProcessorRepository.sendMessage(pendingMessage, action.conversationId)
                val updatedConversation = userActionProcessorRepository.getPersistedConversation(action.conversationId)
                    ?: throw ConversationNotFoundException()

                eventDispatcher.dispatchEvent(ConversationKitEvent.MessageUpdated(finalMessage, action.conversationId))
                eventDispatcher.dispatchEvent(ConversationKitEvent.ConversationUpdated(updatedConversation))

                return@executeWithAuthErrorHandling Effect.MigrationEffect(ConversationKitResult.Success(finalMessage))
            }
        } catch (e: MessageContentIsBlankException) {
            Logger.e(
                tag = LOG_TAG,
                message = "Message content is blank.",
                throwable = e
            )
        } catch (e: ConversationNotFoundException) {
            Logger.e(
                tag = LOG_TAG,
                message = "Unable to find conversation.",
                throwable = e
            )
        } catch (e: MessageAlreadyInConversationException) {
            Logger.e(
                tag = LOG_TAG,
                message = "Message already in conversation.",
                throwable = e
            )
        } catch (e: Exception) {
            // Cancellation must pass through. Without this check it would be reported as a send
            // failure.
            if (e is CancellationException) {
                throw e
            }
            Logger.e(
                tag = LOG_TAG,
                message = "Failed to send message.",
                throwable = e
            )
            // Rereads the conversation to find the stored copy of the message by the action's
            // message id. If either the conversation or the message is missing, its event is
            // skipped, but SendMessageFailed is always dispatched.
            val updatedConversation = userActionProcessorRepository.getPersistedConversation(action.conversationId)
            val failedMessage = updatedConversation?.messages?.find { it.id == action.message.id }
            eventDispatcher.dispatchEvent(ConversationKitEvent.SendMessageFailed(e))
            if (failedMessage != null) {
                eventDispatcher.dispatchEvent(ConversationKitEvent.MessageUpdated(failedMessage, action.conversationId))
            }
            if (updatedConversation != null) {
                eventDispatcher.dispatchEvent(ConversationKitEvent.ConversationUpdated(updatedConversation))
            }
            return Effect.MigrationEffect(ConversationKitResult.Failure(e))
        }
        // Reached only after one of the three logged exceptions, because the success path returns
        // from inside the try.
        return Effect.None
    }
}
