/*
 * Drawable.Callback whose behavior depends on kind. Kind 0 forwards invalidate, schedule and
 * unschedule to a DrawableHost target. Kind 1 passes scheduling to a wrapped callback that may be
 * null and ignores invalidation. Any other kind treats the target as a DrawableSizeTracker: it
 * counts invalidations, publishes the drawable's packed intrinsic size and schedules on a shared
 * main-thread handler. target can be reassigned, so the no-argument constructor builds a kind 1
 * wrapper whose calls do nothing until a callback is set.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import kotlin.Lazy;

public final class DrawableCallbackWrapper implements Drawable.Callback {
    public final int kind;
    public Object target;

    public DrawableCallbackWrapper(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    private final void notifyDrawable(Drawable drawable) {
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void invalidateDrawable(Drawable drawable) {
        switch (this.kind) {
            case 0:
                ((DrawableHost) this.target).invalidateSelf();
                return;
            case 1:
                break;
            default:
                // Throws NullPointerException for a null drawable before any state changes.
                drawable.getClass();
                DrawableSizeTracker drawableSizeTracker = (DrawableSizeTracker) this.target;
                SizeState sizeState = drawableSizeTracker.invalidations;
                // The counter goes up on every invalidation, whether or not the size changed.
                sizeState.setValue(((Number) sizeState.getValue()).intValue() + 1);
                Drawable trackedDrawable = drawableSizeTracker.drawable;
                Lazy mainHandler = HandlerHolder.mainHandler;
                long packedSize;
                // Both sides must be non-negative; one negative side sends the whole size to the
                // else branch.
                if (trackedDrawable.getIntrinsicWidth() >= 0 && trackedDrawable.getIntrinsicHeight() >= 0) {
                    // For a 24 by 16 drawable the float bits are 0x41C00000 and 0x41800000, packed
                    // as 0x41C0000041800000; the mask keeps the height's int from sign-extending
                    // over the width half.
                    float width = trackedDrawable.getIntrinsicWidth();
                    float height = trackedDrawable.getIntrinsicHeight();
                    // width in the high 32 bits, height in the low 32 bits
                    packedSize = (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL;
                } else {
                    // no intrinsic size: both halves hold NaN
                    packedSize = 9205357640488583168L;
                }
                drawableSizeTracker.sizeLiveData.setValue(new PackedSize(packedSize));
                return;
        }
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long j) {
        switch (this.kind) {
            case 0:
                ((DrawableHost) this.target).scheduleSelf(runnable, j);
                return;
            case 1:
                Drawable.Callback callback = (Drawable.Callback) this.target;
                if (callback != null) {
                    callback.scheduleDrawable(drawable, runnable, j);
                    return;
                }
                return;
            default:
                // Both arguments are null-checked; j goes to Handler.postAtTime, so it is read on
                // the uptime clock that drawable scheduling uses.
                drawable.getClass();
                runnable.getClass();
                ((Handler) HandlerHolder.mainHandler.getValue()).postAtTime(runnable, j);
                return;
        }
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        switch (this.kind) {
            case 0:
                ((DrawableHost) this.target).unscheduleSelf(runnable);
                return;
            case 1:
                Drawable.Callback callback = (Drawable.Callback) this.target;
                if (callback != null) {
                    callback.unscheduleDrawable(drawable, runnable);
                    return;
                }
                return;
            default:
                // removeCallbacks drops every pending post of this runnable from the shared
                // handler, not only posts for this drawable.
                drawable.getClass();
                runnable.getClass();
                ((Handler) HandlerHolder.mainHandler.getValue()).removeCallbacks(runnable);
                return;
        }
    }

    public DrawableCallbackWrapper() {
        this.kind = 1;
    }
}
