/*
 * Each helper throws unconditionally, and the exception type differs by method. Both fail and the
 * one-argument raise throw IllegalArgumentException.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

/**
 * Throw helpers: each method always throws, so a caller's following statement is never reached.
 */
public final class Errors {
    private Errors() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void raise(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * The cause is wrapped in an unchecked RuntimeException, so callers need no throws clause.
     */
    public static void raise(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void unsupported(String message) {
        throw new UnsupportedOperationException(message);
    }

    /**
     * This throws Kotlin's exhaustive-when exception for Java callers.
     */
    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }
}
