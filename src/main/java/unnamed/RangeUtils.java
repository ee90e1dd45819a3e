/*
 * Static helpers. alignToStep moves a value back onto the step grid that starts at alignTo, and
 * getDefaultInstance returns the SettingsHolder held by its lazy instance.
 */
package unnamed;

public abstract class RangeUtils {

    public RangeUtils() {
    }

    // Computes the last element reached from alignTo towards value with the given step.
    public static final int alignToStep(int alignTo, int value, int stepSize) {
        if (stepSize > 0) {
            if (alignTo < value) {
                int valueMod = value % stepSize;
                // Java's % keeps the dividend's sign, so -7 % 3 is -1, which this shifts to 2 to
                // get a true residue.
                if (valueMod < 0) {
                    valueMod += stepSize;
                }

                int startMod = alignTo % stepSize;
                if (startMod < 0) {
                    startMod += stepSize;
                }

                // With alignTo 0, value 10 and step 3, the residues are 1 and 0, so difference is
                // 1 and the result is 9, the last of 0, 3, 6, 9.
                int difference = (valueMod - startMod) % stepSize;
                if (difference < 0) {
                    difference += stepSize;
                }

                value -= difference;
            }
        } else if (stepSize == 0) {
            // A zero step cannot advance, so it is reported through ThrowUtils.fail.
            ThrowUtils.fail("Step is zero.");
            return 0;
        } else if (alignTo > value) {
            int absStep = -stepSize;
            int startMod = alignTo % absStep;
            if (startMod < 0) {
                startMod += absStep;
            }

            int valueMod = value % absStep;
            if (valueMod < 0) {
                valueMod += absStep;
            }

            int difference = (startMod - valueMod) % absStep;
            if (difference < 0) {
                difference += absStep;
            }

            value += difference;
        }

        // When value is not past alignTo in the step's direction, it comes back unchanged.
        return value;
    }

    public static SettingsHolder getDefaultInstance() {
        return (SettingsHolder) SettingsHolder.lazyInstance.getValue();
    }
}
