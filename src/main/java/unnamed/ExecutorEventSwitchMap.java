/*
 * Maps each DispatchKind ordinal to a case number from 1 to 4, so a switch over that enum can
 * switch on a plain int; unlisted ordinals stay 0.
 */
package unnamed;

public abstract class ExecutorEventSwitchMap {
    public static final int[] $SwitchMap$unnamed$DispatchKind;

    static {
        int[] map = new int[DispatchKind.values().length];
        map[DispatchKind.SUBMIT_JOB.ordinal()] = 1;
        map[DispatchKind.SUBMIT_RUNNABLE.ordinal()] = 2;
        map[DispatchKind.EXECUTE_JOB.ordinal()] = 3;
        map[DispatchKind.EXECUTE_RUNNABLE.ordinal()] = 4;
        $SwitchMap$unnamed$DispatchKind = map;
    }
}
