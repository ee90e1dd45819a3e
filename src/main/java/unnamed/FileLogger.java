/*
 * Static logging front end. Each call prefixes the message with its tag and sends it to
 * AsyncLogger at either a debug or an error FileLogLevel.
 */
package unnamed;

import android.app.Application;
import android.util.Log;

import java.util.regex.Pattern;

public abstract class FileLogger {
    static {
        Pattern.compile("(\\$\\d+)+$");
    }

    public static void logDebug(String tag, String string) {
        FileLogger.log(Log.DEBUG, tag, string, null);
    }

    public static void logError(String tag, String message) {
        FileLogger.log(Log.ERROR, tag, message, null);
    }

    public static void log(int priority, String tag, String message, IllegalArgumentException exception) {
        FileLogLevel logLevel;
        // Verbose, debug, info and warn map to DEBUG; error, assert and any other number, such as
        // 0, map to ERROR.
        if (priority != Log.VERBOSE && priority != Log.DEBUG && priority != Log.INFO && priority != Log.WARN) {
            logLevel = FileLogLevel.ERROR;
        } else {
            logLevel = FileLogLevel.DEBUG;
        }
        // A null message is written as "null ", and an exception adds a new line followed by its
        // localized message.
        String exceptionString = exception != null ? "\n" + exception.getLocalizedMessage() : "";
        message = StringUtils3.builderOf(tag, " - ").append(message == null ? "null " : message).append(exceptionString)
                .toString();
        String appTag = LogTags.APP;
        AsyncLogger.get().log(logLevel, message);
        if (priority >= Log.ERROR) {
            try {
                ((Application) Class.forName("android.app.AppGlobals").getMethod("getInitialApplication",
                        new Class[0]).invoke(null, new Object[0])).getPackageName();
            } catch (Exception ignored) {
            }
        }
    }
}
