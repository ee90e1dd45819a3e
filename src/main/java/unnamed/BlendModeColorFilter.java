/*
 * Wraps a platform ColorFilter built from a packed long color and an int blend mode code. It keeps
 * both values so that equality, hashing and the text form depend on them and not on the wrapped
 * filter object.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

public final class BlendModeColorFilter extends ColorFilterBase {
    public final long color;
    public final int blendMode;

    public BlendModeColorFilter(long color, int blendMode) {
        // createFilter has to be static because it runs as the argument to the super constructor,
        // before any field is assigned.
        super(createFilter(color, blendMode));
        this.color = color;
        this.blendMode = blendMode;
    }

    // Uses the platform blend mode filter on API 29+, otherwise falls back to a PorterDuff filter.
    private static ColorFilter createFilter(long color, int blendMode) {
        if (Build.VERSION.SDK_INT >= 29) {
            ColorFilterFactory.checkAvailable();
            return ColorFilterFactory.create(Codes.toArgb(color), BlendModeMapper.toBlendMode(blendMode));
        }
        return new PorterDuffColorFilter(Codes.toArgb(color), BlendModeMapper.toPorterDuffMode(blendMode));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof BlendModeColorFilter)) {
            return false;
        }

        BlendModeColorFilter blendModeColorFilter = (BlendModeColorFilter) obj;
        // Colors are compared through ColorValues.colorEquals, not by raw long equality.
        return ColorValues.colorEquals(color, blendModeColorFilter.color) && blendMode == blendModeColorFilter.blendMode;
    }

    @Override
    public final int hashCode() {
        // Combines the color hash and the blend mode code with the factor 31. These are the same
        // two fields that equals checks.
        return (31 * HashUtils.hashLong(color)) + blendMode;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BlendModeColorFilter(color=");
        // The helper receives the color, the separator text and the builder. The blend mode's name
        // and a closing parenthesis are appended after it.
        ColorUtils.appendFormattedLong(color, ", blendMode=", sb);
        sb.append((Object) BlendModeName.nameOf(blendMode));
        sb.append(')');
        return sb.toString();
    }
}
