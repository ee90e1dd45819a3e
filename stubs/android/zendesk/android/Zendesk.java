// Stand-in for the Zendesk messaging SDK (zendesk.android.Zendesk; the SDK is not on Maven Central): the calls the app makes. It keeps the initialized instance and the logged-in user; no chat service is reached.
package zendesk.android;

import android.content.Context;

import zendesk.messaging.android.Messaging;

/** The messaging SDK's entry point: initialized once with the app's channel key. */
public final class Zendesk {
    private static Zendesk instance;

    private final String channelKey;
    private final Messaging messaging;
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

    /** Signs the user in with the JWT the app's backend issued; a blank token fails. */
    public void loginUser(String jwt, SuccessCallback<ZendeskUser> success, FailureCallback<Throwable> failure) {
        if (jwt == null || jwt.trim().isEmpty()) {
            failure.onFailure(new IllegalArgumentException("jwt is blank"));
            return;
        }
        loggedInUser = new ZendeskUser(jwt);
        success.onSuccess(loggedInUser);
    }

    /** Signs the current user out. */
    public void logoutUser(SuccessCallback<Object> success, FailureCallback<Throwable> failure) {
        loggedInUser = null;
        success.onSuccess(null);
    }

    public interface SuccessCallback<T> {
        void onSuccess(T value);
    }

    public interface FailureCallback<T> {
        void onFailure(T error);
    }
}
