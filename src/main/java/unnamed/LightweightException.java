/*
 * Checked exception carrying a message and cause that skips stack-trace capture, making
 * construction cheaper.
 */
package unnamed;

public final class LightweightException extends Exception {
    // Skips capturing the stack trace.
    @Override
    public Throwable fillInStackTrace() {
        return (Throwable)this;
    }

    public LightweightException(String message, Throwable cause) {
        super(message, cause);
    }
}
