/*
 * Maps each SdkEvent ordinal to a switch case number: SDK_DE_INITIALISED to 1,
 * SDK_STORAGE_STATE_CHANGED to 2, and every other ordinal to 0.
 */
package unnamed;

public abstract class SdkEventSwitchMapHolder {
    public static final int[] $SwitchMap$unnamed$SdkEvent;

    static {
        int[] ordinals = new int[SdkEvent.values().length];
        try {
            // NoSuchFieldError is swallowed, so a missing enum constant just leaves its slot at 0.
            ordinals[SdkEvent.SDK_DE_INITIALISED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SdkEvent.SDK_STORAGE_STATE_CHANGED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$SdkEvent = ordinals;
    }
}
