/*
 * Uncaught-exception handler that logs the crash, reports it through the hub when the filter list
 * allows, and then passes the exception on to a saved default handler. Each log step is written
 * twice. The first copy goes to the SDK logger. The second goes to the platform log at debug
 * level, and only when logging is not silenced, verbose mode is on and a check on the app's
 * package name passes. The hub and the filter list come from the constructor and are passed to the
 * report task and the filter check.
 */
package unnamed;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import java.util.List;
import java.util.regex.Matcher;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Hub handed to the report task; this class only passes it along.
     */
    public final io.sentry.p3 sentryHub;
    /**
     * Filter list that CrashFilter.shouldReport consults to decide whether a crash is reported.
     */
    public final List filters;

    public CrashReportHandler(List filters, io.sentry.p3 sentryHub) {
        this.filters = filters;
        this.sentryHub = sentryHub;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable exception) {
        LogLevel level = LogLevel.DEBUG;
        String tag = SdkLogger.tag;
        SdkLogger logger = LoggerPriority.getLogger();
        StringBuilder builder = new StringBuilder();
        StackTraceElement element = (StackTraceElement) StackTraces.callerElement();
        // Tag for the final platform-log call; it stays "N/A" when neither a caller element nor a
        // canonical class name is available.
        String lastCaller = "N/A";
        String className;
        String caller;
        // The tag comes from the calling stack element's class name, or from CrashHandler's
        // canonical name when no element or class name is found, with "N/A" as the last resort.
        if (element != null && (className = element.getClassName()) != null) {
            caller = StringsKt.T('.', className, className);
        } else {
            caller = CrashHandler.class.getCanonicalName();
            if (caller == null) {
                caller = "N/A";
            }
        }
        // Any part of the name that matches the shared class-name pattern is removed before the
        // name is used as a tag.
        Matcher matcher = LogConfig.classNamePattern.matcher(caller);
        if (matcher.find()) {
            caller = matcher.replaceAll("");
        }
        // On releases below API level 26, tags longer than 23 characters are cut to 23, because
        // the platform limits log tag length there.
        logger.logMessage(level, builder.append(caller.length() > 23 && Build.VERSION.SDK_INT < 26 ? caller.substring(0, 23) : caller).append(" - ")
                .append("Manual exception handler called for: ".concat(exception.getClass().getSimpleName())).append(" ")
                .toString());
        if (!LogConfig.isSilent()) {
            Object packageResult;
            try {
                Result.Companion companion = Result.Companion;
                // The application object is reached by reflection on the hidden AppGlobals class.
                // Any failure, such as a missing class or method or a result that is not an
                // Application, is caught and stored as a failed Result.
                Object application = Class.forName("android.app.AppGlobals").getMethod("getInitialApplication", null)
                        .invoke(null, null);
                packageResult = Result.constructor_impl(((Application) application).getPackageName());
            } catch (Throwable error) {
                Result.Companion companion = Result.Companion;
                packageResult = Result.constructor_impl(ResultKt.createFailure(error));
            }
            // A failed lookup leaves the package name empty, and that empty name goes into the
            // package check.
            String packageName = (String) (packageResult instanceof ResultFailure ? "" : packageResult);
            if (LogConfig.isVerbose()) {
                if (StringsKt.A(packageName, "co.belrabex", false)) {
                    StackTraceElement logElement = (StackTraceElement) StackTraces.callerElement();
                    String logClassName;
                    String logCaller;
                    if (logElement != null && (logClassName = logElement.getClassName()) != null) {
                        logCaller = StringsKt.T('.', logClassName, logClassName);
                    } else {
                        logCaller = CrashHandler.class.getCanonicalName();
                        if (logCaller == null) {
                            logCaller = "N/A";
                        }
                    }
                    Matcher logMatcher = LogConfig.classNamePattern.matcher(logCaller);
                    if (logMatcher.find()) {
                        logCaller = logMatcher.replaceAll("");
                    }
                    // Priority 3 is the platform's debug level, matching the DEBUG level sent to
                    // the SDK logger.
                    Log.println(3, logCaller.length() > 23 && Build.VERSION.SDK_INT < 26 ? logCaller.substring(0, 23) : logCaller,
                            "Manual exception handler called for: ".concat(exception.getClass().getSimpleName()).concat(" "));
                }
            }
        }
        // Only crashes the filter accepts are reported; the rest go straight to the default
        // handler.
        if (CrashFilter.shouldReport(exception, this.filters)) {
            LogLevel reportLevel = LogLevel.DEBUG;
            String reportTag = SdkLogger.tag;
            SdkLogger reportLogger = LoggerPriority.getLogger();
            StringBuilder reportBuilder = new StringBuilder();
            StackTraceElement reportElement = (StackTraceElement) StackTraces.callerElement();
            String reportClassName;
            String reportCaller;
            if (reportElement != null && (reportClassName = reportElement.getClassName()) != null) {
                reportCaller = StringsKt.T('.', reportClassName, reportClassName);
            } else {
                reportCaller = CrashHandler.class.getCanonicalName();
                if (reportCaller == null) {
                    reportCaller = "N/A";
                }
            }
            Matcher reportMatcher = LogConfig.classNamePattern.matcher(reportCaller);
            if (reportMatcher.find()) {
                reportCaller = reportMatcher.replaceAll("");
            }
            // Same tag derivation and pair of log writes as above, with the reporting message in
            // place of the exception name.
            reportLogger.logMessage(reportLevel,
                    reportBuilder.append(reportCaller.length() > 23 && Build.VERSION.SDK_INT < 26 ? reportCaller.substring(0, 23) : reportCaller)
                    .append(" - Reporting crash with CrashGuard ").toString());
            if (!LogConfig.isSilent()) {
                Object packageResult;
                try {
                    Result.Companion companion = Result.Companion;
                    Object application = Class.forName("android.app.AppGlobals").getMethod("getInitialApplication", null)
                            .invoke(null, null);
                    packageResult = Result.constructor_impl(((Application) application).getPackageName());
                } catch (Throwable error) {
                    Result.Companion companion = Result.Companion;
                    packageResult = Result.constructor_impl(ResultKt.createFailure(error));
                }
                String packageName = (String) (packageResult instanceof ResultFailure ? "" : packageResult);
                if (LogConfig.isVerbose()) {
                    if (StringsKt.A(packageName, "co.belrabex", false)) {
                        StackTraceElement lastElement = (StackTraceElement) StackTraces.callerElement();
                        String lastClassName;
                        if (lastElement != null && (lastClassName = lastElement.getClassName()) != null) {
                            lastCaller = StringsKt.T('.', lastClassName, lastClassName);
                        } else {
                            String canonicalName = CrashHandler.class.getCanonicalName();
                            if (canonicalName != null) {
                                lastCaller = canonicalName;
                            }
                        }
                        Matcher lastMatcher = LogConfig.classNamePattern.matcher(lastCaller);
                        if (lastMatcher.find()) {
                            lastCaller = lastMatcher.replaceAll("");
                        }
                        Log.println(3, lastCaller.length() > 23 && Build.VERSION.SDK_INT < 26 ? lastCaller.substring(0, 23) : lastCaller,
                                "Reporting crash with CrashGuard ");
                    }
                }
            }
            // The report runs through BlockingRunner with the hub and the exception before control
            // passes on.
            BlockingRunner.run(new CrashReportTask(this.sentryHub, exception, null, 0));
        }
        // Delegation comes last so that reporting happens before whatever the saved handler does;
        // for the platform default, that is ending the process. When no handler was saved, the
        // method just returns.
        Thread.UncaughtExceptionHandler defaultHandler = CrashHandler.defaultHandler;
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, exception);
        }
    }
}
