/*
 * Wraps a failure cause; toString gives, e.g., "FAILURE (timeout)" for a cause whose message is
 * "timeout".
 */
package unnamed;

public final class FailureResult extends RecursiveDeleter {
    public final Throwable cause;

    public FailureResult(Throwable throwable) {
        this.cause = throwable;
    }

    @Override
    public final String toString() {
        return "FAILURE (" + this.cause.getMessage() + ")";
    }
}
