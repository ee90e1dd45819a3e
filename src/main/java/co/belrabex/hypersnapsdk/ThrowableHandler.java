/*
 * Single-method contract for handling a Throwable, implemented by CrashHandler and CrashReporter.
 */
package co.belrabex.hypersnapsdk;

public interface ThrowableHandler {
    void handle(Throwable throwable);
}
