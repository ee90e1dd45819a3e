/*
 * Lookup tables that map enum ordinals to switch case numbers for two enums, built once at class
 * load. Any unassigned slot stays 0. A NoSuchFieldError for a missing constant is swallowed so the
 * remaining entries still fill.
 */
package unnamed;

public abstract class ModeSwitchMaps {
    public static final int[] $SwitchMap$unnamed$TriggerTiming;
    public static final int[] $SwitchMap$unnamed$SdkFeature;

    static {
        // Sized by values().length, so every ordinal is a valid index.
        int[] timings = new int[TriggerTiming.values().length];
        try {
            timings[TriggerTiming.IMMEDIATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            timings[TriggerTiming.APP_STARTUP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$TriggerTiming = timings;
        int[] features = new int[SdkFeature.values().length];
        try {
            features[SdkFeature.SDK_IDENTITY_VERIFICATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$SdkFeature = features;
    }
}
