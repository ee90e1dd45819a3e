/*
 * Passes image frames through a single in-flight processing slot. offer starts processing a frame
 * when no frame is in progress. While one is, offer keeps at most one newer frame waiting in
 * pending. It closes every frame it does not keep, and closes all frames once open is false. The
 * lock guards pending and current, and closePending drops the waiting frame.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DeferredCloseable extends DeferredBase {
    public ImageFrame pending;

    public DeferredEntry current;

    /**
     * Taken by both offer and closePending around every read and write of pending and current.
     */
    public final Object lock = new Object();

    public final Executor executor;

    public DeferredCloseable(Executor executor) {
        this.executor = executor;
    }

    @Override
    public final ImageFrame resolve(DeferredRequest request) {
        return request.acquireLatest();
    }

    @Override
    public final void closePending() {
        try {
            synchronized (this.lock) {
                AutoCloseable imageFrame = this.pending;
                if (imageFrame != null) {
                    imageFrame.close();
                    this.pending = null;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void offer(ImageFrame frame) {
        try {
            synchronized (lock) {
                // open comes from DeferredBase. After it is cleared, each offered frame is closed
                // immediately.
                if (!open) {
                    frame.close();
                    return;
                }
                if (current != null) {
                    // Only a frame newer than the in-flight one is kept, and it replaces and
                    // closes any earlier waiting frame. Example: in-flight timestamp 100 with 120
                    // pending; offering 150 closes 120 and keeps 150, while offering 90 closes 90.
                    if (frame.getImageInfo().getTimestamp() > current.target.getImageInfo().getTimestamp()) {
                        AutoCloseable pendingFrame = this.pending;
                        if (pendingFrame != null) {
                            pendingFrame.close();
                        }
                        pending = frame;
                    } else {
                        frame.close();
                    }
                    return;
                }
                DeferredEntry deferredEntry = new DeferredEntry(frame, this);
                current = deferredEntry;
                // The completion of process(...) is handed to a TaggedDelegate4 bound to this
                // entry.
                Clock4.addCallback(process(deferredEntry), new TaggedDelegate4(deferredEntry, 1), ReflectTypes.directExecutor());
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from close() without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
