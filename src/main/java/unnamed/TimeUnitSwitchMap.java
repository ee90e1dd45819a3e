/*
 * Fills a lookup array, indexed by DurationUnit ordinal, with case numbers 1 to 7 for the seven
 * listed units; any ordinal not listed stays 0.
 */
package unnamed;

// Ordinal-to-case table for switches over DurationUnit.
public abstract class TimeUnitSwitchMap {
    public static final int[] $SwitchMap$unnamed$DurationUnit;

    static {
        int[] mapping = new int[DurationUnit.values().length];
        // Each entry is set in its own try, so a constant missing at run time leaves only its own
        // slot at 0.
        try {
            mapping[DurationUnit.DAYS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DurationUnit.HOURS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DurationUnit.MINUTES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DurationUnit.SECONDS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DurationUnit.MILLISECONDS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DurationUnit.NANOSECONDS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DurationUnit.MICROSECONDS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$DurationUnit = mapping;
    }
}
