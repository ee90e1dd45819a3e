/*
 * Forwards codec operations to an Android MediaCodec, always using an offset of 0 and a timeout of
 * 0 for dequeues. On API 35 and above, a non-null owner is attached to the codec at construction
 * and detached again on release. Release stops the codec first on API 30 to 32, then releases it
 * whether or not stopping throws.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class MediaCodecAdapter implements CodecAdapter {
    public final MediaCodec codec;

    public final CodecOwner codecOwner;

    public MediaCodecAdapter(MediaCodec mediaCodec, CodecOwner owner) {
        this.codec = mediaCodec;
        this.codecOwner = owner;
        // The same API-level and null check is repeated in release, so attach and detach stay
        // paired.
        if (Build.VERSION.SDK_INT >= 35 && owner != null) {
            owner.attach(mediaCodec);
        }
    }

    @Override
    public final void detachOutputSurface() {
        this.codec.detachOutputSurface();
    }

    @Override
    public final void flush() {
        this.codec.flush();
    }

    @Override
    public final ByteBuffer getInputBuffer(int i) {
        return this.codec.getInputBuffer(i);
    }

    @Override
    public final ByteBuffer getOutputBuffer(int i) {
        return this.codec.getOutputBuffer(i);
    }

    @Override
    public final MediaFormat getOutputFormat() {
        return this.codec.getOutputFormat();
    }

    @Override
    public final void release() {
        CodecOwner owner = this.codecOwner;
        MediaCodec mediaCodec = this.codec;
        int i;
        try {
            i = Build.VERSION.SDK_INT;
            // The codec is stopped before release only for SDK 30, 31 and 32; 33 and above skip
            // this step.
            if (i >= 30 && i < 33) {
                mediaCodec.stop();
            }
        } catch (Throwable th) {
            // If stop throws, the owner is still detached and the codec still released before the
            // throwable is rethrown, so the codec is freed on both paths.
            if (Build.VERSION.SDK_INT >= 35 && owner != null) {
                owner.detach(mediaCodec);
            }
            mediaCodec.release();
            throw th;
        }
        // Uses the SDK level already read inside the try block.
        if (i >= 35 && owner != null) {
            owner.detach(mediaCodec);
        }
        mediaCodec.release();
    }

    @Override
    public final boolean canHandle(PresenterDelegate presenterDelegate) {
        // Always returns false, whatever the argument.
        return false;
    }

    @Override
    public final void queueInputBuffer(int i, int i2, int i3, long j) {
        // Maps to MediaCodec order (index, offset, size, time, flags): the offset is always 0, i2
        // is the size, j the presentation time in microseconds and i3 the flags.
        this.codec.queueInputBuffer(i, 0, i2, j, i3);
    }

    @Override
    public final void queueSecureInputBuffer(int i, CryptoInfoHolder holder, long j, int i2) {
        // The offset is 0, the crypto info comes from the holder, j is the presentation time and
        // i2 the flags.
        this.codec.queueSecureInputBuffer(i, 0, holder.cryptoInfo, j, i2);
    }

    @Override
    public final void releaseOutputBuffer(int i) {
        // Passing false returns the buffer to the codec without rendering it.
        this.codec.releaseOutputBuffer(i, false);
    }

    @Override
    public final void releaseOutputBufferAt(int i, long j) {
        // Renders the buffer at the given timestamp, in nanoseconds, rather than dropping it.
        this.codec.releaseOutputBuffer(i, j);
    }

    @Override
    public final void runTask(RunnableDispatcher runnableDispatcher) {
        // The task runs immediately on the calling thread.
        runnableDispatcher.run();
    }

    @Override
    public final void setOnFrameRenderedListener(RendererOwner rendererOwner, Handler handler) {
        // The handler decides which thread receives the frame-rendered callbacks.
        this.codec.setOnFrameRenderedListener(new FrameRenderedListener(this, rendererOwner, 1), handler);
    }

    @Override
    public final void setOutputSurface(Surface surface) {
        this.codec.setOutputSurface(surface);
    }

    @Override
    public final void setParameters(Bundle bundle) {
        this.codec.setParameters(bundle);
    }

    @Override
    public final void setVideoScalingMode(int i) {
        this.codec.setVideoScalingMode(i);
    }

    @Override
    public final void subscribeVendorParameters(ArrayList arrayList) {
        this.codec.subscribeToVendorParameters(arrayList);
    }

    @Override
    public final void unsubscribeVendorParameters(ArrayList arrayList) {
        this.codec.unsubscribeFromVendorParameters(arrayList);
    }

    @Override
    public final int dequeueInputBuffer() {
        // A zero timeout returns at once: an input buffer index, or -1 if none is free.
        return this.codec.dequeueInputBuffer(0L);
    }

    @Override
    public final int dequeueOutputBuffer(MediaCodec.BufferInfo bufferInfo) {
        int index;
        // -3 is MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED, which is skipped.
        do {
            index = this.codec.dequeueOutputBuffer(bufferInfo, 0L);
        } while (index == -3);
        // Other codes are passed through: -1 when nothing is ready within the zero timeout, -2
        // after an output format change, or an index of 0 or more for a filled buffer.
        return index;
    }
}
