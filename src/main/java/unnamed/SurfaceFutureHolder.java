/*
 * Holds either a ready Surface or a callback handle and exposes both as a ListenableFuture of the
 * surface. kind records which constructor was used.
 */
package unnamed;

import android.util.Size;
import android.view.Surface;

import com.google.common.util.concurrent.ListenableFuture;

public final class SurfaceFutureHolder extends SurfaceSource {
    public final Object source;
    public final int kind;

    public SurfaceFutureHolder(Surface surface, Size resolution, int format) {
        super(format, resolution);
        this.kind = 0;
        this.source = surface;
    }

    public SurfaceFutureHolder(CallbackHandle callbackHandle, Size resolution) {
        // The handle form passes the fixed format code 34 to the superclass instead of taking one
        // from the caller.
        super(34, resolution);
        this.kind = 1;
        this.source = callbackHandle;
    }

    @Override // unnamed.SurfaceSource
    public final ListenableFuture getFuture() {
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                // Kind 0 wraps the surface in an already completed future. Any other kind returns
                // the handle's surfaceFuture.
                return FutureUtils.immediateFuture((Surface) source);
            default:
                return ((CallbackHandle) source).surfaceFuture;
        }
    }
}
