/*
 * Defines the closed set of realtime events that FayeEventParser builds from WebSocket frames, so
 * a when over them can be exhaustive. Every variant except UserMergeReceived carries a
 * conversation id.
 */
package zendesk.conversationkit.android.internal.faye

import zendesk.conversationkit.android.internal.rest.model.MessageDto
import zendesk.conversationkit.android.model.ConversationStatus
import zendesk.conversationkit.android.model.UserMerge

internal sealed interface FayeEvent {
    data class MessageReceived(
        val conversationId: String,
        val message: MessageDto,
    ) : FayeEvent

    data class UserMergeReceived(
        val userMerge: UserMerge
    ) : FayeEvent

    /**
     * Carries the whole conversation DTO along with the activity, not just its id.
     */
    data class ActivityReceived(
        val conversationId: String,
        val activity: WsActivityEventDto,
        val conversation: WsConversationDto
    ) : FayeEvent

    data class ConversationAdded(
        val conversationId: String,
    ) : FayeEvent

    data class ConversationRemoved(
        val conversationId: String,
    ) : FayeEvent

    /**
     * Status is non-null because the parser drops updates that lack one; metadata may still be
     * null.
     */
    data class ConversationUpdated(
        val conversationId: String,
        val status: ConversationStatus,
        val metadata: Map<String, Any>?,
    ) : FayeEvent
}
