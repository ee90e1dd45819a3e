/*
 * Declares an abstract surface over a byte buffer: bulk reads and writes at an index, int and
 * short stores, range copying and searching, positioning and skipping, and accessors for the
 * underlying buffer, array and storage objects.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface BufferSink {
    void writeBytes(int i, ByteBuffer byteBuffer);

    void readBytes(int i, ByteBuffer byteBuffer);

    void writeRange(int i, long j, long j2);

    void setInt(int i, int i2);

    void setShort(int i, int i2);

    int indexOfRange(int i, int i2, int i3);

    void flush();

    void reset();

    Object getBuffer();

    Object getArray();

    void setPosition(int i);

    boolean hasRemaining();

    Object getStorage();

    void copyRange(int i, int i2, int i3, int i4, int i5);

    void skip(int i);

    int getPosition();

    void seek(int i);

    int readInt(int i, int i2);
}
