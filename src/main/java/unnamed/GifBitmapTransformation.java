/*
 * Applies a bitmap transformation to a GIF by transforming its first frame and handing the wrapped
 * transformation to the GIF's frame loader. equals and hashCode delegate to the wrapped
 * transformation, matching the disk cache key, so wrappers of equal transformations are
 * interchangeable.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.security.MessageDigest;

public final class GifBitmapTransformation implements Transformation {
    public final unnamed.Transformation wrapped;

    public GifBitmapTransformation(unnamed.Transformation wrapped) {
        // A null wrapped transformation is rejected here rather than later in transform or
        // hashCode.
        Preconditions.checkNotNull(wrapped, "Argument must not be null");
        this.wrapped = wrapped;
    }

    @Override
    public final TypedValueSource transform(final Context context, TypedValueSource input, final int outWidth, final int outHeight) {
        GifDrawable drawable = (GifDrawable) input.get();

        final BitmapPool bitmapPool = Glide.get(context).b;

        final Bitmap firstFrame = ((GifFrameLoader) drawable.a.b).firstFrame;

        BitmapResource firstFrameResource =
                new BitmapResource(bitmapPool, firstFrame);
        TypedValueSource transformedFirstFrame = this.wrapped.transform(context, firstFrameResource, outWidth, outHeight);
        // Recycle only a wrapper the transformation replaced; when it returns the same resource,
        // that bitmap is the new first frame and must stay.
        if (firstFrameResource != transformedFirstFrame) {
            firstFrameResource.recycle();
        }

        Bitmap newFirstFrame = (Bitmap) transformedFirstFrame.get();
        ((GifFrameLoader) drawable.a.b).setFrameTransformation(this.wrapped, newFirstFrame);

        // The drawable was changed in place, so the same input resource is returned.
        return input;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        this.wrapped.updateDiskCacheKey(messageDigest);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof GifBitmapTransformation) {
            GifBitmapTransformation other = (GifBitmapTransformation) o;
            return this.wrapped.equals(other.wrapped);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.wrapped.hashCode();
    }
}
