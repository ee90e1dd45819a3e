/*
 * The static initializer maps RUNNING's ordinal to 1 and FINISHED's to 2, leaving every other slot
 * at 0. Each assignment is guarded, so a missing constant leaves its slot at 0 instead of failing
 * class loading.
 */
package unnamed;

/**
 * Ordinal lookup table for switches over {@link RunStatus}.
 */
public abstract class RunStatusMapper {
    public static final int[] $SwitchMap$unnamed$RunStatus = new int[RunStatus.values().length];

    static {
        try {
            $SwitchMap$unnamed$RunStatus[RunStatus.RUNNING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$RunStatus[RunStatus.FINISHED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
