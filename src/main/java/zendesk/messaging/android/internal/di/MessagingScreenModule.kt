/*
 * Dagger module for the messaging screen that chooses the entry point handler implementation and
 * builds the screen's view model factory around it. Dagger passes the handler returned by the
 * first provider into the second, so the feature flag decides which handler the view model factory
 * receives. The saved-state owner and the nullable Bundle come from bindings elsewhere in the
 * enclosing graph.
 */
package zendesk.messaging.android.internal.di

import android.os.Bundle

import dagger.Module
import dagger.Provides

import unnamed.mma

import zendesk.android.messaging.model.MessagingSettings
import zendesk.conversationkit.android.ConversationKit
import zendesk.core.android.internal.app.FeatureFlagManager
import zendesk.messaging.android.internal.DefaultMessagingEntryPointHandler
import zendesk.messaging.android.internal.LegacyMessagingEntryPointHandler
import zendesk.messaging.android.internal.MessagingEntryPointHandler
import zendesk.messaging.android.internal.analytics.AnalyticsProcessor
import zendesk.messaging.android.internal.events.MessagingEventDispatcher
import zendesk.messaging.android.internal.messagingscreen.MessagingScreenViewModelFactory

@Module
internal class MessagingScreenModule {

    @Provides
    fun provideMessagingEntryPointHandler(
        featureFlagManager: FeatureFlagManager,
        conversationKit: ConversationKit,
        messagingSettings: MessagingSettings
    ): MessagingEntryPointHandler {
        // The provider has no scope annotation, so Dagger runs it and reads the flag each time a
        // handler is needed. When the flag is on it supplies the Default handler, otherwise the
        // Legacy one, and both take the same ConversationKit and settings.
        return if (featureFlagManager.enableEndConversationFeature) {
            DefaultMessagingEntryPointHandler(conversationKit, messagingSettings)
        } else {
            LegacyMessagingEntryPointHandler(conversationKit, messagingSettings)
        }
    }

    @Provides
    fun providesMessagingScreenViewModelFactory(
        messagingEntryPointHandler: MessagingEntryPointHandler,
        analyticsProcessor: AnalyticsProcessor,
        messagingEventDispatcher: MessagingEventDispatcher,
        savedStateRegistryOwner: mma,
        defaultArgs: Bundle?
    ): MessagingScreenViewModelFactory {
        // Arguments are passed positionally in this order, and defaultArgs may be null.
        return MessagingScreenViewModelFactory(
            messagingEntryPointHandler,
            analyticsProcessor,
            messagingEventDispatcher,
            savedStateRegistryOwner,
            defaultArgs
        )
    }
}
