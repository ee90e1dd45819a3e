/*
 * Runs an external command with Runtime.exec and returns its standard output as a success, or any
 * thrown error as a failure. One thread reads the output through a FutureTask while another drains
 * the error stream. The caller polls exitValue until the process ends or one second passes.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeoutException;

import org.jetbrains.annotations.NotNull;

public final class ProcessExecutor {
    @NotNull
    public static final Result2<String, Throwable> executeCommand(@NotNull List<String> command) {
        Result2 result;
        try {
            Runtime runtime = Runtime.getRuntime();
            Process process = runtime.exec((String[]) ((Collection) command).toArray(new String[0]));
            FutureTask task = new FutureTask<>(new ProcessOutputReader(process));
            new Thread(task).start();
            new Thread(new ProcessErrorDrainer(process)).start();
            long startTime = System.nanoTime();
            // A budget in nanoseconds, recomputed from the elapsed time after each sleep.
            long remainingTime = 1000000000L;
            // Poll until the process exits, giving up after one second.
            while (true) {
                try {
                    process.exitValue();
                } catch (IllegalThreadStateException e) {
                    if (remainingTime > 0L) {
                        // Sleeps the remaining milliseconds plus one, capped at 100; for example,
                        // 350 ms left gives a 100 ms nap, and 0.4 ms left gives 1 ms.
                        Thread.sleep(Math.min(remainingTime / 1000000L + 1L, 100L));
                    }
                    remainingTime = 1000000000L - (System.nanoTime() - startTime);
                    if (remainingTime <= 0L) {
                        // The process is destroyed before the timeout is raised, so it does not
                        // keep running after the call gives up.
                        process.destroy();
                        throw new TimeoutException();
                    }
                    continue;
                }
                // A nonzero exit status becomes a failure even if output was produced.
                if (process.exitValue() != 0) {
                    throw new Exception();
                }
                // get() blocks until the reader thread finishes, which can outlast the one-second
                // poll.
                String output = (String) task.get();
                return new ResultSuccess<>(output);
            }
        } catch (Throwable e2) {
            result = new ResultFailure<>(e2);
        }
        return result;
    }
}
