/*
 * Builds MessagingEntryPointHandler instances from two providers. create stores the providers, and
 * each get call asks both for a ConversationKit and a MessagingSettings, then hands them to
 * newInstance, which calls the handler's constructor.
 */
package zendesk.messaging.android.internal;

import di.DependencyFactory;
import di.DependencyProvider;

import zendesk.android.messaging.model.MessagingSettings;
import zendesk.conversationkit.android.ConversationKit;

public final class MessagingEntryPointHandler_Factory implements DependencyFactory<MessagingEntryPointHandler> {
  private final DependencyProvider<ConversationKit> conversationKitProvider;

  private final DependencyProvider<MessagingSettings> messagingSettingsProvider;

  /**
   * Private, so instances come only from create.
   */
  private MessagingEntryPointHandler_Factory(DependencyProvider<ConversationKit> conversationKitProvider,
      DependencyProvider<MessagingSettings> messagingSettingsProvider) {
    this.conversationKitProvider = conversationKitProvider;
    this.messagingSettingsProvider = messagingSettingsProvider;
  }

  @Override
  public MessagingEntryPointHandler get() {
    // Both providers are queried on every call, ConversationKit first, and a new handler is
    // returned each time; nothing is cached.
    return newInstance(conversationKitProvider.get(), messagingSettingsProvider.get());
  }

  public static MessagingEntryPointHandler_Factory create(DependencyProvider<ConversationKit> conversationKitProvider,
      DependencyProvider<MessagingSettings> messagingSettingsProvider) {
    return new MessagingEntryPointHandler_Factory(conversationKitProvider, messagingSettingsProvider);
  }

  /**
   * Proxies {@link MessagingEntryPointHandler#MessagingEntryPointHandler(ConversationKit,
   * MessagingSettings)}.
   */
  public static MessagingEntryPointHandler newInstance(ConversationKit conversationKit,
      MessagingSettings messagingSettings) {
    return new MessagingEntryPointHandler(conversationKit, messagingSettings);
  }
}
