/*
 * Maps each ExecutionMode ordinal to the case numbers 1 to 4 for switch statements. Any mode not
 * listed keeps 0. Indexing by ordinal means the switches keep working if the enum constants are
 * reordered.
 */
package unnamed;

public abstract class ExecutionModeMap {
    public static final int[] $SwitchMap$unnamed$ExecutionMode;

    static {
        int[] ordinals = new int[ExecutionMode.values().length];
        ordinals[ExecutionMode.SUBMIT_JOB.ordinal()] = 1;
        ordinals[ExecutionMode.SUBMIT_RUNNABLE.ordinal()] = 2;
        ordinals[ExecutionMode.EXECUTE_JOB.ordinal()] = 3;
        ordinals[ExecutionMode.EXECUTE_RUNNABLE.ordinal()] = 4;
        $SwitchMap$unnamed$ExecutionMode = ordinals;
    }
}
