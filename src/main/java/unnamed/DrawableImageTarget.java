/*
 * Image-load target that puts a loaded resource into an ImageView and applies the colour filter
 * from tint when one is given. The mode set at construction picks how the resource is read. Mode 0
 * expects a Glide GifDrawable, sets its g field to -1 and starts it before display. Any other mode
 * expects a Drawable and shows its bitmap only when it is a BitmapDrawable.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class DrawableImageTarget extends SizedTarget {
    public final int mode;
    public final Integer tint;
    public final ImageView imageView;

    public DrawableImageTarget(Integer num, ImageView imageView, int mode) {
        this.mode = mode;
        this.tint = num;
        this.imageView = imageView;
    }

    @Override
    public void onLoadPlaceholder(Drawable placeholder) {
        switch (mode) {

            default:
                break;
        }
    }

    private final void applyBitmap(Drawable drawable) {

    }

    private final void applyPlaceholder(Drawable drawable) {

    }

    @Override
    public void onResourceReady(Object resource) {
        switch (mode) {
            case 0:
                // The cast throws ClassCastException if mode 0 is used with anything other than a
                // GifDrawable.
                final GifDrawable gifDrawable = (GifDrawable) resource;
                final ImageView imageView = this.imageView;
                final Number num = this.tint;
                if (num != null) {
                    // The filter is set on the view before the drawable, so the first frame
                    // already shows it.
                    imageView.setColorFilter(num.intValue());
                }
                gifDrawable.g = -1;
                // Started before being attached to the view.
                gifDrawable.start();
                imageView.setImageDrawable(gifDrawable);
                return;
            default:
                final Drawable drawable = (Drawable) resource;
                // A drawable that is not a BitmapDrawable yields no bitmap, so the view keeps its
                // previous image, though any tint is still applied.
                final BitmapDrawable bitmapDrawable = (BitmapDrawable) ((drawable instanceof BitmapDrawable) ? drawable : null);
                final Bitmap bitmap = bitmapDrawable != null ? bitmapDrawable.getBitmap() : null;
                ImageView imageView2 = this.imageView;
                if (tint != null) {
                    imageView2.setColorFilter(tint.intValue());
                }
                if (bitmap != null) {
                    imageView2.setImageBitmap(bitmap);
                }
                return;
        }
    }


}
