/*
 * Runnable base that records wall-clock and elapsed-realtime start times at construction and, when
 * run, calls doWork unless its controller is stopped.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Objects;

public abstract class TimedTask implements Runnable {
    public final long startElapsedRealtime;
    public final boolean reportErrors;
    public final TaskController controller;
    public final long startTimeMillis;

    public TimedTask(TaskController controller, boolean reportErrors) {
        this.controller = Objects.requireNonNull(controller);
        this.startTimeMillis = System.currentTimeMillis();
        this.startElapsedRealtime = SystemClock.elapsedRealtime();
        this.reportErrors = reportErrors;
    }

    public abstract void doWork();

    public void onSkipped() {
    }

    public final void run() {
        TaskController controller = this.controller;
        // A stopped controller causes the work to be skipped; onSkipped is empty by default and
        // lets subclasses react.
        if (controller.stopped) {
            onSkipped();
            return;
        }
        try {
            doWork();
        } catch (Exception e) {
            controller.handleException(e, false, this.reportErrors);
            onSkipped();
        }
    }
}
