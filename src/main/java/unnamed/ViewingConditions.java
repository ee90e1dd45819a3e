/*
 * Holds a fixed set of colour-appearance viewing parameters and builds a DEFAULT instance once, at
 * class load. The static block multiplies a white point from bi6 by a 3×3 matrix and derives a
 * clamped degree of adaptation and per-channel discount factors. It then computes a luminance
 * adaptation factor, background-dependent induction and z values, and an achromatic response, and
 * passes them all to the constructor. Every field is final, but the discountFactors array can
 * still be changed in place.
 */
package unnamed;

public final class ViewingConditions {
    
    /**
     * In DEFAULT this slot receives the background ratio built from bi6.d() and the white point's
     * second component, not the luminance value derived first in the static block.
     */
    public final float adaptingLuminance;
    public final float achromaticResponse;
    public final float nbb;
    public final float ncb;
    public final float chromaticInduction;
    public final float surroundImpact;
    
    /**
     * Per-channel factors in red, green, blue order; the constructor keeps the array it is given,
     * so later writes to it show through the instance.
     */
    public final float[] discountFactors;
    public final float luminanceAdaptation;
    public final float flRoot;
    public final float zFactor;
    
    public static final ViewingConditions DEFAULT;
    
    static {
        // Adapting luminance derived from the background luminance
        final float luminance = (float) (bi6.d() * 63.66197723675813 / 100.0);
        // Transform the white point with the matrix
        final float[] whitePoint = bi6.c;
        // Each channel's white response is one row of the bi6.a matrix dotted with the white
        // point, e.g. redWhite = row0[0]*X + row0[1]*Y + row0[2]*Z.
        final float whiteX = whitePoint[0];
        final float[][] matrix = bi6.a;
        final float[] row0 = matrix[0];
        final float redPart = row0[0] * whiteX;
        final float whiteY = whitePoint[1];
        final float redSum = row0[1] * whiteY + redPart;
        final float whiteZ = whitePoint[2];
        final float redWhite = row0[2] * whiteZ + redSum;
        final float[] row1 = matrix[1];
        final float greenPart = row1[0] * whiteX;
        final float greenSum = row1[1] * whiteY + greenPart;
        final float greenWhite = row1[2] * whiteZ + greenSum;
        final float[] row2 = matrix[2];
        final float bluePart = whiteX * row2[0];
        final float blueSum = whiteY * row2[1] + bluePart;
        final float blueWhite = whiteZ * row2[2] + blueSum;
        // Degree of adaptation, clamped to [0, 1]
        float degree = (1.0F - (float) Math.exp((-luminance - 42.0F) / 92.0F) * 0.2777778F) * 1.0F;
        // Keeps the degree within 0 to 1 before it weights the discount factors.
        final double degreeValue = degree;
        if (degreeValue > 1.0) {
            degree = 1.0F;
        }
        else if (degreeValue < 0.0) {
            degree = 0.0F;
        }
        // Each factor blends 100/white with 1 according to the degree: at degree 1 a white of 95
        // gives about 1.053, and at degree 0 every factor is exactly 1.
        final float redDiscount = 100.0F / redWhite * degree + 1.0F - degree;
        final float greenDiscount = 100.0F / greenWhite * degree + 1.0F - degree;
        final float blueDiscount = 100.0F / blueWhite * degree + 1.0F - degree;
        final float[] discountRatio = { redDiscount, greenDiscount, blueDiscount };
        // k shrinks as luminance grows. fl adds a cube-root term weighted by (1 - k^4)^2 to k^4
        // times the luminance. Example: luminance 0 gives k = 1 and fl = 0.
        final float k = 1.0F / (5.0F * luminance + 1.0F);
        final float k4 = k * k * k * k;
        final float k4Complement = 1.0F - k4;
        final float fl = 0.1F * k4Complement * k4Complement * (float) Math.cbrt(luminance * 5.0) + k4 * luminance;
        // Both z and induction depend only on this ratio. Example: a ratio of 0.2 gives z ≈ 0.447
        // + 1.48 = 1.927 and induction ≈ 0.725 / 0.7248 ≈ 1.0003. The same induction value fills
        // both the nbb and ncb slots.
        final float backgroundRatio = bi6.d() / whitePoint[1];
        final double backgroundRatioValue = backgroundRatio;
        final float z = (float) Math.sqrt(backgroundRatioValue) + 1.48F;
        final float induction = 0.725F / (float) Math.pow(backgroundRatioValue, 0.2);
        // Each channel raises discount × fl × white / 100 to the power 0.42 before the compression
        // below.
        final float[] portions = { (float) Math.pow(discountRatio[0] * fl * redWhite / 100.0, 0.42),
                (float) Math.pow(discountRatio[1] * fl * greenWhite / 100.0, 0.42), (float) Math.pow(discountRatio[2] * fl * blueWhite / 100.0, 0.42) };
        final float redPortion = portions[0];
        final float greenPortion = portions[1];
        final float bluePortion = portions[2];
        // Compresses each portion p to p × 400 / (p + 27.13), which rises toward 400 as p grows; p
        // = 27.13 gives exactly 200.
        final float[] adapted = { redPortion * 400.0F / (redPortion + 27.13F), greenPortion * 400.0F / (greenPortion + 27.13F), 400.0F * bluePortion / (bluePortion + 27.13F) };
        // Red counts twice, green once and blue at 0.05, and the sum is then scaled by the
        // induction value.
        final float weighted = adapted[0] * 2.0F + adapted[1];
        final float achromatic = (adapted[2] * 0.05F + weighted) * induction;
        // Argument order matters here: 0.69 lands in surroundImpact and 1.0 in chromaticInduction,
        // and the last two slots get fl and its fourth root.
        DEFAULT = new ViewingConditions(backgroundRatio, achromatic, induction, induction, 0.69F, 1.0F, discountRatio, fl, (float) Math.pow(fl, 0.25), z);
    }
    
    /**
     * Stores every argument as given, including the discountFactors array reference, without any
     * checks.
     */
    public ViewingConditions(float adaptingLuminance, float achromaticResponse, float nbb, float ncb, float surroundImpact, float chromaticInduction, float[] discountFactors, float luminanceAdaptation, float flRoot, float zFactor) {
        super();
        this.adaptingLuminance = adaptingLuminance;
        this.achromaticResponse = achromaticResponse;
        this.nbb = nbb;
        this.ncb = ncb;
        this.surroundImpact = surroundImpact;
        this.chromaticInduction = chromaticInduction;
        this.discountFactors = discountFactors;
        this.luminanceAdaptation = luminanceAdaptation;
        this.flRoot = flRoot;
        this.zFactor = zFactor;
    }
}
