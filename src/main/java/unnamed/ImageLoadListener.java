package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Puts a loaded currency icon into the image view of a shareable card. The kind tells which card
 * asked for it (0 and 1 the two large profit cards, 2 and 3 the two small ones); the icon is
 * shown the same way on each.
 */
public final class ImageLoadListener extends CustomTarget<Drawable> {
    public final Context context;
    public final ImageView imageView;
    public final int kind;

    public ImageLoadListener(Context context, ImageView imageView, int kind) {
        this.context = context;
        this.imageView = imageView;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        imageView.setImageDrawable(resource);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        // The placeholder shows while the icon loads.
        imageView.setImageDrawable(placeholder);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        imageView.setImageDrawable(placeholder);
    }
}
