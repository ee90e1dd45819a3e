/*
 * Closeable view of one encoded media sample, giving its data buffer, size, codec buffer info,
 * timestamp and key-frame flag.
 */
package unnamed;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public interface EncodedFrameSource extends AutoCloseable {
    long getPresentationTimeUs();

    MediaCodec.BufferInfo getBufferInfo();

    boolean isKeyFrame();

    ByteBuffer getBuffer();

    long size();
}
