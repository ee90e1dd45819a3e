/*
 * Fills a table once, when the class loads, that maps each ReviewStatus ordinal to the case number
 * a switch over it uses; unlisted constants keep 0.
 */
package unnamed;

// Maps ReviewStatus ordinals to the case numbers used by switches over it
public abstract class StatusSwitchMap {
    public static final int[] $SwitchMap$unnamed$ReviewStatus;

    static {
        int[] caseNumbers = new int[ReviewStatus.values().length];
        // Each entry is guarded separately: a constant missing at run time throws
        // NoSuchFieldError, which is caught and leaves that slot at 0.
        try {
            caseNumbers[ReviewStatus.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            caseNumbers[ReviewStatus.NEEDSREVIEW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            caseNumbers[ReviewStatus.REJECTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ReviewStatus = caseNumbers;
    }
}
