/*
 * Refreshes the current user through the repository inside the authentication error handler and
 * turns the outcome into a MigrationEffect that carries either the user or the exception. On
 * success it dispatches a UserUpdated event first. It then starts two background jobs on the
 * injected scope and does not wait for them: a conversation refresh when the stored default
 * conversation looks stale, and a locale update when the user's locale differs from the device's.
 * Coroutine cancellation is rethrown instead of being reported as a failure.
 */
package zendesk.conversationkit.android.internal.usecases

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import unnamed.ValidationException

import zendesk.conversationkit.android.ConversationKitEvent
import zendesk.conversationkit.android.ConversationKitResult
import zendesk.conversationkit.android.internal.Action
import zendesk.conversationkit.android.internal.ConversationKitEventDispatcher
import zendesk.conversationkit.android.internal.Effect
import zendesk.conversationkit.android.internal.user.AuthenticationErrorHandler
import zendesk.conversationkit.android.internal.user.defaultConversationId
import zendesk.conversationkit.android.internal.user.data.UserActionProcessorRepository
import zendesk.conversationkit.android.model.User
import zendesk.core.ui.android.internal.local.LocaleProvider
import zendesk.logger.Logger

class RefreshUserUseCase(
    private val userActionProcessorRepository: UserActionProcessorRepository,
    private val eventDispatcher: ConversationKitEventDispatcher,
    private val authenticationErrorHandler: AuthenticationErrorHandler,
    private val localeProvider: LocaleProvider,
    private val coroutineScope: CoroutineScope,
    private val refreshConversationUseCase: RefreshConversationUseCase,
    private val updateAppUserLocaleUseCase: UpdateAppUserLocaleUseCase
) {
    companion object {
        private const val LOG_TAG = "RefreshUserUseCase"
    }

    /**
     * A decoding failure and any other exception both become a Failure effect; only the logged
     * message differs.
     */
    suspend fun execute(): Effect? {
        return try {
            authenticationErrorHandler.executeWithAuthErrorHandling {
                val user = userActionProcessorRepository.refreshUser()
                // The event goes out before the background jobs are launched and before the
                // success effect is built.
                eventDispatcher.dispatchEvents(
                    listOf(
                        ConversationKitEvent.UserUpdated(user)
                    )
                )
                handleSupplementaryActions(user)
                Effect.MigrationEffect(ConversationKitResult.Success(user))
            }
        } catch (e: ValidationException) {
            Logger.e(
                LOG_TAG,
                "GET request for AppUser failed to decode malformed JSON response.",
                e
            )
            Effect.MigrationEffect(ConversationKitResult.Failure(e))
        } catch (e: Exception) {
            // Rethrown so that cancelling the caller's coroutine stops it instead of producing a
            // Failure effect.
            if (e is CancellationException) throw e
            Logger.e(LOG_TAG, "Failed to get appUser.", e)
            Effect.MigrationEffect(ConversationKitResult.Failure(e))
        }
    }

    /**
     * This function does not suspend. Both branches only launch coroutines on coroutineScope, so
     * their results and errors never reach the effect that execute returns.
     */
    private fun handleSupplementaryActions(user: User) {
        // A language tag such as "en-US", compared as a plain string with user.locale below. Any
        // textual difference, for example "en" versus "en-US", triggers an update.
        val deviceLocale = localeProvider.locale.toLanguageTag()
        if (user.conversations.isNotEmpty()) {
            // If no conversation is flagged isDefault, this is null and the comparison becomes
            // null against the last persisted message. A refresh is then requested whenever a
            // persisted conversation with messages exists.
            val userConversation = user.conversations.firstOrNull { it.isDefault }
            coroutineScope.launch {
                val defaultConversationId = user.defaultConversationId
                val conversation =
                    userActionProcessorRepository.getPersistedConversation(defaultConversationId)
                // Refresh when the persisted conversation's last message differs from the user's default conversation.
                @Suppress("ComplexCondition")
                if (conversation != null && conversation.messages.isNotEmpty() && userConversation?.messages?.lastOrNull() != conversation.messages.last()) {
                    val refreshConversation =
                        Action.RefreshConversation(conversation.id)
                    refreshConversationUseCase.execute(refreshConversation)
                }
            }
        }
        if (user.locale != deviceLocale) {
            coroutineScope.launch {
                updateAppUserLocaleUseCase.execute(
                    Action.UpdateAppUserLocale(
                        deviceLocale
                    )
                )
            }
        }
    }
}
