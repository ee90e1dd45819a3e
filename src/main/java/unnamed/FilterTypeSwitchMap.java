/*
 * Builds a table once, when the class loads, that maps each FilterType ordinal to a case number
 * from 1 to 4.
 */
package unnamed;

// Maps FilterType constants to the case numbers used by switch statements.
public abstract class FilterTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$FilterType;

    static {
        // Slots for constants that are not listed keep 0, which matches no case.
        int[] ordinals = new int[FilterType.values().length];
        // Each assignment has its own catch, so a constant missing at run time leaves only its own
        // slot at 0.
        try {
            ordinals[FilterType.Favourites.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FilterType.Gainers.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FilterType.Losers.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FilterType.Volume.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$FilterType = ordinals;
    }
}
