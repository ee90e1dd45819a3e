/*
 * Creates a new, unstarted HandlerThread on each get call, named from the stored id with one of
 * two MediaCodec prefixes chosen by kind.
 */
package unnamed;
import androidx.media3.exoplayer.ExoPlayer;

import android.os.HandlerThread;

public final class HandlerThreadFactory implements ThreadFactorySupplier {
    public final int kind;
    public final int threadId;

    /**
     * Arguments come as id then kind, so swapping them changes the thread name.
     */
    public HandlerThreadFactory(int id, int kind) {
        this.kind = kind;
        this.threadId = id;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        int id = this.threadId;
        switch (kind) {
            case 0:
                return new HandlerThread(ThreadNames.build(id, "ExoPlayer:MediaCodecAsyncAdapter:"));
            default:
                return new HandlerThread(ThreadNames.build(id, "ExoPlayer:MediaCodecQueueingThread:"));
        }
    }
}
