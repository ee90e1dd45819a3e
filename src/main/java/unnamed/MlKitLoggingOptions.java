/*
 * Value object compared by library name alone; its logging flags are fixed and appear only in
 * hashCode and toString.
 */
package unnamed;

public final class MlKitLoggingOptions {
    public final String libraryName;

    public MlKitLoggingOptions(String libraryName) {
        this.libraryName = libraryName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MlKitLoggingOptions)) {
            return false;
        }
        // libraryName must not be null, because both equals and hashCode call methods on it.
        return this.libraryName.equals(((MlKitLoggingOptions) obj).libraryName);
    }

    // Also mixes in enableFirelog (true) and firelogEventType (1).
    @Override
    public final int hashCode() {
        // 1231 is Boolean.hashCode(true); each step XORs in one part and multiplies by 1000003, so
        // equal names always give equal hashes.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003 ^ 1231) * 1000003 ^ 1;
    }

    @Override
    public final String toString() {
        return CurrencyFormatter.appendTwoStrings("MLKitLoggingOptions{libraryName=", this.libraryName, ", enableFirelog=true, firelogEventType=1}");
    }
}
