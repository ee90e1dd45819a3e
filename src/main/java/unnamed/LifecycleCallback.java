package unnamed;

/** Receives the app and activity lifecycle events that CallbackDispatcher dispatches. */
public interface LifecycleCallback {
    void onEvent(AppLifecycleEvent2 event);
}
