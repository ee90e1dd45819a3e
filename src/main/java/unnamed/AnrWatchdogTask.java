/*
 * Runnable with two jobs picked by mode: mode 0 stamps the sampler's lastTick with its clock's
 * current reading, and any other mode runs the owner's watchdog loop. The loop calls runCheck back
 * to back while the owner's running flag is set, so any pause between checks must come from
 * runCheck. An interrupt logs at info level and ends the loop; any other Throwable is logged as an
 * error and the loop goes on.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AnrWatchdogTask implements Runnable {
    public final int mode;
    public final AnrWatchdog owner;

    public AnrWatchdogTask(AnrWatchdog runnable, int i) {
        this.mode = i;
        this.owner = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        AnrWatchdog anrWatchdog = this.owner;
        switch (i) {
            case 0:
                int i2 = AnrWatchdog.classInit;
                Platform platform = anrWatchdog.sampler;
                platform.lastTick.set(((Number) platform.clock.invoke()).longValue());
                return;
            default:
                int i3 = AnrWatchdog.classInit;
                while (true) {
                    AtomicBoolean running = anrWatchdog.running;
                    AnrReporter anrReporter = anrWatchdog.reporter;
                    // running is read again before every check, so clearing it stops the loop once
                    // the current runCheck returns.
                    if (!running.get()) {
                        return;
                    }
                    try {
                        anrWatchdog.runCheck();
                    } catch (InterruptedException unused) {
                        AnrReporterImpl anrReporterImpl = (AnrReporterImpl) anrReporter;
                        anrReporterImpl.getClass();
                        OneSignalLog oneSignalLog = OneSignalLog.instance2;
                        LogLevel logLevel = LogLevel.INFO;
                        OneSignalLog.logMessageWithError(logLevel, "OtelAnrDetector: Watchdog thread interrupted, stopping ANR detection", null);
                        return;
                    } catch (Throwable th) {
                        // For example, an IllegalStateException with message "stuck" logs the
                        // prefix followed by "stuck - IllegalStateException".
                        String str2 = "OtelAnrDetector: Error in ANR watchdog: " + th.getMessage() + " - " + th.getClass().getSimpleName();
                        AnrReporterImpl anrReporterImpl2 = (AnrReporterImpl) anrReporter;
                        anrReporterImpl2.getClass();
                        OneSignalLog oneSignalLog2 = OneSignalLog.instance2;
                        LogLevel logLevel2 = LogLevel.ERROR;
                        OneSignalLog.logMessageWithError(logLevel2, str2, null);
                    }
                }
        }
    }
}
