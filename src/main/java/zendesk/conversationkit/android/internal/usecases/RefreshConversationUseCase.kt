/*
 * Refreshes one conversation inside the auth-error handler. It reads the persisted copy, fetches a
 * fresh copy through the repository, and compares the server type of each. When the conversation
 * moved from bot to agent and the other party has a message, a served-by-agent event is dispatched
 * ahead of the conversation-updated event. Success or failure is wrapped in a migration effect,
 * while cancellation is rethrown rather than turned into a failure.
 */
package zendesk.conversationkit.android.internal.usecases

import java.util.concurrent.CancellationException

import zendesk.conversationkit.android.ConversationKitEvent
import zendesk.conversationkit.android.ConversationKitResult
import zendesk.conversationkit.android.internal.Action
import zendesk.conversationkit.android.internal.ConversationKitEventDispatcher
import zendesk.conversationkit.android.internal.Effect
import zendesk.conversationkit.android.internal.extension.ServerType
import zendesk.conversationkit.android.internal.extension.serverType
import zendesk.conversationkit.android.internal.user.AuthenticationErrorHandler
import zendesk.conversationkit.android.internal.user.data.UserActionProcessorRepository
import zendesk.logger.Logger

/**
 * Use case for refreshing a conversation from the server.
 */
internal class RefreshConversationUseCase(
    private val userActionProcessorRepository: UserActionProcessorRepository,
    private val authenticationErrorHandler: AuthenticationErrorHandler,
    private val eventDispatcher: ConversationKitEventDispatcher
) : ConversationKitUseCase<Action.RefreshConversation, Effect> {

    companion object {
        private const val LOG_TAG = "RefreshConversationUseCase"
    }

    override suspend fun execute(action: Action.RefreshConversation): Effect {
        return try {
            authenticationErrorHandler.executeWithAuthErrorHandling {
                // Read first to capture the server type as it stood before this refresh.
                val previousConversation = userActionProcessorRepository.getPersistedConversation(
                    action.conversationId
                )

                val previousServerType = previousConversation.serverType()

                val refreshedConversation = userActionProcessorRepository.refreshConversation(action.conversationId)

                val newServerType = refreshedConversation.serverType()

                val wasServedByAgent = wasServedByAgent(previousServerType, newServerType)

                val events = mutableListOf<ConversationKitEvent>()

                // Latest message not written by the current user
                val lastMessageFromOtherParty = refreshedConversation.messages.lastOrNull {
                    !it.isAuthoredBy(refreshedConversation.myself)
                }

                // Both conditions are needed: BOT then AGENT with no message from anyone else
                // yields only ConversationUpdated.
                if (wasServedByAgent && lastMessageFromOtherParty != null) {
                    events += ConversationKitEvent.UserServedByAgent(
                        lastMessageFromOtherParty, refreshedConversation.id
                    )
                }

                // Always appended last, so listeners see the agent handover before the update.
                events += ConversationKitEvent.ConversationUpdated(refreshedConversation)

                eventDispatcher.dispatchEvents(events)

                Effect.MigrationEffect(ConversationKitResult.Success(refreshedConversation))
            }
        } catch (e: Exception) {
            // Cancellation must propagate so a cancelled coroutine is not logged and reported as a
            // refresh failure.
            if (e is CancellationException) {
                throw e
            }
            Logger.e(LOG_TAG, "Failed to refresh conversation.", e)
            Effect.MigrationEffect(ConversationKitResult.Failure(e))
        }
    }

    /**
     * True only for a BOT-to-AGENT change; AGENT to AGENT or AGENT to BOT give false.
     */
    private fun wasServedByAgent(currentServer: ServerType, newServer: ServerType): Boolean =
        currentServer == ServerType.BOT && newServer == ServerType.AGENT
}
