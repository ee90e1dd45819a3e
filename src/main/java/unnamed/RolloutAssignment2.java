/*
 * Value object for one rollout assignment, with equality, hashing and a readable form that all
 * cover the same five fields.
 */
package unnamed;

public final class RolloutAssignment2 extends EncoderRegistry {
    public final String parameterKey;
    public final String parameterValue;
    public final String rolloutId;
    public final long templateVersion;
    public final String variantId;

    public RolloutAssignment2(String rolloutId, String variantId, String parameterKey, String parameterValue, long templateVersion) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EncoderRegistry)) {
            return false;
        }
        EncoderRegistry encoderRegistry = (EncoderRegistry) obj;
        // All five fields must match; the string fields are compared with equals, so none of them
        // may be null on this side.
        if (this.rolloutId.equals(((RolloutAssignment2) encoderRegistry).rolloutId) && this.variantId.equals(((RolloutAssignment2) encoderRegistry).variantId) && this.parameterKey.equals(((RolloutAssignment2) encoderRegistry).parameterKey) && this.parameterValue.equals(((RolloutAssignment2) encoderRegistry).parameterValue) && this.templateVersion == ((RolloutAssignment2) encoderRegistry).templateVersion) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long version = this.templateVersion;
        // Uses the usual 1000003 mixing over the same five fields that equals checks, and folds
        // the long the way Long.hashCode does: 0x100000005 gives 5 ^ 1 = 4.
        return ((((((((this.rolloutId.hashCode() ^ 1000003) * 1000003) ^ this.variantId.hashCode()) * 1000003) ^ this.parameterKey.hashCode()) * 1000003) ^ this.parameterValue.hashCode()) * 1000003) ^ ((int) (version ^ (version >>> 32)));
    }

    @Override
    public final String toString() {
        // The output reads like RolloutAssignment{rolloutId=r, variantId=v, parameterKey=k,
        // parameterValue=p, templateVersion=3}, with the version and the closing brace passed to
        // the helper to finish it.
        StringBuilder sb = new StringBuilder("RolloutAssignment{rolloutId=");
        sb.append(this.rolloutId);
        sb.append(", variantId=");
        sb.append(this.variantId);
        sb.append(", parameterKey=");
        sb.append(this.parameterKey);
        sb.append(", parameterValue=");
        sb.append(this.parameterValue);
        sb.append(", templateVersion=");
        return CommonUtils2.appendLongAndString(this.templateVersion, "}", sb);
    }
}
