/*
 * Restores a saved user at startup. initialize always stores the integration id first. If app
 * storage holds a user, it builds that user's access level, switches the store to it, and then
 * announces the user to listeners. With no saved user, it stops after saving the id.
 */
package zendesk.conversationkit.android.internal

import zendesk.conversationkit.android.ConversationKitEvent
import zendesk.conversationkit.android.internal.app.AppStorage
import zendesk.conversationkit.android.model.User

class InitializationManager internal constructor(
    private val conversationKitStore: ConversationKitStore,
    private val eventDispatcher: ConversationKitEventDispatcher,
    private val accessLevelBuilder: AccessLevelBuilder,
    private val appStorage: AppStorage,
    private val conversationKitStorage: ConversationKitStorage
) {

    suspend fun initialize(integrationId: String) {
        conversationKitStorage.setIntegrationId(integrationId)
        val persistedUser: User = appStorage.getUser() ?: return
        val accessLevel = accessLevelBuilder.buildUserAccess(persistedUser)
        // The access change is requested before PersistedUserReceived is sent, so the event
        // follows it.
        conversationKitStore.changeAccessLevel(accessLevel)
        eventDispatcher.dispatchEvents(
            listOf(ConversationKitEvent.PersistedUserReceived(persistedUser))
        )
    }
}
