/*
 * Immutable value holding one gzip flag. equals compares the flag, and hashCode returns the values
 * Boolean.hashCode gives, 1231 for true and 1237 for false, so equal configs hash alike. toString
 * builds the text from the class prefix, the flag and a closing parenthesis.
 */
package unnamed;

public final class RemoteNetworkConfig {
    public final boolean isGzipEnabled;

    public RemoteNetworkConfig(boolean isGzipEnabled) {
        this.isGzipEnabled = isGzipEnabled;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoteNetworkConfig)) {
            return false;
        }
        return this.isGzipEnabled == ((RemoteNetworkConfig) obj).isGzipEnabled;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.isGzipEnabled ? 1231 : 1237;
    }

    @Override // java.lang.Object
    public final String toString() {
        return CurrencyFormatter.concatBoolChar(new StringBuilder("RemoteNetworkConfig(isGzipEnabled="), this.isGzipEnabled, ')');
    }
}
