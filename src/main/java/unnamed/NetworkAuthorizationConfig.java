/*
 * Holds two authorization switches as an immutable value with field-based equality, hashing and
 * string form. The serializer-facing constructor checks a presence mask: isJwtEnabled must have
 * been seen, while shouldEnableForAllUsers falls back to false when absent.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

@zxa
public final class NetworkAuthorizationConfig {
    public final boolean isJwtEnabled;
    public final boolean shouldEnableForAllUsers;

    @NotNull
    public static final NetworkAuthorizationConfigCompanion Companion = new NetworkAuthorizationConfigCompanion();

    public NetworkAuthorizationConfig(boolean isJwtEnabled, boolean shouldEnableForAllUsers) {
        this.isJwtEnabled = isJwtEnabled;
        this.shouldEnableForAllUsers = shouldEnableForAllUsers;
    }

    /**
     * Bit 1 marks isJwtEnabled and bit 2 marks shouldEnableForAllUsers; mask 1 builds with
     * shouldEnableForAllUsers false whatever was passed, and mask 2 fails at the first check.
     */
    public NetworkAuthorizationConfig(int seenMask, boolean isJwtEnabled, boolean shouldEnableForAllUsers) {
        if ((seenMask & 1) != 1) {
            SerializationErrors.throwMissingFields(seenMask, 1, ModelSerializer.INSTANCE.getDescriptor());
            // Ends construction even if throwMissingFields returns normally.
            throw null;
        }
        this.isJwtEnabled = isJwtEnabled;
        if ((seenMask & 2) == 0) {
            this.shouldEnableForAllUsers = false;
        } else {
            this.shouldEnableForAllUsers = shouldEnableForAllUsers;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkAuthorizationConfig)) {
            return false;
        }
        NetworkAuthorizationConfig other = (NetworkAuthorizationConfig) obj;
        if (this.isJwtEnabled != other.isJwtEnabled) {
            return false;
        }
        if (this.shouldEnableForAllUsers != other.shouldEnableForAllUsers) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses 1231 and 1237, the values Boolean.hashCode gives for true and false, so
        // isJwtEnabled true with shouldEnableForAllUsers false hashes to 1231 * 31 + 1237 = 39398.
        int hashCode = this.isJwtEnabled ? 1231 : 1237;
        if(this.shouldEnableForAllUsers) {
            return hashCode * 31 + 1231;
        }
        return hashCode * 31 + 1237;
    }

    @Override
    public final String toString() {
        StringBuilder objectbuilder = new StringBuilder("NetworkAuthorizationConfig(isJwtEnabled=").append(this.isJwtEnabled).append(", shouldEnableForAllUsers=");
        return CurrencyUtils.finishWithChar(objectbuilder, this.shouldEnableForAllUsers, ')');
    }
}
