/*
 * Byte reader over an InputStream wrapped in a PushbackInputStream with a 32767-byte pushback
 * buffer. It keeps a running position that reads advance by the bytes actually obtained. The
 * unread-style methods push bytes back and move the position back. peek and isEndOfInput read one
 * byte and push it back, so the position stays unchanged.
 */
package unnamed;

import java.io.IOException;
import java.io.PushbackInputStream;

public final class PushbackDataReader implements ByteStreamInput {
    public final PushbackInputStream pushbackStream;
    public int position;

    public PushbackDataReader(java.io.InputStream source) {
        // Pushing back more bytes than the buffer has room for makes unread throw IOException.
        this.pushbackStream = new PushbackInputStream(source, 32767);
        this.position = 0;
    }

    @Override
    public final void readFullyAt(int i, byte[] bArr) throws IOException {
        // Pushes back the first i bytes of bArr, which are returned again by the next reads, and
        // moves the position back by i; for example, position 100 with i 4 gives 96.
        this.pushbackStream.unread(bArr, 0, i);
        this.position -= i;
    }

    @Override
    public final void readFully(byte[] bArr) throws IOException {
        // Pushes back the whole array and moves the position back by its length.
        this.pushbackStream.unread(bArr);
        this.position -= bArr.length;
    }

    @Override
    public final long getPosition() {
        return (long) this.position;
    }

    @Override
    public final int read(byte[] bArr) throws IOException {
        int read = this.pushbackStream.read(bArr);
        // A zero-byte read and end of stream are both reported as -1 and leave the position
        // unchanged; an empty array therefore returns -1.
        if (read > 0) {
            this.position += read;
        } else {
            read = -1;
        }
        return read;
    }

    @Override
    public final void skipFully(int i) throws IOException {
        // Pushes back the single value i, keeping only its low 8 bits, and moves the position back
        // by one.
        this.pushbackStream.unread(i);
        this.position--;
    }

    @Override
    public final byte[] readBytes(int i) throws IOException {
        byte[] bArr = new byte[i];
        int offset = 0;
        // Loops because one read may return fewer bytes than asked; for example, i 10 with reads
        // of 6 then 4 ends at offset 10 and the position rises by 10.
        do {
            int read = this.pushbackStream.read(bArr, offset, i - offset);
            if (read > 0) {
                this.position += read;
            } else {
                read = -1;
            }
            if (read < 0) {
                // End of stream before i bytes are filled goes to
                // ThrowUtils.throwEndOfStream().
                ThrowUtils.throwEndOfStream();
                return null;
            }
            offset += read;
        } while (offset < i);
        return bArr;
    }

    @Override
    public final boolean isEndOfInput() throws IOException {
        PushbackInputStream pushbackInputStream = this.pushbackStream;
        // Reads the stream directly, so the position is untouched, and pushes a real byte back so
        // that the next read sees it again.
        int read = pushbackInputStream.read();
        if (read != -1) {
            pushbackInputStream.unread(read);
        }
        if (read == -1) {
            return true;
        }
        return false;
    }

    @Override
    public final int peek() throws IOException {
        PushbackInputStream pushbackInputStream = this.pushbackStream;
        // Same one-byte look-ahead as isEndOfInput, returning the byte, or -1 at end of stream.
        int read = pushbackInputStream.read();
        if (read != -1) {
            pushbackInputStream.unread(read);
        }
        return read;
    }

    @Override
    public final int read() throws IOException {
        int read = this.pushbackStream.read();
        // Only a real byte advances the position; -1 at end of stream does not.
        if (read != -1) {
            this.position++;
        }
        return read;
    }

    @Override
    public final void close() throws IOException {
        this.pushbackStream.close();
    }
}
