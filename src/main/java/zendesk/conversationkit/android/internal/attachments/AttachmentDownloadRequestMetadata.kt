/*
 * Names the attachment a download is for: its file, message and conversation.
 */
package zendesk.conversationkit.android.internal.attachments

internal data class AttachmentDownloadRequestMetadata(
    val fileName: String,
    val messageId: String,
    val conversationId: String
)
