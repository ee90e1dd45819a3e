package unnamed;

import android.media.MediaDataSource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferMediaDataSource extends MediaDataSource {
    public final ByteBuffer buffer;

    public ByteBufferMediaDataSource(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    @Override
    public final void close() {
    }

    @Override
    public final long getSize() {
        // The size is the buffer's limit, not its capacity.
        return this.buffer.limit();
    }

    @Override
    public final int readAt(long j, byte[] bArr, int i, int i2) {
        ByteBuffer byteBuffer = this.buffer;
        // An offset at or past the limit returns -1 to signal end of data.
        if (j >= byteBuffer.limit()) {
            return -1;
        }
        ((Buffer) byteBuffer).position((int) j);
        // Copies at most what remains, so reads near the end return a short count.
        int min = Math.min(i2, byteBuffer.remaining());
        byteBuffer.get(bArr, i, min);
        return min;
    }
}
