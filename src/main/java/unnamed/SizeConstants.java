/*
 * The static block sets ZERO to 0, passes a zero width and height through Checks.require and
 * Geometry.checkRect, then reads Size2.ZERO.
 */
package unnamed;

public abstract class SizeConstants {
    /**
     * Assigned in the static block rather than by a constant initializer, so it is not inlined,
     * and reading it initialises this class.
     */
    public static final int ZERO;

    static {
        ZERO = 0;
        int width = 0;
        int height = 0;

        if (!(width >= 0 && height >= 0)) {
            Checks.require("width and height must be >= 0");
        }

        Geometry.checkRect(width, height, width, height);

        Size2 ZERO_SIZE = Size2.ZERO;
    }
}
