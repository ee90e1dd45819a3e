/*
 * A Glide Target base class that reports a fixed width and height of Integer.MIN_VALUE, the value
 * Glide uses as Target.SIZE_ORIGINAL. It stores whatever request setRequest gives it, and its
 * lifecycle callbacks do nothing.
 */
package unnamed;

import com.bumptech.glide.request.target.Target;

import android.graphics.drawable.Drawable;

public abstract class SizedTarget implements Target {
    public final int width;
    public final int height;
    public Request2 request;

    public SizedTarget() {
        this.width = Integer.MIN_VALUE;

        this.height = Integer.MIN_VALUE;

        // If SizeUtils.isValidDimensions rejects the pair, FailureThrower.error is called with a
        // message naming both values.
        if (!SizeUtils.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            FailureThrower.error("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: "
                + this.width + " and height: " + this.height);

            throw null;
        }
    }

    @Override
    public final void onLoadStarted() {
    }

    @Override
    public final Request2 getRequest() {
        return this.request;
    }

    @Override
    public final void setRequest(Request2 request) {
        this.request = request;
    }

    @Override
    public final void removeCallback(SizeCallback callback) {
    }

    @Override
    public final void getSize(SizeCallback callback) {
        // The size is reported at once, inside getSize, so removeCallback never has a pending
        // callback to cancel.
        callback.onSizeReady(this.width, this.height);
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public final void onResourceReleased() {
    }

    @Override
    public final void onDestroy() {
    }
}
