/*
 * Receives decoded images and the disable notification and does nothing with either, so it can be
 * supplied wherever an ImageOutput is required.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.media3.exoplayer.image.ImageOutput;

public final class NoOpImageOutput implements ImageOutput {
    @Override // androidx.media3.exoplayer.image.ImageOutput
    public final void onImageAvailable(long timeUs, Bitmap bitmap) {
    }

    @Override // androidx.media3.exoplayer.image.ImageOutput
    public final void onDisabled() {
    }
}
