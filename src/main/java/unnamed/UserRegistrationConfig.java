/*
 * Serializable value with a single flag, isRegistrationEnabled, that alone drives equality,
 * hashing and text form. The one-argument constructor builds it directly. The two-argument
 * constructor takes a bitmask of the fields that were present and fails if the flag's bit is
 * missing.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class UserRegistrationConfig {

    @NotNull
    public static final UserRegistrationConfigCompanion Companion = new UserRegistrationConfigCompanion();
    public final boolean isRegistrationEnabled;

    public UserRegistrationConfig(int i, boolean z) {
        // Bit 1 marks the flag as present. For example, mask 1 or 3 keeps z, while mask 0 reports
        // the missing field against expected mask 1.
        if (1 == (i & 1)) {
            this.isRegistrationEnabled = z;
        } else {
            AnimatedDrawableController.throwMissingFields(i, 1, UserRegistrationConfigSerializer.INSTANCE.getDescriptor());
            // Raises a NullPointerException if the helper returns instead of throwing, so no
            // instance is left with the flag unset.
            throw null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserRegistrationConfig)) {
            return false;
        }
        return this.isRegistrationEnabled == ((UserRegistrationConfig) obj).isRegistrationEnabled;
    }

    @Override
    public final int hashCode() {
        // Uses 1231 for true and 1237 for false, matching Boolean.hashCode.
        return this.isRegistrationEnabled ? 1231 : 1237;
    }

    @NotNull
    @Override
    public final String toString() {
        // Produces text such as UserRegistrationConfig(isRegistrationEnabled=true).
        return TextJoiner.finish(new StringBuilder("UserRegistrationConfig(isRegistrationEnabled="), this.isRegistrationEnabled, ')');
    }

    public UserRegistrationConfig(boolean z) {
        this.isRegistrationEnabled = z;
    }
}
