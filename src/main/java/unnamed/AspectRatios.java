/*
 * Holds a shared 16:9 Rational constant for reuse.
 */
package unnamed;

import android.util.Rational;

public abstract class AspectRatios {
    public static final Rational ASPECT_16_9 = new Rational(16, 9);
}
