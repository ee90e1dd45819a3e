/*
 * Mutable record of an image format, aspect ratio, height and width.
 */
package unnamed;

import android.util.Rational;

public final class ImageSizeSpec {

    public int format;

    public Rational aspectRatio;

    public int height;

    public int width;
}
