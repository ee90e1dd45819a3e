/*
 * Builds a table from DoResult ordinals to case numbers 1 to 4 for switching on a DoResult;
 * unlisted constants keep 0. Each try catches NoSuchFieldError, so a constant missing at run time
 * leaves its slot at 0 instead of failing class setup.
 */
package unnamed;

public abstract class DoResultSwitchMap {
    public static final int[] $SwitchMap$unnamed$DoResult;

    static {
        int[] iArr = new int[DoResult.values().length];
        try {
            iArr[DoResult.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[DoResult.CAMPAIGN_EXPIRED.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[DoResult.SECONDARY_PATH_EXPIRED.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[DoResult.PATH_NOT_COMPLETED.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$unnamed$DoResult = iArr;
    }
}
