/*
 * Stateless bitmap transformation: all instances are equal, share one hash and feed the same fixed
 * ID bytes to the digest, so they yield one cache key. c hands the pool, bitmap and target width
 * and height to ndc.b.
 */
package unnamed;

import android.graphics.Bitmap;

import java.security.MessageDigest;

public final class FitCenterTransformation extends z01 {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(aq6.a);

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof FitCenterTransformation;
    }

    @Override
    public final int hashCode() {
        return 1572326941;
    }

    @Override
    public final void b(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public final Bitmap c(x01 x01, Bitmap bitmap, int i, int i2) {
        return ndc.b(x01, bitmap, i, i2);
    }
}
