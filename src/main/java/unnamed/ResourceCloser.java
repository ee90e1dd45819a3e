/*
 * Closes a stored image frame when told an image closed. Type 0 skips a null frame, and other
 * types call close directly. Any exception from close is rethrown unchanged, so checked exceptions
 * pass through unwrapped.
 */
package unnamed;

import androidx.camera.core.ImageProcessingUtil;

public final class ResourceCloser implements ImageCloseListener {
    public final int type;
    public final ImageFrame closeable;

    /**
     * Only the second frame is stored; the first argument is ignored.
     */
    public ResourceCloser(ImageFrame closeable1, ImageFrame closeable2, int type) {
        this.type = type;
        this.closeable = closeable2;
    }

    @Override
    public final void onImageClosed(ClosedImage image) {
        try {
            switch (this.type) {
                case 0: {
                    int ignored = ImageProcessingUtil.a_3;
                    AutoCloseable closeable = this.closeable;
                    if (closeable != null) {
                        closeable.close();
                        return;
                    } else {
                        return;
                    }
                }
                default: {
                    int ignored = ImageProcessingUtil.a_3;
                    this.closeable.close();
                    return;
                }
            }
        } catch (Throwable e) {
            throw rethrow$(e);
        }
    }

    /**
     * The cast to T is erased at runtime, so the original Throwable is thrown as-is; the
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable exception) throws T {
        throw (T) exception;
    }
}
