/*
 * Bit-level helpers on doubles. The integer and power-of-two tests read the significand from
 * DoubleBits. log2Ceiling takes the binary exponent from Math.getExponent and adds one when x lies
 * strictly between powers of two.
 */
package unnamed;

import java.math.RoundingMode;

public abstract class DoubleMath {

    public static final int ZERO = 0;

    static {
        Math.log(2.0);
    }

    public static boolean isMathematicalInteger(double x) {
        boolean result;
        if (DoubleBits.isFinite(x)) {
            if (x == 0.0) {
                result = true;
            } else {
                // A finite nonzero x is an integer when its lowest set significand bit is at or
                // above the binary point. For 6.0 the exponent is 2 and that bit is 51 places up,
                // so 52 - 51 = 1 ≤ 2 holds.
                result = 52 - Long.numberOfTrailingZeros(DoubleBits.getSignificand(x)) <= Math.getExponent(x);
            }
        } else {
            result = false;
        }
        return result;
    }

    public static boolean isPowerOfTwo(double x) {
        boolean result;
        if ((x > 0.0) && DoubleBits.isFinite(x)) {
            long significand = DoubleBits.getSignificand(x);
            // s & (s - 1) clears the lowest set bit, so it is zero only when at most one bit of
            // the significand is set.
            result = ((significand & (significand - 1)) == 0);
        } else {
            result = false;
        }
        return result;
    }

    public static int log2Ceiling(double x) {
        // The mode is fixed to CEILING, so only that case of the switch below runs.
        RoundingMode mode = RoundingMode.CEILING;
        Preconditions2.checkArgument("x must be positive and finite", x > 0.0 && DoubleBits.isFinite(x));
        int exponent = Math.getExponent(x);
        // Subnormals are scaled up by 2^52 so getExponent gives a real exponent, and 52 is then
        // taken back off the result.
        if (Math.getExponent(x) < -1022) {
            return log2Ceiling(x * 4.503599627370496E15) - 52;
        }
        boolean increment;
        switch (mode) {
            case UNNECESSARY:
                MathChecks.check(isPowerOfTwo(x));
                increment = false;
                break;
            case FLOOR:
                increment = false;
                break;
            case CEILING:
                // Example: 5.0 has exponent 2 and is not a power of two, so the result is 3; 4.0
                // gives 2.
                increment = !isPowerOfTwo(x);
                break;
            case DOWN:
                increment = exponent < 0 & !isPowerOfTwo(x);
                break;
            case UP:
                increment = exponent >= 0 & !isPowerOfTwo(x);
                break;
            case HALF_EVEN:
            case HALF_UP:
            case HALF_DOWN: {
                // Keep the significand and force the exponent to zero, giving a value in [1, 2)
                double xScaled = Double.longBitsToDouble(Double.doubleToRawLongBits(x)
                        & 0xfffffffffffffL | 0x3ff0000000000000L);
                increment = (xScaled * xScaled) > 2.0;
                break;
            }
            default:
                Logger9.unreachable();
                return 0;
        }
        return increment ? exponent + 1 : exponent;
    }
}
