/*
 * Scales a TensorImage's bitmap to a fixed target size, using bilinear filtering only when the
 * BILINEAR method was chosen. apply requires a loaded RGB image and replaces its container with
 * one wrapping the scaled bitmap. It returns the same image object rather than a new one. The
 * constructor takes height before width, while createScaledBitmap takes width first.
 */
package unnamed;

import android.graphics.Bitmap;

public final class ResizeOp implements DashboardCallback {
    public final boolean useBilinear;
    public final int targetHeight;
    public final int targetWidth;

    public ResizeOp(int targetHeight, int targetWidth, ResizeMethod resizeMethod) {
        this.targetHeight = targetHeight;
        this.targetWidth = targetWidth;
        this.useBilinear = resizeMethod == ResizeMethod.BILINEAR;
    }

    @Override
    public final Object apply(Object input) {
        TensorImage image = (TensorImage) input;
        ImageContainer container = image.container;
        if (container != null) {
            // The failure message is built before the check and names the image's actual color
            // space.
            boolean isRgb = container.getColorSpaceType() == ColorSpaceType.RGB;
            StringBuilder sb = new StringBuilder("Only RGB images are supported in ResizeOp, but not ");
            ImageContainer container2 = image.container;
            if (container2 != null) {
                ArgumentChecks.checkArgument(sb.append(container2.getColorSpaceType().name()).toString(), isRgb);
                ImageContainer container3 = image.container;
                if (container3 != null) {
                    Bitmap bitmap = container3.getBitmap();
                    int height = this.targetHeight;
                    boolean bilinear = this.useBilinear;
                    // A false filter flag makes createScaledBitmap scale without filtering.
                    Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, this.targetWidth, height, bilinear);
                    // The image is changed in place; its old container is dropped in favour of the
                    // scaled bitmap's wrapper.
                    image.container = new TaggedDelegate2(createScaledBitmap);
                    return image;
                }
                FailureThrower.throwIllegalState("No image has been loaded yet.");
                return null;
            }
            FailureThrower.throwIllegalState("No image has been loaded yet.");
            return null;
        }
        // With no container, the image has nothing to resize, so it fails with the "No image has
        // been loaded yet." message.
        FailureThrower.throwIllegalState("No image has been loaded yet.");
        return null;
    }
}
