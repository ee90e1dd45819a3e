package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

/**
 * A corner size given as a fraction of the shorter side of a rectangle, with value equality on
 * that fraction.
 */
public final class RelativeCornerSize implements CornerSize {
    public final float percent;

    public RelativeCornerSize(float f) {
        this.percent = f;
    }

    @Override
    public final float computeCornerSize(RectF rectF) {
        // Uses the shorter side: a 200 by 100 rect with percent 0.5 gives 50.
        return Math.min(rectF.width(), rectF.height()) * this.percent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeCornerSize)) {
            return false;
        }
        if (this.percent == ((RelativeCornerSize) obj).percent) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the boxed fraction so instances equal by percent hash alike.
        return Arrays.hashCode(new Object[]{Float.valueOf(this.percent)});
    }

    @Override
    public final String toString() {
        // The fraction times 100 is truncated toward zero before the % suffix, e.g. 0.125 gives
        // 12.
        return LayoutInflaterHelper.appendToString(new StringBuilder(), (int) (this.percent * 100.0f), "%");
    }
}
