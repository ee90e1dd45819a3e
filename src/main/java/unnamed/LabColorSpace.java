/*
 * Describes a three-component color space in two variants, chosen by an integer. Variant 0 reports
 * L in [0, 100] and a and b in [-128, 128]. packToLong and unpackComponent turn clamped Lab values
 * into XYZ scaled by the reference white, and convertFromXyz converts the other way before handing
 * the result to Codes.packColor. Every other variant only clamps each value to [-2, 2] and passes
 * it through. packToLong carries the first two results as float bits in one long and
 * unpackComponent returns the third, so callers need both calls to get all three.
 */
package unnamed;

// Variant 0 is CIE Lab; any other variant clamps each component to [-2, 2].
public final class LabColorSpace extends ColorSpace2 {

    /**
     * This value selects the behavior of every method: 0 for the Lab formulas, any other value for
     * the clamped pass-through.
     */
    public final int variant;

    public LabColorSpace(String name, int id, int variant, long model) {
        super(name, model, id);
        this.variant = variant;
    }

    @Override
    public final float getMinValue(int component) {
        switch (variant) {
            case 0:
                switch (component) {
                    case 0:
                        return 0.0f;
                    default:
                        return -128.0f;
                }
            default:
                switch (component) {
                    default:
                        return -2.0f;
                }
        }
    }

    @Override
    public final float getMaxValue(int component) {
        switch (variant) {
            case 0:
                switch (component) {
                    case 0:
                        return 100.0f;
                    default:
                        return 128.0f;
                }
            default:
                switch (component) {
                    default:
                        return 2.0f;
                }
        }
    }

    @Override
    public final long packToLong(float x, float y, float z) {
        switch (variant) {
            case 0:
                // L is clamped to [0, 100] and a to [-128, 128] before conversion; b is not read
                // here because only X and Y are produced.
                float l = x;
                if (l < 0.0f) {
                    l = 0.0f;
                }
                if (l > 100.0f) {
                    l = 100.0f;
                }
                float a = y;
                if (a < -128.0f) {
                    a = -128.0f;
                }
                if (a > 128.0f) {
                    a = 128.0f;
                }
                // Inverts the Lab companding: fy comes from L, and fx adds a's share to it. Each
                // is cubed above the threshold and mapped linearly below it. With L = 100 and a =
                // 0, fy = fx = 1, so X and Y are 1 and the result is the reference white's X and
                // Y.
                float fy = (l + 16.0f) / 116.0f;
                float fx = (a * 0.002f) + fy;

                float X = fx > 0.20689656f ? fx * fx * fx : (fx - 0.13793103f) * 0.12841855f;
                float Y = fy > 0.20689656f ? fy * fy * fy : (fy - 0.13793103f) * 0.12841855f;

                float[] v = WhitePoints.referenceWhiteXyz;

                // X goes into the high 32 bits and Y into the low 32. Masking the low word stops a
                // negative Y's sign extension from overwriting X.
                return ((((long) Float.floatToRawIntBits(X * v[0])) << 32) | (Float.floatToRawIntBits(Y * v[1]) & 0xffffffffL));
            default:
                float f = x;
                if (f < -2.0f) {
                    f = -2.0f;
                }
                if (f > 2.0f) {
                    f = 2.0f;
                }
                float f2 = y;
                if (f2 < -2.0f) {
                    f2 = -2.0f;
                }
                if (f2 > 2.0f) {
                    f2 = 2.0f;
                }
                return ((((long) Float.floatToRawIntBits(f)) << 32) | (Float.floatToRawIntBits(f2) & 0xffffffffL));
        }
    }

    @Override
    public final float unpackComponent(float x, float y, float z) {
        switch (variant) {
            case 0:
                float l = x;
                if (l < 0.0f) {
                    l = 0.0f;
                }
                if (l > 100.0f) {
                    l = 100.0f;
                }
                float b = z;
                if (b < -128.0f) {
                    b = -128.0f;
                }
                if (b > 128.0f) {
                    b = 128.0f;
                }
                // Z depends on L and b alone: fz subtracts b's share from fy. With L = 0 and b =
                // 0, fy is about 0.1379, which is below the threshold, so the linear branch gives
                // Z close to 0.
                float fy = (l + 16.0f) / 116.0f;
                float fz = fy - (b * 0.005f);

                float Z = fz > 0.20689656f ? fz * fz * fz : (fz - 0.13793103f) * 0.12841855f;

                float[] v = WhitePoints.referenceWhiteXyz;

                return v[2] * Z;

            default:
                float unit = z;
                if (unit < -2.0f) {
                    unit = -2.0f;
                }
                if (unit > 2.0f) {
                    unit = 2.0f;
                }
                return unit;
        }
    }

    @Override
    public final long convertFromXyz(float x, float y, float z, float alpha, ColorSpace2 colorSpace) {
        switch (variant) {
            case 0:
                float[] v = WhitePoints.referenceWhiteXyz;
                // Input is divided by the reference white first. XYZ equal to the white point
                // therefore gives ratios of 1, each cube root is 1, and the result is L = 100, a =
                // 0, b = 0.
                float X = x / v[0];
                float Y = y / v[1];
                float Z = z / v[2];

                // Ratios at or below the small threshold, including negative ones, use the linear
                // segment instead of the cube root.
                float fx = X > 0.008856452f ? (float) Math.cbrt(X) : (X * 7.787037f) + 0.13793103f;
                float fy = Y > 0.008856452f ? (float) Math.cbrt(Y) : (Y * 7.787037f) + 0.13793103f;
                float fz = Z > 0.008856452f ? (float) Math.cbrt(Z) : (Z * 7.787037f) + 0.13793103f;

                float _l = (116.0f * fy) - 16.0f;
                float _a = (fx - fy) * 500.0f;
                float _b = (fy - fz) * 200.0f;
                // The computed values are clamped to the same ranges that getMinValue and
                // getMaxValue report before packing.
                float l = _l;
                if (l < 0.0f) {
                    l = 0.0f;
                }
                if (l > 100.0f) {
                    l = 100.0f;
                }
                float a = _a;
                if (a < -128.0f) {
                    a = -128.0f;
                }
                if (a > 128.0f) {
                    a = 128.0f;
                }
                float b = _b;
                if (b < -128.0f) {
                    b = -128.0f;
                }
                if (b > 128.0f) {
                    b = 128.0f;
                }
                return Codes.packColor(l, a, b, alpha, colorSpace);
            default:
                // Non-Lab variants ignore the white point and clamp each input to [-2, 2].
                float f = x;
                if (f < -2.0f) {
                    f = -2.0f;
                }
                if (f > 2.0f) {
                    f = 2.0f;
                }
                float f2 = y;
                if (f2 < -2.0f) {
                    f2 = -2.0f;
                }
                if (f2 > 2.0f) {
                    f2 = 2.0f;
                }
                float f3 = z;
                if (f3 < -2.0f) {
                    f3 = -2.0f;
                }
                if (f3 > 2.0f) {
                    f3 = 2.0f;
                }
                return Codes.packColor(f, f2, f3, alpha, colorSpace);
        }
    }
}
