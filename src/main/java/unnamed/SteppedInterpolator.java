package unnamed;

import android.animation.TimeInterpolator;

public final class SteppedInterpolator implements TimeInterpolator {

    /**
     * Must hold at least segmentCount entries.
     */
    public int[] segmentDurations;
    public int segmentCount;
    public int totalSteps;

    @Override
    public final float getInterpolation(float input) {
        // Map the input to a specific value 0 <= step <= totalSteps
        int step = (int) ((input * totalSteps) + 0.5f);

        int segment;
        // Find which segment we are currently in
        for (segment = 0; segment < segmentCount; segment++) {
            int size = segmentDurations[segment];
            if (step < size) {
                break;
            }

            // We aren't in this segment so decrement the step value
            // by its size. This means that we won't have to compare
            // against the total step count for each segment and
            // we can just compare to the segment's duration.
            step -= size;
        }

        // With four segments of 3 steps, step 6 lands in segment 2 with remainder 0, giving 2/4 =
        // 0.5.
        float output = (float) segment / (float) segmentCount;

        // Past every segment, the output stays at exactly 1.0.
        if (segment < segmentCount) {
            // We are not at the end yet so output the additional
            // increase for the remainder of the value
            output += ((float) step / segmentDurations[segment]) / segmentCount;
        }

        return output;
    }
}
