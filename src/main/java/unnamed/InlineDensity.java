/*
 * Packs a density and a font scale as two float bit patterns in one long; both set to NaN means
 * unspecified.
 */
package unnamed;
import androidx.compose.ui.unit.Density;

public abstract class InlineDensity {
    public static final int ZERO = 0;

    public static final long UNSPECIFIED = InlineDensity.pack(Float.NaN, Float.NaN);

    public static String describe(long packed) {
        return "InlineDensity(density=" + Float.intBitsToFloat((int) (packed >> 32)) + ", fontScale=" + Float.intBitsToFloat((int) (packed & 4294967295L)) + ')';
    }

    // Density in the high 32 bits, font scale in the low 32 bits
    public static long pack(float density, float fontScale) {
        // The mask stops sign extension: fontScale -1f has bits 0xBF800000, which would otherwise
        // widen to 0xFFFFFFFFBF800000 and overwrite the density half.
        return (((long) Float.floatToRawIntBits(density)) << 32) | (((long) Float.floatToRawIntBits(fontScale)) & 4294967295L);
    }
}
