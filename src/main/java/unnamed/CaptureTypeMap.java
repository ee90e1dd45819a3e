/*
 * Builds a lookup from UseCaseKind ordinal to a fixed label from 1 to 5 for switch statements,
 * once at class load.
 */
package unnamed;

public abstract class CaptureTypeMap {
    // Maps UseCaseKind ordinals to switch case labels.
    public static final int[] $SwitchMap$unnamed$UseCaseKind;

    static {
        // The table is sized from the enum as it is at run time, so any constant not listed below
        // keeps label 0.
        int[] ordinals = new int[UseCaseKind.values().length];
        try {
            // Each entry has its own guard, so a constant missing at run time raises
            // NoSuchFieldError for that entry only and the others are still filled.
            ordinals[UseCaseKind.IMAGE_CAPTURE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[UseCaseKind.VIDEO_CAPTURE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[UseCaseKind.STREAM_SHARING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[UseCaseKind.PREVIEW.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[UseCaseKind.IMAGE_ANALYSIS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$UseCaseKind = ordinals;
    }
}
