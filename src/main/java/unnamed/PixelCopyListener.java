/*
 * Handles the outcome of a PixelCopy for a preview bitmap capture. It logs success or the error
 * code, then releases a semaphore so a thread waiting on the copy can continue.
 */
package unnamed;

import android.view.PixelCopy;

import java.util.concurrent.Semaphore;

public final class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final Semaphore semaphore;

    public PixelCopyListener(Semaphore semaphore) {
        this.semaphore = semaphore;
    }

    @Override
    public final void onPixelCopyFinished(int i) {
        Semaphore semaphore = this.semaphore;
        // PixelCopy reports 0 for success. Any other code is logged as a failure.
        if (i == 0) {
            h9e.c("SurfaceViewImpl", "PreviewView.SurfaceViewImplementation.getBitmap() succeeded");
        } else {
            h9e.d("SurfaceViewImpl", "PreviewView.SurfaceViewImplementation.getBitmap() failed with error " + i);
        }
        // The release happens on both paths, so a waiting thread is not left blocked when the copy
        // fails.
        semaphore.release();
    }
}
