/*
 * Reports an uncaught exception and its thread as fatal.
 */
package unnamed

suspend fun CrashHandler.handleUncaughtException(thread: Thread, exception: Throwable) {
    (reporter as DefaultErrorReporter).report(thread, exception, ErrorSeverity.FATAL, true)
}
