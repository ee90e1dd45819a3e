/*
 * Finishes an image load in one of two ways, chosen by kind. Kind 0 draws into the ImageView held
 * in targetRef, and any other kind forwards the result to the BitmapTargetCallback returned by
 * getTarget. complete handles a loaded bitmap, error handles a failure and cancel stops the
 * action, and in each of them kind picks the branch.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class ImageTargetAction extends ImageAction {
    /**
     * 0 selects the ImageView branch in complete, error and cancel, and every other value selects
     * the callback branch.
     */
    public final int kind;

    public ImageTargetAction(Picasso picasso, Object target, TaggedHolder2 request, Drawable errorDrawable, String key, int kind) {
        super(picasso, target, request, errorDrawable, key);
        this.kind = kind;
    }

    @Override
    public final void complete(Bitmap result, LoadedFrom from) {
        switch (kind) {
            case 0:
                // A null bitmap is reported and the action ends without touching the target.
                if (result == null) {
                    Logger9.report(this, "Attempted to complete action with no result!\n");
                    return;
                }

                ImageView target = (ImageView) targetRef.get();
                // targetRef.get() may yield null, and then nothing is drawn.
                if (target == null) {
                    return;
                }

                Context context = picasso.context;
                int fadeDuration = FadeDrawable.fadeDuration;
                Drawable placeholder = target.getDrawable();
                // A running animated placeholder is stopped before it is passed into the
                // FadeDrawable as the drawable being replaced.
                if (placeholder instanceof Animatable) {
                    ((Animatable) placeholder).stop();
                }
                FadeDrawable fadeDrawable = new FadeDrawable(context, result, placeholder, from);
                target.setImageDrawable(fadeDrawable);
                break;
            default:
                if (result == null) {
                    Logger9.report(this, "Attempted to complete action with no result!\n");
                    return;
                }

                BitmapTargetCallback targetCallback = (BitmapTargetCallback) getTarget();
                if (targetCallback != null) {
                    targetCallback.onBitmapLoaded(result, from);
                    // The check runs after the callback returns, so a callback that recycled the
                    // bitmap makes Checks.fail run.
                    if (result.isRecycled()) {
                        Checks.fail("Target callback must not recycle bitmap!");
                    }
                }
        }
    }

    @Override
    public final void error(Exception e) {
        int kind = this.kind;
        Drawable errorDrawable = this.errorDrawable;
        switch (kind) {
            case 0:
                ImageView target = (ImageView) targetRef.get();
                if (target == null) {
                    return;
                }

                Drawable placeholder = target.getDrawable();
                if (placeholder instanceof Animatable) {
                    ((Animatable) placeholder).stop();
                }
                // With no error drawable, the view keeps its current drawable, which is the
                // stopped placeholder.
                if (errorDrawable != null) {
                    target.setImageDrawable(errorDrawable);
                }
                break;
            default:
                BitmapTargetCallback targetCallback = (BitmapTargetCallback) getTarget();
                if (targetCallback != null) {
                    // The callback receives the exception and the error drawable, which may be
                    // null.
                    targetCallback.onBitmapFailed(e, errorDrawable);
                }
        }
    }

    @Override
    public void cancel() {
        switch (kind) {
            case 0:
                // For the view branch, cancel only sets the flag and does not call super.cancel().
                // Every other kind uses the inherited cancel.
                cancelled = true;
                break;
            default:
                super.cancel();
        }
    }
}
