/*
 * Immutable pair of fling coefficients with value-based equality, hashing and a readable toString.
 */
package unnamed;

public final class FlingResult {
    public final float distanceCoefficient;
    public final float velocityCoefficient;

    public FlingResult(float distanceCoefficient, float velocityCoefficient) {
        this.distanceCoefficient = distanceCoefficient;
        this.velocityCoefficient = velocityCoefficient;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlingResult)) {
            return false;
        }
        FlingResult flingResult = (FlingResult) obj;
        // Float.compare counts NaN as equal to itself and 0.0f as different from -0.0f, which
        // keeps equals consistent with the floatToIntBits hash.
        if (Float.compare(this.distanceCoefficient, flingResult.distanceCoefficient) != 0) {
            return false;
        }
        return Float.compare(this.velocityCoefficient, flingResult.velocityCoefficient) == 0;
    }

    public final int hashCode() {
        // floatToIntBits maps every NaN to one bit pattern, so equal objects always give equal
        // hashes. The first bit pattern is multiplied by 31 and the second is added.
        return (Float.floatToIntBits(this.distanceCoefficient) * 31) + Float.floatToIntBits(this.velocityCoefficient);
    }

    public final String toString() {
        // For example, (1.5, 0.5) prints as FlingResult(distanceCoefficient=1.5,
        // velocityCoefficient=0.5).
        StringBuilder stringBuilder = new StringBuilder("FlingResult(distanceCoefficient=");
        stringBuilder.append(this.distanceCoefficient);
        stringBuilder.append(", velocityCoefficient=");
        stringBuilder.append(this.velocityCoefficient);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
