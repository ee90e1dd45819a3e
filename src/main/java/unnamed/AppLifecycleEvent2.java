package unnamed;

/**
 * An app or activity lifecycle event as handed to each LifecycleCallback: its type, whether it
 * is enabled (for app events, whether the work may run in the background; for activity events, a
 * failed event), and its data.
 */
public final class AppLifecycleEvent2 {
    public final AppLifecycleEvent type;
    public final boolean enabled;
    public final EventData data;

    public AppLifecycleEvent2(AppLifecycleEvent type, boolean enabled, EventData data) {
        this.type = type;
        this.enabled = enabled;
        this.data = data;
    }

    @Override
    public String toString() {
        return "AppLifecycleEvent(type=" + type + ", enabled=" + enabled + ", data=" + data + ')';
    }
}
