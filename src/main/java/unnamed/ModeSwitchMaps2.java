/*
 * Switch lookup tables indexed by ordinal. ActionPriority PRIMARY and SECONDARY map to 1 and 2,
 * and ExecutionState HAS_EXECUTED and HAS_NOT_EXECUTED map to 1 and 2. A NoSuchFieldError for any
 * constant is swallowed, leaving that slot 0.
 */
package unnamed;

public abstract class ModeSwitchMaps2 {
    public static final int[] $SwitchMap$unnamed$ActionPriority;
    public static final int[] $SwitchMap$unnamed$ExecutionState;

    static {
        int[] priorityMap = new int[ActionPriority.values().length];
        try {
            priorityMap[ActionPriority.PRIMARY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            priorityMap[ActionPriority.SECONDARY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ActionPriority = priorityMap;
        int[] executionMap = new int[ExecutionState.values().length];
        try {
            executionMap[ExecutionState.HAS_EXECUTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            executionMap[ExecutionState.HAS_NOT_EXECUTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ExecutionState = executionMap;
    }
}
