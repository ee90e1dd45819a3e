/*
 * Adapts a SourceStream to ByteStreamInput, forwarding reads, peeks, end checks and close, and
 * reporting the source's position field. Unreading does not push bytes back; it rewinds the source
 * by a length, so buffer contents are ignored. readBytes keeps reading until the requested count
 * is filled.
 */
package unnamed;

import java.io.IOException;

public final class PositionTrackingInput implements ByteStreamInput {
    public final SourceStream source;

    public PositionTrackingInput(SourceStream source) {
        this.source = source;
    }

    @Override
    public final void unread(int length, byte[] buffer) throws IOException {
        // Only the length matters; the source already holds the bytes being stepped back over.
        this.source.rewind(length);
    }

    @Override
    public final void unread(byte[] buffer) throws IOException {
        this.source.rewind(buffer.length);
    }

    @Override
    public final void close() throws IOException {
        this.source.close();
    }

    @Override
    public final long getPosition() {
        return this.source.position;
    }

    @Override
    public final int peek() throws IOException {
        return this.source.peek();
    }

    @Override
    public final boolean isAtEnd() throws IOException {
        return this.source.isAtEnd();
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        return this.source.read(buffer, 0, buffer.length);
    }

    @Override
    public final void skipFully(int i) throws IOException {
        this.source.rewind(1);
    }

    @Override
    public final byte[] readBytes(int n) throws IOException {
        byte[] result = new byte[n];
        int offset = 0;
        // Loops because one read may return fewer bytes than asked, e.g. n=10 served by reads of 6
        // and 4 finishes after two passes.
        do {
            int len = n - offset;
            int read = this.source.read(result, offset, len);
            // A negative count means the stream ended before n bytes; the null return is reached
            // only if endOfStream() returns instead of throwing.
            if (read < 0) {
                ThrowUtils.endOfStream();
                return null;
            }
            offset += read;
        } while (offset < n);
        return result;
    }

    @Override
    public final int read() throws IOException {
        return this.source.read();
    }
}
