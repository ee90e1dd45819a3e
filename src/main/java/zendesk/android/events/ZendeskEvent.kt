package zendesk.android.events

import unnamed.ApiMarker
import unnamed.StringUtils
import zendesk.conversationkit.android.ConnectionStatus

import zendesk.core.android.internal.InternalZendeskApi

public sealed class ZendeskEvent {
    /**
     * Fired when a conversation is added
     *
     * @param conversationId the conversation id
     */
    public data class ConversationAdded(
        val conversationId: String
    ) : ZendeskEvent()

    /**
     * @param connectionStatus The new Connection status
     */
    public data class ConnectionStatusChanged(
        val connectionStatus: ConnectionStatus
    ) : ZendeskEvent()

    /**
     * Fired when a field validation fails.
     *
     * @param errors Lists all the errors thrown during the field validation
     */
    public data class FieldValidationFailed(
        val errors: List<Throwable>
    ) : ZendeskEvent()

    /**
     * Fired when authentication fails
     *
     * @param error [Throwable]
     */
    public data class AuthenticationFailed(
        val error: Throwable
    ) : ZendeskEvent()

    /**
     * Fired when a conversation is started
     *
     * @param id The ID associated with this event
     * @param conversationId the conversation id
     * @param timestamp The time in which this event occurred
     */
    public data class ConversationStarted(
        val id: String = StringUtils.newId(),
        val conversationId: String,
        val timestamp: Long,
    ) : ZendeskEvent()

    /**
     * Fired when a message fails to send
     *
     * @param cause Throwable
     */
    public data class SendMessageFailed(
        val cause: Throwable
    ) : ZendeskEvent()

    /**
     * Fired when new messages are shown to the user
     *
     * @param conversationId The conversation ID of the messages shown
     * @param messages The messages the user can see
     */
    public data class MessagesShown(
        val id: String = StringUtils.newId(),
        val conversationId: String,
        val timestamp: Long,
        val messages: List<ZendeskMessage>,
    ) : ZendeskEvent()

    /**
     * Fired when the new conversation button is clicked
     *
     * @param id The ID associated with this event
     * @param timestamp The time in which this event occurred
     * @param data The details associated with this item being clicked
     */
    public data class NewConversationButtonClicked @InternalZendeskApi constructor(
        val id: String = StringUtils.newId(),
        val timestamp: Long,
        val data: NewConversationButtonClickedDetails,
    ) : ZendeskEvent()

    /**
     * Fired when a conversation is opened
     *
     * @param id The ID associated with this event
     * @param conversationId Id of the conversation, or null
     * @param timestamp The time in which this event occurred
     */
    public data class ConversationOpened(
        val id: String = StringUtils.newId(),
        val conversationId: String?,
        val timestamp: Long,
    ) : ZendeskEvent()

    /**
     * Fired when the Messaging SDK is opened
     *
     * @param id The ID associated with this event
     * @param timestamp The time in which this event occurred
     */
    public data class MessagingOpened @InternalZendeskApi constructor(
        val id: String = StringUtils.newId(),
        val timestamp: Long,
    ) : ZendeskEvent()

    /**
     * Fired when the Messaging SDK is closed
     *
     * @param id The ID associated with this event
     * @param timestamp The time in which this event occurred
     */
    public data class MessagingClosed @InternalZendeskApi constructor(
        val id: String = StringUtils.newId(),
        val timestamp: Long,
    ) : ZendeskEvent()

    /**
     * Fired when a message notification is displayed
     *
     * @param id The ID associated with this event
     * @param timestamp The time in which this event occurred
     * @param data The details associated with this event
     */
    public data class NotificationDisplayed @InternalZendeskApi constructor(
        val id: String = StringUtils.newId(),
        val timestamp: Long,
        val data: NotificationDisplayedDetails,
    ) : ZendeskEvent()

    /**
     * Fired when a message notification is opened
     *
     * @param id The ID associated with this event
     * @param timestamp The time in which this event occurred
     * @param data The details associated with this event
     */
    public data class NotificationOpened @InternalZendeskApi constructor(
        val id: String = StringUtils.newId(),
        val timestamp: Long,
        val data: NotificationOpenedDetails,
    ) : ZendeskEvent()

    /**
     * Fired when a postback button is clicked
     *
     * @param id The ID associated with this event
     * @param timestamp The time in which this event occurred
     * @param data The details associated with this item being clicked
     */
    public data class PostbackButtonClicked @InternalZendeskApi constructor(
        val id: String = StringUtils.newId(),
        val timestamp: Long,
        val data: PostbackButtonClickedDetails,
    ) : ZendeskEvent()

    /**
     * Fired when an article is clicked
     *
     * @param id The ID associated with this event
     * @param timestamp The time in which this event occurred
     * @param data The details associated with this item being clicked
     */
    public data class ArticleClicked @InternalZendeskApi constructor(
        val id: String = StringUtils.newId(),
        val timestamp: Long,
        val data: ArticleClickedDetails,
    ) : ZendeskEvent()

    /**
     * Fired when an article is clicked to be opened in a browser
     *
     * @param id The ID associated with this event
     * @param timestamp The time in which this event occurred
     * @param data The details associated with this item being clicked
     */
    public data class ArticleBrowserClicked @InternalZendeskApi constructor(
        val id: String = StringUtils.newId(),
        val timestamp: Long,
        val data: ArticleBrowserClickedDetails,
    ) : ZendeskEvent()

    /**
     * Fired when setting metadata succeeds.
     *
     * @param id The ID associated with this event
     * @param timestamp The time in which this event occurred
     * @param data The details associated with this event
     */
    public data class MetadataSuccess @InternalZendeskApi constructor(
        val id: String = StringUtils.newId(),
        val timestamp: Long,
        val data: MetadataSuccessDetails,
    ) : ZendeskEvent()

    /**
     * Fired when setting metadata fails.
     *
     * @param id The ID associated with this event
     * @param timestamp The time in which this event occurred
     * @param data The details associated with this event
     */
    public data class MetadataFailure @InternalZendeskApi constructor(
        val id: String = StringUtils.newId(),
        val timestamp: Long,
        val data: MetadataFailureDetails,
    ) : ZendeskEvent()

    /**
     * Fired when an agent is assigned to a conversation.
     *
     * @param id The ID associated with this event
     * @param timestamp The time in which this event occurred
     * @param data The details associated with this event
     */
    public data class ConversationAgentAssigned @InternalZendeskApi constructor(
        val id: String = StringUtils.newId(),
        val timestamp: Long,
        val data: ConversationAgentAssignedDetails,
    ) : ZendeskEvent()

    /**
     * Fired when a conversation is served by an agent.
     *
     * @param id The ID associated with this event
     * @param timestamp The time in which this event occurred
     * @param data The details associated with this event
     */
    public data class ConversationServedByAgent @InternalZendeskApi constructor(
        val id: String = StringUtils.newId(),
        val timestamp: Long,
        val data: ConversationServedByAgentDetails,
    ) : ZendeskEvent()

    /**
     * Fired when a conversation extension is displayed.
     *
     * @param id The ID associated with this event
     * @param timestamp The time in which this event occurred
     * @param data The details associated with this event
     */
    public data class ConversationExtensionDisplayed @InternalZendeskApi constructor(
        val id: String = StringUtils.newId(),
        val timestamp: Long,
        val data: ConversationExtensionDisplayedDetails,
    ) : ZendeskEvent()

    /**
     * Fired when a conversation extension is opened.
     *
     * @param id The ID associated with this event
     * @param timestamp The time in which this event occurred
     * @param data The details associated with this event
     */
    public data class ConversationExtensionOpened @InternalZendeskApi constructor(
        val id: String = StringUtils.newId(),
        val timestamp: Long,
        val data: ConversationExtensionOpenedDetails,
    ) : ZendeskEvent()

    /**
     * Fired when a proactive message is clicked.
     *
     * @param id The ID associated with this event
     * @param timestamp The time in which this event occurred
     * @param data The details associated with this item being clicked
     */
    public data class ProactiveMessageClicked @InternalZendeskApi constructor(
        val id: String = StringUtils.newId(),
        val timestamp: Long,
        val data: ProactiveMessageClickedDetails,
    ) : ZendeskEvent()

    /**
     * Fired when a proactive message is displayed.
     *
     * @param id The ID associated with this event
     * @param timestamp The time in which this event occurred
     * @param data The details associated with this event
     */
    public data class ProactiveMessageDisplayed @InternalZendeskApi constructor(
        val id: String = StringUtils.newId(),
        val timestamp: Long,
        val data: ProactiveMessageDisplayedDetails,
    ) : ZendeskEvent()

    /**
     * Fired when the number of unread messages changes.
     *
     * @param id The ID associated with this event
     * @param timestamp The time in which this event occurred
     * @param data The details associated with this event
     * @param currentUnreadCount The number of unread messages now
     */
    public data class UnreadMessageCountChanged @InternalZendeskApi constructor(
        val id: String = StringUtils.newId(),
        val timestamp: Long,
        val data: ConversationUnreadCountChange,
        @property:ApiMarker
        val currentUnreadCount: Int,
    ) : ZendeskEvent()

    /**
     * Fired when a conversation with an agent is requested.
     *
     * @param id The ID associated with this event
     * @param timestamp The time in which this event occurred
     * @param data The details associated with this event
     */
    public data class ConversationWithAgentRequested @InternalZendeskApi constructor(
        val id: String = StringUtils.newId(),
        val timestamp: Long,
        val data: ConversationWithAgentRequestedDetails,
    ) : ZendeskEvent()
}
