/*
 * Implements UnitDensity with a density of 1 and a font scale of 1 for every kind, so the dp and
 * px conversions return their input unchanged. The sp, size and rounding conversions pass this to
 * DensityMath or FontScaleMath, so they work from those same factors.
 */
package unnamed;

public final class UnitScale implements UnitDensity {

    public final int kind;

    public UnitScale(int i) {
        this.kind = i;
    }

    @Override
    public final float intPxToDp(int i) {

        switch (kind) {
            default:
                // Divides by a density of 1, so intPxToDp(5) returns 5f.
                return i / (1 * 1.0f);
        }
    }

    @Override
    public final float pxToDp(float f) {

        switch (kind) {
            default:
                return (1.0f * f / (1.0f));
        }
    }

    @Override
    public final float getFontScale() {

        switch (kind) {

            case 0:
                return 1.0f;

            default:
                return 1.0f;
        }
    }

    @Override
    public final float dpToPx(float f) {

        switch (kind) {
            default:
                return (1.0f * f);
        }
    }

    @Override
    public final int dpRoundToPx(float f) {

        switch (kind) {
            default:
                // DensityMath does the rounding, with this instance as the density source.
                return DensityMath.roundToPx(this, f);
        }
    }

    @Override
    public final long convertSize(long j) {

        switch (kind) {
            default:
                return DensityMath.convertSize(j, this);
        }
    }

    @Override
    public final float spToPx(long j) {

        switch (kind) {
            default:
                return DensityMath.spToPx(j, this);
        }
    }

    @Override
    public final float getDensity() {

        switch (kind) {
            case 0:
                return 1.0f;

            default:
                return 1.0f;
        }
    }

    @Override

    public final long convertSizeInverse(long j) {

        switch (kind) {
            default:
                return DensityMath.convertSizeInverse(j, this);
        }
    }

    @Override
    public final long pxToSp(float f) {

        switch (kind) {
            default:
                // First converts px to dp, which leaves the value unchanged here, then turns it
                // into sp through packFloat.
                return packFloat(pxToDp(f));
        }
    }

    /**
     * Whatever its name suggests, this calls FontScaleMath.dpToSp with this as the scale source.
     */
    public final long packFloat(final float f) {
        switch (kind) {
            default:
                return FontScaleMath.dpToSp(this, f);
        }
    }

    @Override
    public final float spToDp(final long j) {

        switch (kind) {
            default:
                return FontScaleMath.spToDp(j, this);
        }
    }
}
