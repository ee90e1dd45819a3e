/*
 * Sends the device locale to the user's record through the repository, wrapped in the
 * authentication error handler. It returns Effect.None whether the update succeeds or fails, so
 * callers learn nothing of the outcome. Failures are only logged, and coroutine cancellation is
 * rethrown.
 */
package zendesk.conversationkit.android.internal.usecases

import java.util.concurrent.CancellationException

import zendesk.conversationkit.android.internal.Action
import zendesk.conversationkit.android.internal.Effect
import zendesk.conversationkit.android.internal.user.AuthenticationErrorHandler
import zendesk.conversationkit.android.internal.user.data.UserActionProcessorRepository
import zendesk.logger.Logger

class UpdateAppUserLocaleUseCase(
    private val userActionProcessorRepository: UserActionProcessorRepository,
    private val authenticationErrorHandler: AuthenticationErrorHandler
) : ConversationKitUseCase<Action.UpdateAppUserLocale, Effect> {
    private companion object Constants {
        private const val LOG_TAG = "UpdateAppUserLocaleUseCase"
    }

    override suspend fun execute(action: Action.UpdateAppUserLocale): Effect {
        return try {
            authenticationErrorHandler.executeWithAuthErrorHandling {
                userActionProcessorRepository.updateAppUserLocale(action.deviceLocale)
                Effect.None
            }
        } catch (e: Exception) {
            // Cancellation must propagate so the launching coroutine can stop; every other
            // exception is swallowed after logging.
            if (e is CancellationException) throw e
            Logger.e(LOG_TAG, "Failed to update app user locale.", e)
            Effect.None
        }
    }
}
