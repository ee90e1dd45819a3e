package unnamed;

import android.os.Looper;
import android.text.TextUtils;

/**
 * Preconditions: each check throws when its condition does not hold and otherwise returns
 * quietly (the null checks return the checked value). Argument checks throw
 * IllegalArgumentException, state checks IllegalStateException, null checks NullPointerException.
 */
public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static <T> T checkNotNull(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    public static <T> T requireNonNull(T value, String message) {
        return checkNotNull(value, message);
    }

    public static <T> T ensureNotNull(T value) {
        return checkNotNull(value, "null reference");
    }

    /** Throws when a field that must be set before use is still null. */
    public static void ensureSet(Object value) {
        if (value == null) {
            throw new IllegalStateException("Required value was not set");
        }
    }

    public static String checkNotEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    public static String checkString(String value) {
        return checkNotEmpty(value);
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkArgumentFormat(boolean condition, String format, Object... args) {
        if (!condition) {
            throw new IllegalArgumentException(String.format(format, args));
        }
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    /** {@code message} may be null. */
    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw message == null ? new IllegalStateException() : new IllegalStateException(message);
        }
    }

    public static void checkMainThread() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }

    /** Always throws: the caller reached a state it must not be in. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** Always throws: the caller was given an argument it must not take. */
    public static void require(String message) {
        throw new IllegalArgumentException(message);
    }
}
