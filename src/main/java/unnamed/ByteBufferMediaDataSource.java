/*
 * Serves random-access reads for the platform's media framework from an in-memory ByteBuffer, and
 * reports the buffer's limit as the stream size.
 */
package unnamed;

import android.media.MediaDataSource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferMediaDataSource extends MediaDataSource {
    public final ByteBuffer buffer;

    public ByteBufferMediaDataSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public final void close() {
    }

    @Override
    public final long getSize() {
        return this.buffer.limit();
    }

    /**
     * Each call moves the buffer's own position, then copies at most size bytes. With a limit of
     * 100, readAt(90, d, 0, 20) copies 10 bytes and returns 10, while readAt(100, ...) returns -1
     * for end of data.
     */
    @Override
    public final int readAt(long position, byte[] destination, int offset, int size) {
        ByteBuffer byteBuffer = this.buffer;
        if (position >= byteBuffer.limit()) {
            return -1;
        }
        ((Buffer) byteBuffer).position((int) position);
        int count = Math.min(size, byteBuffer.remaining());
        byteBuffer.get(destination, offset, count);
        return count;
    }
}
