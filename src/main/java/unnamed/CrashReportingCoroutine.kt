/*
 * Builds suspend lambdas for background work. They send a caught exception to Sentry and log if
 * that fails, log a failed event-log write, store a preference value, and launch two undispatched
 * tasks for a drag gesture.
 */
package unnamed

import android.app.Application
import android.os.Build
import android.util.Log
import io.sentry.Hint
import io.sentry.IHub
import kotlin.jvm.internal.Intrinsics

fun reportCrashCoroutine(hub: IHub, e: Throwable): suspend TaskScope.() -> Result<Any?> = {
    val result = runCatching {
        LoggerProvider.get()
        hub.captureException(e, Hint())
    }
    val error = result.exceptionOrNull()
    if (error != null) {
        val logger = LoggerProvider.get()
        val element = StackTraces.callerFrame() as StackTraceElement?
        val className = element?.className
        // The tag is the caller's simple class name, so "a.b.Foo" gives "Foo". Without a frame,
        // the lambda's canonical name or "N/A" is used.
        var tag = if (className != null) {
            className.substringAfterLast('.')
        } else {
            this.javaClass.canonicalName ?: "N/A"
        }
        val matcher = LogUtils.anonymousClassPattern.matcher(tag)
        if (matcher.find()) {
            tag = matcher.replaceAll("")
        }
        // Tags longer than 23 characters are cut below API 26.
        if (tag.length > 23 && Build.VERSION.SDK_INT < 26) {
            // For example, a 30-character tag keeps only its first 23 characters.
            tag = tag.substring(0, 23)
        }
        logger.log(LogLevel.DEBUG, tag + " - " + ("Error reporting crash: " + error.message) + " ")
        // Logcat output is written only when logging is not silent, debug is enabled and the app's
        // package name starts with the fixed prefix.
        if (!LogUtils.isSilent()) {
            // The package name is read by reflection; any failure gives "", which fails the prefix
            // check.
            val packageName = runCatching {
                (Class.forName("android.app.AppGlobals").getMethod("getInitialApplication").invoke(null) as Application).packageName
            }.getOrDefault("")
            if (LogUtils.isDebugEnabled()) {
                if (packageName.startsWith("co.belrabex")) {
                    val logcatElement = StackTraces.callerFrame() as StackTraceElement?
                    val logcatClassName = logcatElement?.className
                    var logcatTag = if (logcatClassName != null) {
                        logcatClassName.substringAfterLast('.')
                    } else {
                        this.javaClass.canonicalName ?: "N/A"
                    }
                    val logcatMatcher = LogUtils.anonymousClassPattern.matcher(logcatTag)
                    if (logcatMatcher.find()) {
                        logcatTag = logcatMatcher.replaceAll("")
                    }
                    if (logcatTag.length > 23 && Build.VERSION.SDK_INT < 26) {
                        logcatTag = logcatTag.substring(0, 23)
                    }
                    Log.println(Log.DEBUG, logcatTag, ("Error reporting crash: " + error.message) + " ")
                }
            }
        }
    }
    result
}

fun asyncCoroutine(writer: EventLogWriter, line: String): suspend TaskScope.() -> Result<Unit> = {
    val result = runCatching {
        Intrinsics.throwUninitializedPropertyAccessException("logEventsFilePath")
    }

    result.onFailure {
        Log.e(EventLogWriter.TAG, "addLog failed: " + it.message)
    }
    result
}

/**
 * Stores value under key; a null value is passed to put unchanged.
 */
fun storeValueCoroutine(key: PrefKey, value: Long?): suspend (MutablePrefs) -> Unit = { prefs ->
    prefs.put(key, value)
}

/**
 * Both tasks start undispatched in this scope and differ only in their last ScopedTask argument.
 */
fun dragTasksCoroutine(source: GestureSource, observer: DragObserver): suspend TaskScope.() -> Any? = {
    ScopeBuilders.launchTask(this, null, StartMode.UNDISPATCHED, ScopedTask(source, observer, null, 1), 1)
    ScopeBuilders.launchTask(this, null, StartMode.UNDISPATCHED, ScopedTask(source, observer, null, 2), 1)
}
