/*
 * Logging options value with no fields, so every instance is equal to every other one, shares a
 * single fixed hash and prints the same fixed text.
 */
package unnamed;

public final class FaceLoggingOptions {
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof FaceLoggingOptions) {
            return true;
        }
        return false;
    }

    @Override
    public final String toString() {
        return "MLKitLoggingOptions{libraryName=optional-module-face, enableFirelog=true, firelogEventType=1}";
    }

    @Override
    public final int hashCode() {
        return 1599063946;
    }
}
