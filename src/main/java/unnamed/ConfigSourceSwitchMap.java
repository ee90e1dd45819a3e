/*
 * Maps each ConfigSource ordinal to a switch case number: SDK_DEBUGGER to 1, REMOTE_CONFIG to 2,
 * and every other constant to 0.
 */
package unnamed;

public abstract class ConfigSourceSwitchMap {
    public static final int[] $SwitchMap$unnamed$ConfigSource;

    static {
        int[] mapping = new int[ConfigSource.values().length];
        try {
            mapping[ConfigSource.SDK_DEBUGGER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ConfigSource.REMOTE_CONFIG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ConfigSource = mapping;
    }
}
