package unnamed;

import org.jetbrains.annotations.NotNull;

public enum ExecutionMode {
    SUBMIT_JOB,
    SUBMIT_RUNNABLE,
    EXECUTE_JOB,
    EXECUTE_RUNNABLE;

    private static final b04 $ENTRIES = rmf.a(values());

    @NotNull
    public static b04 getEntries() {
        return $ENTRIES;
    }
}
