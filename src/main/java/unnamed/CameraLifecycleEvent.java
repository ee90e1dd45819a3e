/*
 * Enumerates app-side and camera2 close, disconnect, error and exception events; getEntries
 * returns one list built once at class load.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum CameraLifecycleEvent {
    APP_CLOSED,
    APP_DISCONNECTED,
    CAMERA2_CLOSED,
    CAMERA2_DISCONNECTED,
    CAMERA2_ERROR,
    CAMERA2_EXCEPTION;

    private static final EnumEntryList $ENTRIES = EnumEntriesFactory.create(values());

    @NotNull
    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
