/*
 * Fills an array indexed by LogSeverity ordinal with the values 1 to 6 once, at class
 * initialization, so switch code can use fixed case numbers whatever order the enum declares.
 */
package unnamed;

// Maps each log severity to its case index in switch statements.
public abstract class LogLevelSwitchMap {
    public static final int[] $SwitchMap$unnamed$LogSeverity;

    static {
        // Any ordinal not assigned below stays 0.
        int[] ordinals = new int[LogSeverity.values().length];
        // Each assignment has its own try, so a constant missing at run time leaves only its own
        // slot at 0.
        try {
            ordinals[LogSeverity.VERBOSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LogSeverity.DEBUG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LogSeverity.INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LogSeverity.WARN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LogSeverity.ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LogSeverity.FATAL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$LogSeverity = ordinals;
    }
}
