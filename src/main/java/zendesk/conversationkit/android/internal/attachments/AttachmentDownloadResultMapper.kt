/*
 * Turns a finished attachment download into a store action. createResult wraps the
 * DownloadAttachmentStatus that toAction builds. On success the status carries the downloaded File
 * plus the request's file name, message id and conversation id. On failure it carries only those
 * three values. The metadata passes through unchanged, so the status can be matched to its message
 * and conversation.
 */
package zendesk.conversationkit.android.internal.attachments

import java.io.File

import zendesk.conversationkit.android.internal.Action
import zendesk.conversationkit.android.internal.downloads.DownloadResult
import zendesk.conversationkit.android.internal.downloads.DownloadResultMapper
import zendesk.conversationkit.android.model.attachments.DownloadAttachmentStatus

internal class AttachmentDownloadResultMapper :
    DownloadResultMapper<AttachmentDownloadRequestMetadata, Action.UpdateAttachmentDownloadStatusAction> {

    /**
     * Returns a status, not an Action; createResult does the wrapping.
     */
    private fun createFailureAction(metadata: AttachmentDownloadRequestMetadata) =
        DownloadAttachmentStatus.DownloadAttachmentFailed(
            fileName = metadata.fileName,
            messageId = metadata.messageId,
            conversationId = metadata.conversationId
        )

    private fun createSuccessAction(metadata: AttachmentDownloadRequestMetadata, file: File) =
        DownloadAttachmentStatus.DownloadAttachmentSuccess(
            file = file,
            fileName = metadata.fileName,
            messageId = metadata.messageId,
            conversationId = metadata.conversationId
        )

    private fun DownloadResult<AttachmentDownloadRequestMetadata>.toAction(): DownloadAttachmentStatus {
        // Binding outcome to a local val lets the Success branch smart-cast and read outcome.file.
        return when (val outcome = this.outcome) {
            is DownloadResult.Outcome.Success -> createSuccessAction(metadata = this.metadata, file = outcome.file)
            is DownloadResult.Outcome.Failure -> createFailureAction(metadata = this.metadata)
        }
    }

    override fun createResult(result: DownloadResult<AttachmentDownloadRequestMetadata>):
        Action.UpdateAttachmentDownloadStatusAction {
        return Action.UpdateAttachmentDownloadStatusAction(result.toAction())
    }
}
