// Stand-in for the Zendesk messaging SDK (zendesk.android.Zendesk; the SDK is not on Maven Central): the calls the app makes. It keeps the initialized instance and the logged-in user, whom it signs in to the chat server through the conversation kit.
package zendesk.android;

import android.content.Context;

import zendesk.conversationkit.android.ConversationKit;
import zendesk.conversationkit.android.ConversationKitResult;
import zendesk.conversationkit.android.model.Participant;
import zendesk.messaging.android.Messaging;

/** The messaging SDK's entry point: initialized once with the app's channel key. */
public final class Zendesk {
    private static Zendesk instance;

    private final String channelKey;
    private final Messaging messaging;
    private final ConversationKit conversationKit = new ConversationKit();
    private ZendeskUser loggedInUser;

    private Zendesk(String channelKey) {
        this.channelKey = channelKey;
        this.messaging = new Messaging();
    }

    /** Initializes the SDK for channelKey; success gets the instance, failure an error for a blank key. */
    public static void initialize(Context context, String channelKey, SuccessCallback<Zendesk> success,
                                  FailureCallback<Throwable> failure) {
        if (channelKey == null || channelKey.trim().isEmpty()) {
            failure.onFailure(new IllegalArgumentException("channel key is blank"));
            return;
        }
        instance = new Zendesk(channelKey);
        success.onSuccess(instance);
    }

    /** The initialized SDK, or null before initialize succeeded. */
    public static Zendesk getInstance() {
        return instance;
    }

    public Messaging getMessaging() {
        return messaging;
    }

    /** The conversation kit the conversation screen works through. */
    public ConversationKit getConversationKit() {
        return conversationKit;
    }

    /** Signs the user in to the chat server with the JWT the app's backend issued (callbacks on the main thread); a blank or refused token fails. */
    public void loginUser(String jwt, SuccessCallback<ZendeskUser> success, FailureCallback<Throwable> failure) {
        if (jwt == null || jwt.trim().isEmpty()) {
            failure.onFailure(new IllegalArgumentException("jwt is blank"));
            return;
        }
        conversationKit.loginUser(jwt, result -> {
            if (result instanceof ConversationKitResult.Success) {
                loggedInUser = new ZendeskUser(((ConversationKitResult.Success<Participant>) result).getValue().getUserId());
                success.onSuccess(loggedInUser);
            } else {
                failure.onFailure(((ConversationKitResult.Failure) result).getCause());
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    /** Signs the current user out. */
    public void logoutUser(SuccessCallback<Object> success, FailureCallback<Throwable> failure) {
        loggedInUser = null;
        conversationKit.logoutUser();
        success.onSuccess(null);
    }

    public interface SuccessCallback<T> {
        void onSuccess(T value);
    }

    public interface FailureCallback<T> {
        void onFailure(T error);
    }
}
