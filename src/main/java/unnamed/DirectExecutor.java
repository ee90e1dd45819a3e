/*
 * Single-instance executor that runs each task at once on the calling thread, so any exception
 * from the task reaches the caller of execute.
 */
package unnamed;

import java.util.concurrent.Executor;

import org.jetbrains.annotations.NotNull;

public enum DirectExecutor implements Executor {
    INSTANCE;

    private static final EnumEntryList entries = EnumEntriesFactory.of(values());

    @NotNull
    public static EnumEntryList getEntries() {
        return entries;
    }

    @Override
    @NotNull
    public String toString() {
        return "DirectExecutor";
    }

    @Override
    public void execute(@NotNull Runnable runnable) {
        // A null task throws NullPointerException here, before anything runs.
        runnable.getClass();
        runnable.run();
    }
}
