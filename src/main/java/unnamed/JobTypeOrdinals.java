/*
 * Maps each JobDispatchMode ordinal to a case number from 1 to 4 for switch statements. Modes
 * added to the enum later would map to 0.
 */
package unnamed;

public abstract class JobTypeOrdinals {
    public static final int[] $SwitchMap$unnamed$JobDispatchMode;

    static {
        int[] ordinals = new int[JobDispatchMode.values().length];
        ordinals[JobDispatchMode.SUBMIT_JOB.ordinal()] = 1;
        ordinals[JobDispatchMode.SUBMIT_RUNNABLE.ordinal()] = 2;
        ordinals[JobDispatchMode.EXECUTE_JOB.ordinal()] = 3;
        ordinals[JobDispatchMode.EXECUTE_RUNNABLE.ordinal()] = 4;
        $SwitchMap$unnamed$JobDispatchMode = ordinals;
    }
}
