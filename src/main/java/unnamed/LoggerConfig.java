/*
 * Configuration whose instances all compare equal, share one fixed hash code and always print as
 * enabled.
 */
package unnamed;

public final class LoggerConfig {

    public static final LoggerConfig INSTANCE = new LoggerConfig();

    @Override
    public final boolean equals(Object obj) {
        // Any LoggerConfig equals any other, so the constant hash code stays consistent with
        // equals.
        if (this != obj) {
            return obj instanceof LoggerConfig;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1001100;
    }

    @Override
    public final String toString() {
        return "LoggerConfig{enabled=" + true + "}";
    }
}
