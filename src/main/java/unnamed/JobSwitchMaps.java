/*
 * Maps each TaskType ordinal to 1 through 4 in the listed order. No entry is guarded, so a missing
 * constant fails class initialization.
 */
package unnamed;

public abstract class JobSwitchMaps {
    public static final int[] $SwitchMap$unnamed$TaskType;

    static {
        int[] map = new int[TaskType.values().length];
        map[TaskType.SUBMIT_JOB.ordinal()] = 1;
        map[TaskType.SUBMIT_RUNNABLE.ordinal()] = 2;
        map[TaskType.EXECUTE_JOB.ordinal()] = 3;
        map[TaskType.EXECUTE_RUNNABLE.ordinal()] = 4;
        $SwitchMap$unnamed$TaskType = map;
    }
}
