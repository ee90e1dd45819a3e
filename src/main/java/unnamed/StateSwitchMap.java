/*
 * At class load, fills a table as long as StateValues.ALL, giving positions 0 to 6 the case labels
 * 1 to 7. Any further positions keep the default 0.
 */
package unnamed;

/** Maps {@link StateValues} positions to switch case labels. */
public abstract class StateSwitchMap {
    /**
     * The clone of ALL is used only to read its length.
     */
    public static final int[] MAPPING = new int[((int[]) StateValues.ALL.clone()).length];

    static {
        try {
            MAPPING[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MAPPING[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            MAPPING[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            MAPPING[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            MAPPING[6] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            MAPPING[0] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            MAPPING[1] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
