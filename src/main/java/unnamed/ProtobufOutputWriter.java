/*
 * Buffered writer for protobuf wire encoding. Bytes go into a fixed array and reach the
 * OutputStream only when a write needs more room than is left, or when flushBuffer is called, so
 * callers must flush at the end. Static helpers compute varint lengths for sizing ahead of
 * writing. The buffer size is read once at class load from the otel.experimental.otlp.buffer-size
 * setting, with a default of 51200 bytes.
 */
package unnamed;

import java.io.OutputStream;

public final class ProtobufOutputWriter {
  public static final int DEFAULT_BUFFER_SIZE;
  public static final ThreadLocal bufferThreadLocal;

  static {
    int bufferSize = 50 * 1024; // 50k
    // Any failure while reading or parsing the setting, such as a non-numeric value, is ignored
    // and leaves the default.
    try {
      String bufferSizeString = jcf.w("otel.experimental.otlp.buffer-size", "");
      if (!bufferSizeString.isEmpty()) {
        bufferSize = Integer.parseInt(bufferSizeString);
      }
    } catch (Throwable t) {
      // ignore
    }
    DEFAULT_BUFFER_SIZE = bufferSize;
    bufferThreadLocal = new ThreadLocal<>();
  }

  /**
   * Index of the next free byte; bytes 0 to position-1 are pending and not yet written to the
   * stream.
   */
  public int position;

  public final byte[] buffer;

  public final int limit;

  public OutputStream out;

  public ProtobufOutputWriter(OutputStream out) {
    buffer = new byte[DEFAULT_BUFFER_SIZE];
    limit = DEFAULT_BUFFER_SIZE;
    this.out = out;
  }

  /**
   * Varints carry 7 payload bits per byte, and a negative value always takes 10 bytes. Example:
   * 300 has bits above 7 but none at 14 or above, so n stays 2.
   */
  public static int computeUInt64SizeNoTag(long value) {
    // handle two popular special cases up front ...
    if ((value & (~0L << 7)) == 0L) {
      return 1;
    }
    if (value < 0L) {
      return 10;
    }
    // ... leaving us with 8 remaining, which we can divide and conquer
    int n = 2;
    // Example: 2^40 sets n to 6 and shifts down to 2^12, which passes both later checks, giving 6
    // bytes.
    if ((value & (~0L << 35)) != 0L) {
      n += 4;
      value >>>= 28;
    }
    if ((value & (~0L << 21)) != 0L) {
      n += 2;
      value >>>= 14;
    }
    if ((value & (~0L << 14)) != 0L) {
      n += 1;
    }
    return n;
  }

  /**
   * Example: 2^20 fails the 14-bit check and passes the 21-bit one, giving 3. A negative int gives
   * 5 here, unlike the 64-bit helper.
   */
  public static int computeUInt32SizeNoTag(int value) {
    if ((value & (~0 << 7)) == 0) {
      return 1;
    }
    if ((value & (~0 << 14)) == 0) {
      return 2;
    }
    if ((value & (~0 << 21)) == 0) {
      return 3;
    }
    if ((value & (~0 << 28)) == 0) {
      return 4;
    }
    return 5;
  }

  public final void flushBuffer() {
    try {
      // If the write fails, position is not reset, and the exception is rethrown unchecked.
      out.write(buffer, 0, position);
      position = 0;
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  /**
   * Flushing empties the whole buffer, so this guarantees room only when numBytes is at most
   * limit.
   */
  public final void requireSpace(int numBytes) {
    if ((limit - position) < numBytes) {
      flushBuffer();
    }
  }

  public final void writeRawByte(byte value) {
    if (position == limit) {
      flushBuffer();
    }
    buffer[position++] = value;
  }

  /**
   * Example: limit 10, position 8, length 5 copies 2 bytes, flushes the buffer, then copies the
   * remaining 3 to the start, leaving position 3. A remainder longer than limit goes straight to
   * the stream after the flush, so byte order is kept.
   */
  public final void writeRawBytes(int length, byte[] value) {
    try {
      int bufferSpaceLeft = limit - position;
      if (bufferSpaceLeft >= length) {
        // We have room in the current buffer.
        System.arraycopy(value, 0, buffer, position, length);
        position += length;
      } else {
        // Write extends past current buffer.  Fill the rest of the buffer and
        // flush.
        System.arraycopy(value, 0, buffer, position, bufferSpaceLeft);
        length -= bufferSpaceLeft;
        position = limit;
        flushBuffer();
        if (length <= limit) {
          // Length is small enough to fit in the buffer after flushing. Just
          // copy and we're done.
          System.arraycopy(value, bufferSpaceLeft, buffer, 0, length);
          position = length;
        } else {
          // The length is too large to fit into the buffer even after flushing,
          // so write it directly to the stream.
          out.write(value, bufferSpaceLeft, length);
        }
      }
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  public final void writeFixed64NoTag(long value) {
    requireSpace(8);

    // Writes the 8 bytes little-endian, lowest byte first.
    buffer[position++] = (byte) (value & 0xFF);
    buffer[position++] = (byte) ((value >> 8) & 0xFF);
    buffer[position++] = (byte) ((value >> 16) & 0xFF);
    buffer[position++] = (byte) ((value >> 24) & 0xFF);
    buffer[position++] = (byte) (((int) (value >> 32)) & 0xFF);
    buffer[position++] = (byte) (((int) (value >> 40)) & 0xFF);
    buffer[position++] = (byte) (((int) (value >> 48)) & 0xFF);
    buffer[position++] = (byte) (((int) (value >> 56)) & 0xFF);
  }

  public final void writeUInt32NoTag(int value) {
    requireSpace(5);

    // Example: 300 is written as 0xAC then 0x02. The unsigned shift makes a negative int take all
    // 5 bytes.
    while ((value & ~0x7F) != 0) {
      buffer[position++] = (byte) ((value & 0x7F) | 0x80);
      value >>>= 7;
    }
    buffer[position++] = (byte) value;
  }

  public final void writeUInt64NoTag(long value) {
    requireSpace(10);

    while (true) {
      if ((value & ~0x7FL) == 0) {
        buffer[position++] = (byte) value;
        return;
      } else {
        buffer[position++] = (byte) ((((int) value) & 0x7F) | 0x80);
        value >>>= 7;
      }
    }
  }

  /**
   * The generic cast is erased, so a checked exception such as IOException escapes without being
   * declared. The RuntimeException return type lets callers write throw in front of the call.
   */
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
    throw (T) t;
  }
}
