/*
 * Maps ActivityEvent ordinals to case numbers (stopped 1, destroyed 2, new intent 3, all others
 * 0). Each store has its own try, so a constant missing at run time leaves its slot 0 rather than
 * failing class setup.
 */
package unnamed;

public abstract class ActivityEventSwitchMap {
    public static final int[] $SwitchMap$unnamed$ActivityEvent;

    static {
        int[] iArr = new int[ActivityEvent.values().length];
        try {
            iArr[ActivityEvent.ACTIVITY_STOPPED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ActivityEvent.ACTIVITY_DESTROYED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ActivityEvent.ACTIVITY_ON_NEW_INTENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$ActivityEvent = iArr;
    }
}
