/*
 * Static helpers that compute the area of a triangle given as six floats and round BigDecimal
 * values down or up to a fixed scale.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class GeometryUtils {
    public static float triangleArea(float[] fArr) {
        // With fewer than six values there is no full triangle, so the result is 0.
        if (fArr.length < 6) {
            return 0.0f;
        }
        // Shoelace formula with the points laid out as x1,y1,x2,y2,x3,y3. For example,
        // (0,0),(2,0),(0,2) sums to 4 here, giving an area of 2 after halving.
        float area = ((((fArr[0] * fArr[3]) + (fArr[1] * fArr[4])) + (fArr[2] * fArr[5])) - (fArr[3] * fArr[4])) - (fArr[1] * fArr[2]);
        float area2 = (area - (fArr[0] * fArr[5])) * 0.5f;
        // The signed result is negative when the points run clockwise, so it is flipped to keep
        // the area positive.
        return area2 < 0.0f ? -area2 : area2;
    }

    public static final BigDecimal roundDown(BigDecimal bigDecimal, int i) {
        BigDecimal scale = bigDecimal.setScale(i, RoundingMode.FLOOR);
        return scale;
    }

    public static final BigDecimal roundUp(BigDecimal bigDecimal, int i) {
        BigDecimal scale = bigDecimal.setScale(i, RoundingMode.CEILING);
        return scale;
    }
}
