/*
 * Reports the outcome of a transcript download in two ways. It dispatches a
 * DownloadTranscriptResult event with a SUCCESS or FAILURE status for the conversation, then
 * returns a MigrationEffect that wraps either success with Unit or failure with an exception. Both
 * are derived from the same action.status, so the event and the effect agree.
 */
package zendesk.conversationkit.android.internal.usecases

import zendesk.conversationkit.android.ConversationKitEvent
import zendesk.conversationkit.android.ConversationKitResult
import zendesk.conversationkit.android.internal.Action
import zendesk.conversationkit.android.internal.ConversationKitEventDispatcher
import zendesk.conversationkit.android.internal.Effect
import zendesk.conversationkit.android.internal.transcripts.TranscriptDownloadResult
import zendesk.logger.Logger

class UpdateDownloadTranscriptStatusUseCase(
    private val eventDispatcher: ConversationKitEventDispatcher
) : ConversationKitUseCase<Action.UpdateTranscriptDownloadStatusAction, Effect> {

    private companion object {
        private const val LOG_TAG = "UpdateDownloadTranscriptStatusUseCase"
    }

    override suspend fun execute(action: Action.UpdateTranscriptDownloadStatusAction): Effect {
        // The event is sent on both success and failure, before the effect is returned.
        eventDispatcher.dispatchEvent(
            ConversationKitEvent.DownloadTranscriptResult(
                action.conversationId,
                status = when (action.status) {
                    is TranscriptDownloadResult.Success -> ConversationKitEvent.DownloadTranscriptResult.Status.SUCCESS
                    is TranscriptDownloadResult.Failure -> ConversationKitEvent.DownloadTranscriptResult.Status.FAILURE
                }
            )
        )
        return when (action.status) {
            is TranscriptDownloadResult.Success -> Effect.MigrationEffect(
                ConversationKitResult.Success(
                    Unit
                )
            )

            is TranscriptDownloadResult.Failure -> {
                // Logged at debug level only. The same reason is also turned into the exception
                // carried by the effect below.
                Logger.d(
                    LOG_TAG,
                    "Transcript download failed for conversationId: ${action.conversationId}, reason: ${action.status.reason}"
                )

                // reason.toException is given the conversation id along with the failure reason it
                // was called on.
                Effect.MigrationEffect(
                    ConversationKitResult.Failure(
                        action.status.reason.toException(action.conversationId)
                    )
                )
            }
        }
    }
}
