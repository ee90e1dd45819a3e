/*
 * Decides which conversation the messaging screen opens. An explicit conversation id is fetched
 * directly. Otherwise the latest IDLE conversation is looked up, and the multi-conversation
 * settings, the creation permission, the proactive referral info and the requested screen choose
 * between creating a conversation, fetching a referral or remote conversation, and reopening that
 * IDLE one. ConversationKit failures are rethrown as their cause, except the listing call.
 * Successful creation or referral emits UpdateProactiveReferralData on a rendezvous channel, which
 * is exposed as a flow.
 */
package zendesk.messaging.android.internal

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.withContext
import zendesk.android.messaging.MessagingScreen
import zendesk.android.messaging.model.MessagingSettings
import zendesk.conversationkit.android.ConversationKit
import zendesk.conversationkit.android.ConversationKitResult.Failure
import zendesk.conversationkit.android.ConversationKitResult.Success
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.ConversationStatus
import zendesk.logger.Logger
import zendesk.messaging.android.internal.conversationscreen.ConversationResolver
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenRepositoryEvent
import zendesk.messaging.android.internal.conversationscreen.ProactiveParams
import zendesk.messaging.android.internal.events.MessagingEventDispatcher

internal class LegacyConversationResolver(
    private val messagingSettings: MessagingSettings,
    private val conversationKit: ConversationKit,
    private val messagingEventDispatcher: MessagingEventDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
) : ConversationResolver {
    /**
     * Default capacity makes this a rendezvous channel, so each send waits until some collector of
     * eventsChannel takes the event; with no collector, creation and referral calls stay
     * suspended.
     */
    private val _eventsChannel = Channel<ConversationScreenRepositoryEvent>()
    /**
     * receiveAsFlow hands each event to exactly one collector, so several collectors split the
     * events between them instead of each seeing all of them.
     */
    override val eventsChannel = _eventsChannel.receiveAsFlow()

    /**
     * The referral-update event is sent before the conversation-started event, so the start is
     * dispatched only after a collector has received the update; a failed creation throws and
     * sends neither.
     */
    private suspend fun createConversation(proactiveParams: ProactiveParams): Conversation? {
        return when (
            val result = conversationKit.createConversation(proactiveParams.hasSendReferralInfo)
        ) {
            is Failure -> throw result.cause
            is Success -> {
                updateProactiveReferralLocalData()
                val conversation = result.value
                messagingEventDispatcher.handleConversationStartedEvent(conversation.id)
                conversation
            }
        }
    }

    /**
     * Asks ConversationKit to attach the proactive notification id to the given conversation;
     * success sends the same referral-update event as creation, but no conversation-started event.
     */
    private suspend fun getProactiveMessageReferral(
        conversationId: String,
        proactiveParams: ProactiveParams,
    ): Conversation? {
        return when (
            val result =
                conversationKit.proactiveMessageReferral(
                    proactiveParams.proactiveNotificationId,
                    conversationId,
                )
        ) {
            is Failure -> throw result.cause
            is Success -> {
                updateProactiveReferralLocalData()
                result.value
            }
        }
    }

    private suspend fun getRemoteConversation(conversationId: String): Conversation? {
        return when (val conversationResult = conversationKit.getConversation(conversationId)) {
            is Success -> conversationResult.value
            is Failure -> throw conversationResult.cause
        }
    }

    /**
     * A known default id is resolved through the proactive path, which still only fetches when
     * there is no referral info; with no id, a new conversation is always created.
     */
    private suspend fun getUserDefaultConversation(
        defaultConversationId: String?,
        proactiveParams: ProactiveParams,
    ): Conversation? {
        if (defaultConversationId != null) {
            return resolveProactiveConversation(defaultConversationId = defaultConversationId, proactiveParams = proactiveParams)
        }
        Logger.i(
            LOG_TAG,
            "No default conversation found creating a new conversation with proactive ${proactiveParams.proactiveNotificationId != null}",
        )
        return createConversation(proactiveParams)
    }

    private suspend fun latestClosedConversationId(): String? {
        // A failed fetch gives null here, which sends resolveConversation into the
        // create-or-default branch. In single-conversation mode, null is returned too when any
        // conversation is not IDLE. Otherwise, among IDLE conversations, the one with the latest
        // lastUpdatedAt wins.
        return when (val result = conversationKit.getConversations(0, true)) {
            is Failure -> null
            is Success -> result.value
                .conversations
                .takeIf { conversations -> messagingSettings.isMultiConversationsEnabled || conversations.none { it.status != ConversationStatus.IDLE } }
                ?.filter { it.status == ConversationStatus.IDLE }
                ?.sortedByDescending { it.lastUpdatedAt }
                ?.firstOrNull()
                ?.id
        }
    }

    /**
     * Any non-null hasSendReferralInfo, even false, selects the referral call; only null falls
     * back to a plain fetch of the conversation.
     */
    private suspend fun resolveProactiveConversation(
        defaultConversationId: String,
        proactiveParams: ProactiveParams,
    ): Conversation? {
        return if (proactiveParams.hasSendReferralInfo != null) {
            Logger.i(
                LOG_TAG,
                "Fetching proactive message referral conversation",
            )
            getProactiveMessageReferral(
                conversationId = defaultConversationId,
                proactiveParams = proactiveParams,
            )
        } else {
            Logger.i(
                LOG_TAG,
                "No proactive conversation, fetching the remote conversation.",
            )
            getRemoteConversation(defaultConversationId)
        }
    }

    /**
     * Example with multi-conversation on and creation disallowed, so
     * preventNewConversationCreation is true: with no conversationId and an IDLE conversation
     * "c1", the second branch fails and the else branch reopens "c1". With no IDLE conversation,
     * the second branch runs instead.
     */
    override suspend fun resolveConversation(
        conversationId: String?,
        defaultConversationId: String?,
        shouldStartDefaultConversation: Boolean,
        proactiveParams: ProactiveParams,
        messagingScreenNavigation: MessagingScreen?,
    ): Conversation? {
        // Computed up front, so the conversation listing request is made even when conversationId
        // is given and the result goes unused.
        val defaultOpenConversation = latestClosedConversationId()
        val multiConversationOn = messagingSettings.isMultiConversationsEnabled
        val canUserCreateMoreConversations =
            messagingSettings.canUserCreateMoreConversations
        val preventNewConversationCreation = multiConversationOn && !canUserCreateMoreConversations
        return when {
            // if the activity is opened from a conversationId
            conversationId != null -> {
                getRemoteConversation(conversationId)
            }

            // With preventNewConversationCreation expanded, this is true when there is no IDLE
            // conversation to reopen, or when multi-conversation is on and creation is allowed.
            defaultOpenConversation == null || (multiConversationOn && !preventNewConversationCreation) -> {
                // if the user can create new conversation and the activity was opened using a proactive referral
                if (canUserCreateMoreConversations && proactiveParams.hasSendReferralInfo != null) {
                    // A proactive referral with creation allowed always gets a new conversation,
                    // ignoring defaultConversationId and the requested screen.
                    createConversation(proactiveParams)
                    // if user can create new conversations and messaging was opened with a newConversation intent
                } else if (!shouldStartDefaultConversation && messagingScreenNavigation is MessagingScreen.NewConversation && canUserCreateMoreConversations) {
                    // An explicit new-conversation screen only creates when the caller did not ask
                    // to start the default conversation.
                    createConversation(proactiveParams)
                } else {
                    // Reached when creation is disallowed or not requested, so a stored default
                    // conversation is fetched if one exists, and otherwise one is still created.
                    getUserDefaultConversation(defaultConversationId, proactiveParams)
                }
            }

            else -> {
                // Reached when there is an IDLE conversation to reopen and either multi-conversation
                // is off or creation is blocked, so the latest IDLE conversation is reopened instead
                // of a new one being created.
                resolveProactiveConversation(defaultOpenConversation, proactiveParams)
            }
        }
    }

    override suspend fun updateProactiveReferralLocalData() {
        // The send runs on defaultDispatcher, and the caller stays suspended until a collector
        // receives the event.
        withContext(defaultDispatcher) {
            _eventsChannel.send(ConversationScreenRepositoryEvent.UpdateProactiveReferralData)
        }
    }

    companion object {
        private const val LOG_TAG = "LegacyConversationResolver"
    }
}
