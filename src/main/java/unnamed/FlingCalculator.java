/*
 * Turns a fling velocity into a travel distance and a duration in milliseconds. It uses a
 * logarithmic decay scaled by friction times scale.
 */
package unnamed;

public final class FlingCalculator {
    /**
     * Both friction and scale start at 0 and must be set first. A zero product makes the
     * logarithm's argument infinite or NaN.
     */
    public float friction;
    public float scale;

    public FlingCalculator() {
    }

    public FlingInfo getFlingInfo(float f) {
        double logDecay = computeLogDecay(f);
        double decelerationRate = FlingConstants.decelerationRate;
        double decelerationMinusOne = decelerationRate - 1.0d;
        double coefficient = this.friction * this.scale;
        // With c = friction times scale, r the deceleration rate and L the log decay, distance is
        // c times exp(r/(r-1) times L). Duration is exp(L/(r-1)) seconds times 1000.
        float distance = (float) (Math.exp(decelerationRate / decelerationMinusOne * logDecay) * coefficient);
        long duration = (long) (Math.exp(logDecay / decelerationMinusOne) * 1000.0d);
        return new FlingInfo(f, distance, duration);
    }

    public double computeLogDecay(float f) {
        float[] thresholds = FlingTables.thresholds;
        float coefficient = this.friction * this.scale;
        // Example: friction times scale = 1 and velocity -100 give ln(0.35 times 100) = ln 35,
        // about 3.555. The sign of the velocity is dropped.
        return Math.log((double) (Math.abs(f) * 0.35F) / coefficient);
    }

    public FlingCalculator(int i) {
    }
}
