/*
 * Immutable value pairing a rollout variant with one parameter key, one parameter value and a
 * template version, with equality, hashing and text form all covering the four fields.
 */
package unnamed;

public final class RolloutAssignment extends RolloutBase {
    public final RolloutVariant rolloutVariant;
    public final String parameterKey;
    public final String parameterValue;
    public final long templateVersion;

    public RolloutAssignment(
            RolloutVariant rolloutVariant,
            String parameterKey,
            String parameterValue,
            long templateVersion) {
        this.rolloutVariant = rolloutVariant;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Two assignments are equal only when variant, key and value are equal and the template
        // versions match exactly.
        if (o instanceof RolloutBase) {
            RolloutAssignment that = (RolloutAssignment) o;
            return this.rolloutVariant.equals(that.rolloutVariant)
                    && this.parameterKey.equals(that.parameterKey)
                    && this.parameterValue.equals(that.parameterValue)
                    && this.templateVersion == that.templateVersion;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        // Multiplies by 1000003 and XORs in each field in declaration order, keeping hashCode
        // consistent with equals.
        h *= 1000003;
        h ^= rolloutVariant.hashCode();
        h *= 1000003;
        h ^= parameterKey.hashCode();
        h *= 1000003;
        h ^= parameterValue.hashCode();
        h *= 1000003;
        // Folds the 64-bit version into the int hash by XORing its high 32 bits onto its low ones;
        // for example version 5 gives 0 ^ 5 = 5, and the compound ^= narrows the long result to
        // int.
        h ^= (templateVersion >>> 32) ^ templateVersion;
        return h;
    }

    @Override
    public String toString() {
        // The text form lists all four fields in declaration order.
        return "RolloutAssignment{"
                + "rolloutVariant=" + rolloutVariant + ", "
                + "parameterKey=" + parameterKey + ", "
                + "parameterValue=" + parameterValue + ", "
                + "templateVersion=" + templateVersion
                + "}";
    }
}
