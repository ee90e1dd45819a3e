/*
 * Streams the bytes of one segment of a RingBufferFile as an InputStream. Reading starts four
 * bytes past the segment's position and stops after segment.length bytes. Each advance passes
 * through wrapPosition, so reads that run past the end of the ring continue from the wrapped
 * position.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public final class FileSegmentInputStream extends InputStream {
    public final RingBufferFile file;
    public int pos;
    public int remaining;

    public FileSegmentInputStream(RingBufferFile queueFile, PointOffset segment) {
        this.file = queueFile;
        // Skips the four bytes before the segment's data; wrapPosition keeps the start inside the
        // ring.
        this.pos = queueFile.wrapPosition(segment.position + 4);
        this.remaining = segment.length;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        if (buffer == null) {
            ErrorLogger.reportError("buffer");
            return 0;
        }
        // OR-ing keeps the sign bit when either value is negative, so one test rejects a negative
        // offset or length.
        if ((offset | length) < 0 || length > buffer.length - offset) {
            throw new ArrayIndexOutOfBoundsException();
        }
        int available = this.remaining;
        if (available <= 0) {
            return -1;
        }
        // Clamps to what is left: with 10 bytes remaining, a 64-byte request returns 10 and the
        // next call returns -1.
        if (length > available) {
            length = available;
        }
        int position = this.pos;
        RingBufferFile ringFile = this.file;
        ringFile.ringRead(position, buffer, offset, length);
        this.pos = ringFile.wrapPosition(this.pos + length);
        this.remaining -= length;
        return length;
    }

    @Override
    public final int read() throws IOException {
        RandomAccessFile randomAccessFile = this.file.raf;
        if (this.remaining == 0) {
            return -1;
        }
        // The single-byte path seeks the underlying RandomAccessFile directly instead of going
        // through ringRead.
        randomAccessFile.seek(this.pos);
        int read = randomAccessFile.read();
        this.pos = this.file.wrapPosition(this.pos + 1);
        this.remaining--;
        return read;
    }
}
