/*
 * Maps each PreferenceType ordinal to a fixed case number from 1 to 6, so a switch over preference
 * types can jump on small ints. Each entry is guarded against NoSuchFieldError, so a constant
 * missing at runtime leaves its slot at 0 instead of failing class loading.
 */
package unnamed;

public abstract class PreferenceTypeSwitchMap {

    public static final int[] $SwitchMap$unnamed$PreferenceType;

    static {
        int[] iArr = new int[PreferenceType.values().length];
        try {
            iArr[PreferenceType.STRING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PreferenceType.STRING_SET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PreferenceType.INT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PreferenceType.FLOAT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PreferenceType.LONG.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PreferenceType.BOOLEAN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$PreferenceType = iArr;
    }

}
