package zendesk.conversationkit.android

/** An event the messaging core sends to its listeners. */
public sealed class ConversationKitEvent {

    /** The combined network and realtime connection status changed. */
    public data class ConnectionStatusChanged(val connectionStatus: ConnectionStatus) : ConversationKitEvent()

    /** Metadata was stored on the conversation. */
    public data class MetadataSuccess(val conversationId: String) : ConversationKitEvent()

    /** Metadata could not be stored on the conversation. */
    public data class MetadataFailure(val conversationId: String, val e: Throwable) : ConversationKitEvent()

    /** A message could not be sent. */
    public data class SendMessageFailed(val cause: Throwable) : ConversationKitEvent()

    /** A conversation transcript download finished. */
    public data class DownloadTranscriptResult(
        val conversationId: String,
        val status: Status,
    ) : ConversationKitEvent() {
        public enum class Status {
            SUCCESS,
            FAILURE,
        }
    }
}
