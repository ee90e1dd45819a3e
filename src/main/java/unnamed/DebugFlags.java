package unnamed;

/**
 * Process-wide state flags of the marketing SDK.
 */
public final class DebugFlags {
    /** True while the app is in the foreground; tags uploaded batches as foreground or background. */
    public static volatile boolean isForeground;

    /** True once the SDK's deferred start-up work has been queued, false when it is switched off. */
    public static volatile boolean enabled;

    /** True when the SDK runs in debug mode: missing-dependency notices are then shown. */
    public static volatile boolean debug;

    /** The app's identifier, kept when a push arrives before the SDK is initialised. */
    public static volatile String appIdentifier;

    private DebugFlags() {
    }
}
