/*
 * Chooses which conversation the messaging screen opens. It lists the user's conversations, reads
 * the messaging settings and then picks one of these: an explicit id, the latest IDLE
 * conversation, the user's default conversation, or a newly created one. Each ConversationKit
 * failure is rethrown to the caller, except when listing conversations, where a failure yields
 * null. A successful creation or proactive referral sends UpdateProactiveReferralData through the
 * events channel.
 */
package zendesk.messaging.android.internal

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.withContext
import zendesk.android.messaging.MessagingScreen
import zendesk.android.messaging.model.MessagingSettings
import zendesk.conversationkit.android.ConversationKit
import zendesk.conversationkit.android.ConversationKitResult
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.ConversationStatus
import zendesk.logger.Logger
import zendesk.messaging.android.internal.conversationscreen.ConversationResolver
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenRepositoryEvent
import zendesk.messaging.android.internal.conversationscreen.ProactiveParams
import zendesk.messaging.android.internal.events.MessagingEventDispatcher

internal class DefaultConversationResolver(
    private val messagingSettings: MessagingSettings,
    private val conversationKit: ConversationKit,
    private val messagingEventDispatcher: MessagingEventDispatcher,
    private val defaultDispatcher: CoroutineDispatcher
) : ConversationResolver {

    /**
     * The default Channel() has no buffer, so each send suspends until a collector of
     * eventsChannel takes the event.
     */
    private val _eventsChannel = Channel<ConversationScreenRepositoryEvent>()
    /**
     * receiveAsFlow hands each event to one collector only; it does not broadcast to every
     * collector.
     */
    override val eventsChannel: Flow<ConversationScreenRepositoryEvent> = _eventsChannel.receiveAsFlow()

    override suspend fun resolveConversation(
        conversationId: String?,
        defaultConversationId: String?,
        shouldStartDefaultConversation: Boolean,
        proactiveParams: ProactiveParams,
        messagingScreenNavigation: MessagingScreen?
    ): Conversation? {
        // This list call runs before any branch is chosen, so it happens even when an explicit
        // conversationId is passed.
        val latestIdleConversationId = latestClosedConversationId()
        val isMultiConversationEnabled = messagingSettings.isMultiConversationsEnabled
        // Only meaningful when multi-conversations are enabled.
        val hasReachedConversationLimit =
            isMultiConversationEnabled && !messagingSettings.canUserCreateMoreConversations
        val canUserCreateMoreConversations = messagingSettings.canUserCreateMoreConversations
        val isReopenConversationDisabled = messagingSettings.isReopenConversationDisabled

        // Branch order decides the outcome. Example: multi-conversations on, limit reached, idle
        // id "c1" and reopen disabled gives a new conversation in the third branch instead of
        // reopening "c1" in the fourth. In single-conversation mode, an idle id always reaches the
        // fourth branch.
        return when {
            conversationId != null -> {
                getRemoteConversation(conversationId)
            }
            // An explicit NewConversation screen creates a conversation, unless the caller asked
            // for the default conversation.
            shouldStartDefaultConversation.not() && messagingScreenNavigation is MessagingScreen.NewConversation -> {
                createConversation(proactiveParams)
            }
            hasReachedConversationLimit &&
                latestIdleConversationId != null &&
                isReopenConversationDisabled -> {
                createConversation(proactiveParams)
            }
            latestIdleConversationId != null &&
                (!isMultiConversationEnabled || hasReachedConversationLimit) -> {
                resolveProactiveConversation(latestIdleConversationId, proactiveParams)
            }
            else -> {
                // This branch is reached when there is no idle id, or when multi-conversations are
                // on and the limit is not reached; a non-null referral flag then forces a new
                // conversation.
                if (canUserCreateMoreConversations && proactiveParams.hasSendReferralInfo != null) {
                    createConversation(proactiveParams)
                } else {
                    getUserDefaultConversation(defaultConversationId, proactiveParams)
                }
            }
        }
    }

    private suspend fun getUserDefaultConversation(
        defaultConversationId: String?,
        proactiveParams: ProactiveParams
    ): Conversation =
        if (defaultConversationId != null) {
            // The default conversation goes through the referral check too, so a pending referral
            // is attached to it.
            resolveProactiveConversation(defaultConversationId, proactiveParams)
        } else {
            Logger.i(
                LOG_TAG,
                "No default conversation found creating a new conversation " +
                    "with proactive ${proactiveParams.proactiveNotificationId != null}"
            )
            createConversation(proactiveParams)
        }

    private suspend fun createConversation(proactiveParams: ProactiveParams): Conversation {
        return when (
            val result = conversationKit.createConversation(proactiveParams.hasSendReferralInfo)
        ) {
            is ConversationKitResult.Success -> {
                // Because the channel has no buffer, the conversation-started event is dispatched
                // only after a collector has received the referral update.
                updateProactiveReferralLocalData()
                messagingEventDispatcher.handleConversationStartedEvent(
                    conversationId = result.value.id
                )
                result.value
            }
            is ConversationKitResult.Failure -> {
                // The failure cause propagates out of resolveConversation to its caller.
                throw result.cause
            }
        }
    }

    private suspend fun resolveProactiveConversation(
        latestIdleConversationId: String,
        proactiveParams: ProactiveParams
    ): Conversation {
        // A non-null hasSendReferralInfo marks a pending proactive referral, whatever its Boolean
        // value.
        return if (proactiveParams.hasSendReferralInfo != null) {
            Logger.i(
                LOG_TAG,
                "Fetching proactive message referral conversation"
            )
            getProactiveMessageReferral(
                conversationId = latestIdleConversationId,
                proactiveParams = proactiveParams
            )
        } else {
            Logger.i(
                LOG_TAG,
                "No proactive conversation, fetching the remote conversation."
            )
            getRemoteConversation(latestIdleConversationId)
        }
    }

    private suspend fun getProactiveMessageReferral(
        conversationId: String,
        proactiveParams: ProactiveParams
    ): Conversation {
        // proactiveNotificationId is passed through even when it is null.
        return when (
            val result = conversationKit.proactiveMessageReferral(
                notificationId = proactiveParams.proactiveNotificationId,
                conversationId = conversationId
            )
        ) {
            is ConversationKitResult.Success -> {
                // The referral update is sent only on success; a failure throws before any event
                // goes out.
                updateProactiveReferralLocalData()
                result.value
            }
            is ConversationKitResult.Failure -> {
                throw result.cause
            }
        }
    }

    private suspend fun getRemoteConversation(conversationId: String): Conversation =
        when (val result = conversationKit.getConversation(conversationId = conversationId)) {
            is ConversationKitResult.Success -> result.value
            is ConversationKitResult.Failure -> throw result.cause
        }

    private suspend fun latestClosedConversationId(): String? {
        // A failure here yields null, so resolution falls through to the default or create
        // branches instead of failing.
        return when (val result = conversationKit.getConversations(chunkSize = 0, ignoreCache = true)) {
            is ConversationKitResult.Success -> {
                // Picks the most recently updated IDLE conversation, or null when there is none or,
                // in single-conversation mode, when any conversation is not IDLE.
                result.value
                    .conversations
                    .takeIf { conversations -> messagingSettings.isMultiConversationsEnabled || conversations.none { it.status != ConversationStatus.IDLE } }
                    ?.filter { it.status == ConversationStatus.IDLE }
                    ?.sortedByDescending { it.lastUpdatedAt }
                    ?.firstOrNull()?.id
            }
            is ConversationKitResult.Failure -> {
                null
            }
        }
    }

    override suspend fun updateProactiveReferralLocalData() {
        // The send runs on defaultDispatcher and suspends the caller until the event is received.
        withContext(defaultDispatcher) {
            _eventsChannel.send(ConversationScreenRepositoryEvent.UpdateProactiveReferralData)
        }
    }

    private companion object {
        private const val LOG_TAG = "DefaultConversationResolver"
    }
}
