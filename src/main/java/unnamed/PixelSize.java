/*
 * Size resolver that returns a fixed pixel amount and ignores the bounds it is given.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class PixelSize implements SizeResolver {
    public final float pixels;

    public PixelSize(float pixels) {
        this.pixels = pixels;
    }

    @Override // unnamed.SizeResolver
    public final float resolve(RectF bounds) {
        return pixels;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof PixelSize)) {
            return false;
        }

        // Equality compares the stored floats with ==, and hashCode boxes that same single value.
        return pixels == ((PixelSize) obj).pixels;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[] { Float.valueOf(pixels) });
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // For example, a value of 12.5 produces "12.5px".
        sb.append(pixels);
        sb.append("px");
        return sb.toString();
    }
}
