/*
 * Enumerates app foreground and background events and activity lifecycle events, and exposes the
 * constants as an EnumEntries list built once from values().
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum AppLifecycleEvent {
    APP_FOREGROUND,
    APP_BACKGROUND,
    ACTIVITY_CREATED,
    ACTIVITY_STARTED,
    ACTIVITY_RESUMED,
    ACTIVITY_PAUSED,
    ACTIVITY_STOPPED,
    ACTIVITY_DESTROYED,
    ACTIVITY_ON_NEW_INTENT;

    private static final EnumEntries $ENTRIES = EnumEntriesFactory.create(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
