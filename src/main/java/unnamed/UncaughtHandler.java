/*
 * An uncaught-exception handler whose behaviour depends on kind. Kind 0 treats target as the
 * application: it flags the crash, then forwards to the saved default handler or kills the
 * process. Any other kind treats target as a Sentry ILogger and logs the throwable at ERROR level.
 */
package unnamed;

import com.taldaria.wazirx.app.WazirApp;

import io.sentry.ILogger;
import io.sentry.SentryLevel;

import kotlin.Lazy;

public final class UncaughtHandler implements Thread.UncaughtExceptionHandler {
    public final Object target;
    public final int kind;

    public UncaughtHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable th) {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 0:
                WazirApp app = (WazirApp) target;
                WazirApp instance = WazirApp.getInstance();
                // The crash flag is set before either branch below runs, so it is recorded whether
                // the exception is forwarded or the process is killed.
                AppContextProvider.getInstance().setCrashFlag(true);
                Thread.UncaughtExceptionHandler uncaughtExceptionHandler = app.defaultExceptionHandler;
                if (uncaughtExceptionHandler != null) {
                    uncaughtExceptionHandler.uncaughtException(thread, th);
                    return;
                } else {
                    // With no saved default handler, the process kills itself by its own pid.
                    android.os.Process.killProcess(android.os.Process.myPid());
                    return;
                }
            default:
                ((ILogger) target).log(SentryLevel.ERROR, "Error during frames measurements.", th);
                return;
        }
    }
}
