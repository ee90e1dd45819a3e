/*
 * Formats one log line as timestamp, level and message joined by ";;;" with a trailing newline,
 * after capping the message at 100000 characters. The line is handed to a coroutine launched on
 * the IO dispatcher in this object's own scope, together with an append block built from the text.
 * Any throwable from the launch call is caught as a Kotlin Result failure. An InternalError is
 * logged through Android's Log and swallowed; any other throwable is rethrown unchecked.
 */
package unnamed;

import android.util.Log;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class AsyncLogger {
    public static AsyncLogger instance;
    /**
     * Simple class name from Kotlin reflection, used as the Android log tag for the warnings
     * below.
     */
    public static final String TAG = Reflection.getOrCreateKotlinClass(AsyncLogger.class).getSimpleName();
    /**
     * One scope is shared by every logMessage call, and each call launches its append into it.
     */
    public final CoroutineScope scope = CoroutineScopeFactory.create();

    public final void logMessage(FileLogLevel level, String message) {
        try {
            long nowTimestamp = System.currentTimeMillis();
            int n = message.length();
            String tag = TAG;
            // For example, a 100050-character message keeps its first 100000 characters and
            // becomes that text followed by "...[truncated 50 chars]". n is read before
            // truncation, so the count reflects the full length.
            if (n > 100000) {
                Log.w(tag, "log: message length " + message.length() + " exceeds max 100000; truncating");
                StringBuilder append = new StringBuilder().append(message.substring(0, 100000)).append("...[truncated ");
                int cause = n - 100000;
                message = append.append(cause).append(" chars]").toString();
            }

            // The timestamp is epoch milliseconds, and the level is rendered through its toString.
            String text = new StringBuilder().append(nowTimestamp).append(";;;").append(level).append(";;;").append(message).append('\n').toString();

            Object left;
            try {
                Result.Companion booleanValue = Result.Companion;
                CoroutineScope scope3 = this.scope;
                CoroutineDispatcher context = Dispatchers.getDefault();
                // Wrapped in try so that a throw from scheduling the append becomes a failure
                // value instead of escaping directly.
                left = CoroutineLauncher.launch(scope3, Dispatchers.getIO(), null, LogFileAppendBlockKt.LogFileAppendBlock(text), 2);
            } catch (Throwable e) {
                Result.Companion booleanValue = Result.Companion;
                left = ResultKt.createFailure(e);
            }

            // The exception is extracted only when the launch produced a Result.Failure; otherwise
            // exceptionOrNull stays null and the method returns normally.
            Throwable exceptionOrNull = left instanceof Result.Failure ? ((Result.Failure) left).exception : null;
            if (exceptionOrNull != null) {
                // The double negation reduces to "is an InternalError", which is the only case
                // that is logged and dropped.
                if (!(!(exceptionOrNull instanceof InternalError))) {
                    Log.w(tag, exceptionOrNull.getMessage(), exceptionOrNull);
                    return;
                }

                throw exceptionOrNull;
            }

        } catch (Throwable thrown) {
            // sneakyThrow rethrows the same throwable, even a checked one; the RuntimeException
            // return type only lets this throw statement compile.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
