/*
 * Wraps a frame number as a value object. Two FrameIds are equal exactly when their long values
 * match, hashCode agrees with that, and toString prints the number after a "Frame-" prefix.
 */
package unnamed;

public final class FrameId {
    public final long value;

    public FrameId(long frameNumber) {
        this.value = frameNumber;
    }

    @Override
    public String toString() {
        return formatFrame(this.value);
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof FrameId) {
            long otherValue = ((FrameId) other).value;
            return this.value == otherValue;
        }
        return false;
    }

    @Override
    public int hashCode() {
        long val = this.value;
        // Folds the high 32 bits onto the low 32, the same mix Long.hashCode uses; 5 gives 5, and
        // 1L<<32 gives 1.
        return (int) (val ^ (val >>> 32));
    }

    public static String formatFrame(long frameNum) {
        // 42 becomes "Frame-42"; a negative number keeps its sign, so -1 gives "Frame--1".
        return "Frame-" + frameNum;
    }
}
