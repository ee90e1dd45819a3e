/*
 * Builds lookup tables from enum ordinals to small case numbers for PreviewState and
 * CameraFeature. A switch can index these tables by ordinal, and any constant not listed maps to
 * 0.
 */
package unnamed;

public abstract class EnumSwitchMaps3 {
    /**
     * PREVIEW maps to 1 and ON maps to 2.
     */
    public static final int[] $SwitchMap$unnamed$PreviewState;
    public static final int[] $SwitchMap$unnamed$CameraFeature;

    static {
        // constants missing at runtime are skipped
        int[] previewMap = new int[PreviewState.values().length];
        try {
            previewMap[PreviewState.PREVIEW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            previewMap[PreviewState.ON.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$PreviewState = previewMap;
        // IMAGE_FORMAT through RECORDING_QUALITY map to 1 through 5 in the listed order. Each
        // entry is guarded on its own, so one missing constant leaves the others filled.
        int[] featureMap = new int[CameraFeature.values().length];
        try {
            featureMap[CameraFeature.IMAGE_FORMAT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            featureMap[CameraFeature.DYNAMIC_RANGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            featureMap[CameraFeature.FPS_RANGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            featureMap[CameraFeature.VIDEO_STABILIZATION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            featureMap[CameraFeature.RECORDING_QUALITY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$CameraFeature = featureMap;
    }
}
