/*
 * Handles a transcript download action by passing its conversation id, auth token and brand name
 * to the downloader, then returning no effect.
 */
package zendesk.conversationkit.android.internal.usecases

import zendesk.conversationkit.android.internal.Action
import zendesk.conversationkit.android.internal.Effect
import zendesk.conversationkit.android.internal.transcripts.TranscriptDownloader

internal class DownloadTranscriptUseCase(
    private val transcriptDownloader: TranscriptDownloader
) : ConversationKitUseCase<Action.DownloadTranscriptAction, Effect> {

    override suspend fun execute(action: Action.DownloadTranscriptAction): Effect {
        transcriptDownloader.processDownloadTranscript(
            conversationId = action.conversationId,
            authToken = action.authToken,
            brandName = action.brandName
        )
        // Nothing from the download feeds back into the returned effect; only an exception from
        // the downloader reaches the caller.
        return Effect.None
    }
}
