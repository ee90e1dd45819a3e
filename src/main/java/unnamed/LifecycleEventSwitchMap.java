/*
 * Builds a table from AppLifecycleEvent ordinals to case numbers 1 through 6, so a switch over the
 * enum can index a stable int array. Any ordinal not assigned here reads as 0. Each assignment has
 * its own try, so a missing constant (NoSuchFieldError) leaves only that entry at 0.
 */
package unnamed;

public abstract class LifecycleEventSwitchMap {
    public static final int[] $SwitchMap$unnamed$AppLifecycleEvent;

    static {
        // Sized from values(), so every ordinal of the current enum indexes within range.
        int[] ordinals = new int[AppLifecycleEvent.values().length];
        try {
            ordinals[AppLifecycleEvent.ACTIVITY_CREATED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[AppLifecycleEvent.ACTIVITY_STARTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[AppLifecycleEvent.ACTIVITY_RESUMED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[AppLifecycleEvent.ACTIVITY_STOPPED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[AppLifecycleEvent.ACTIVITY_DESTROYED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[AppLifecycleEvent.APP_BACKGROUND.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$AppLifecycleEvent = ordinals;
    }
}
