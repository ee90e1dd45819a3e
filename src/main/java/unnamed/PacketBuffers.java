/*
 * Static helpers for building byte buffers, plus one database query. The buffer methods copy the
 * remaining bytes of their inputs into a newly allocated buffer and flip it, so the result reads
 * from position 0 and each source is left at its limit. getChangedRowCount runs SELECT changes()
 * and closes the cursor on both the normal and the failing path.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;

public abstract class PacketBuffers {
    public static ByteBuffer concatBuffers(ByteBuffer... bufs) {
        int size = 0;
        for(ByteBuffer src : bufs)
            size += src.remaining();
        ByteBuffer newBuf = ByteBuffer.allocate(size);
        // put advances each source to its limit, so a second call with the same buffers copies
        // nothing.
        for(ByteBuffer src : bufs)
            newBuf.put(src);
        ((Buffer) newBuf).flip();
        return newBuf;
    }
    public static final int getChangedRowCount(WorkDatabase2 db) {
        ColumnCursor _cursor = db.prepare("SELECT changes()");
        long _result;
        try {
            // changes() counts the rows changed by the most recent statement on this connection,
            // and the long result is narrowed to int.
            _cursor.step();
            _result = _cursor.getLong(0);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseUtils.close(_cursor, e);
            }
        }
        CloseUtils.close(_cursor, null);
        return (int) _result;
    }
    // Layout: 4-byte total length, 4-byte type tag, then the payloads in order.
    public static ByteBuffer wrapPayloads(String type, List payloads) {
        // For example, two payloads with 10 and 6 bytes remaining give a size of 24, which is
        // written first as the length.
        int size = 8;
        for(int i = 0; i < payloads.size(); i++)
            size += ((ByteBuffer) payloads.get(i)).remaining();
        ByteBuffer newBuf = ByteBuffer.allocate(size);
        newBuf.putInt(size);
        // Copies exactly 4 bytes: a type whose UTF-8 form is shorter than 4 bytes throws
        // IndexOutOfBoundsException, and a longer one is cut to its first 4 bytes.
        newBuf.put(type.getBytes(StandardCharsets.UTF_8), 0, 4);
        for(int i = 0; i < payloads.size(); i++)
            newBuf.put((ByteBuffer) payloads.get(i));
        ((Buffer) newBuf).flip();
        return newBuf;
    }
    public static ByteBuffer wrapPayload(String type, ByteBuffer payload) {
        return wrapPayloadBytes(type.getBytes(StandardCharsets.UTF_8), payload);
    }
    // Layout: 4-byte total length, first 4 bytes of the type, then the payload.
    public static ByteBuffer wrapPayloadBytes(byte[] type, ByteBuffer payload) {
        ByteBuffer newBuf = ByteBuffer.allocate(payload.remaining() + 8);
        newBuf.putInt(payload.remaining() + 8);
        newBuf.put(type, 0, 4);
        newBuf.put(payload);
        ((Buffer) newBuf).flip();
        return newBuf;
    }
}
