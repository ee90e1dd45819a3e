/*
 * Static defaults for an SDK configuration: a shared empty scope, one notification action name and
 * an empty header sink. createDefaultConfig builds a new RemoteConfig2 from fixed values on every
 * call.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public abstract class SdkDefaults {
    public static final EmptyCollections2 defaultScope = EmptyCollections2.instance;
    public static final Set notificationActions = CollectionUtils.setOf("NOTIFICATION_RECEIVED_MOE");
    public static final EmptyHeaders sink;

    static {
        EmptyHeaders emptyHeaders = EmptyHeaders.empty;
        // Null check: class initialization fails if EmptyHeaders.empty is null.
        emptyHeaders.getClass();
        sink = emptyHeaders;
    }

    public static final RemoteConfig2 createDefaultConfig() {
        KmmModuleStatus kmmModuleStatus = new KmmModuleStatus(false);
        RemoteModuleStatus remoteModuleStatus = new RemoteModuleStatus(true, true, false, false, false, kmmModuleStatus, false);
        // Each call makes new HashSets, and new HashSet(collection) copies notificationActions, so
        // changing one config's sets affects neither the shared constant nor other configs.
        HashSet hashSet = new HashSet();
        Collection collection = notificationActions;
        // The shared defaultScope instance is passed in three places, so all configs share the
        // same object there.
        SyncConfig syncConfig = new SyncConfig(1800000L, 60L, 30, hashSet, new HashSet(collection), 43200L, new HashSet(), new HashSet(), true, new HashSet(), 43200L, 1000, false, 3L, defaultScope, defaultScope, 43200L, defaultScope);
        HashSet analyticsSet = new HashSet();
        RemoteAnalyticsConfig remoteAnalyticsConfig = new RemoteAnalyticsConfig(1800000L, analyticsSet);
        DelegatingAdapter delegatingAdapter = new DelegatingAdapter(defaultScope, sink);
        PlatformLogLevel.Companion.getClass();
        return new RemoteConfig2(true, remoteModuleStatus, syncConfig, remoteAnalyticsConfig, delegatingAdapter, new LogConfig(0, false), new RttConfig(10800000L), new InAppConfig(true), new RemoteNetworkConfig(false), 604800000L, new PushConfig(true, 5184000L), new DecodeOption(false, 6), new CrashTrackerConfig(null), new PersonalizationConfig(300L, 900L));
    }
}
