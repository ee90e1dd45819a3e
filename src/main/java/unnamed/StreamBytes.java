/*
 * Reads a whole InputStream into one byte array. It fills a queue of growing chunks, then
 * concatenates them to the exact length read.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

public abstract class StreamBytes {
    static {
        new StreamBytesInitializer();
    }

    /**
     * totalLen may be shorter than the chunks hold. For a 100-byte stream read into one 128-byte
     * chunk, copyOf trims it to 100, remaining is -28, and the result returns at once.
     */
    public static byte[] combineBuffers(ArrayDeque deque, int totalLen) {
        if (deque.isEmpty()) {
            return new byte[0];
        }
        byte[] chunk = (byte[]) deque.remove();
        // A single, exactly full chunk is returned without copying.
        if (chunk.length == totalLen) {
            return chunk;
        }
        int currentLen = chunk.length;
        byte[] result = Arrays.copyOf(chunk, totalLen);
        while (true) {
            int remaining = totalLen - currentLen;
            if (remaining <= 0) {
                return result;
            }
            chunk = (byte[]) deque.remove();
            int liveBufferLen = Math.min(remaining, chunk.length);
            System.arraycopy(chunk, 0, result, totalLen - remaining, liveBufferLen);
            currentLen += liveBufferLen;
        }
    }

    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        int factor;
        int bytesRead;
        ArrayDeque deque = new ArrayDeque<>(20);

        int length = 0;
        // highestOneBit(0) is 0, so the first chunk is 128 bytes.
        int bufSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
        // 2147483639 is the upper bound on the total number of bytes read
        while (length < 2147483639) {
            int chunkSize = Math.min(bufSize, 2147483639 - length);
            byte[] chunk = new byte[chunkSize];
            deque.add(chunk);
            int read = 0;
            while (read < chunkSize) {
                bytesRead = inputStream.read(chunk, read, chunkSize - read);
                if (bytesRead == -1) {
                    return combineBuffers(deque, length);
                }
                read += bytesRead;
                length += bytesRead;
            }
            long newCapacity = bufSize;
            // Chunks grow fourfold below 4096 bytes and twofold from there on, so the requested
            // sizes run 128, 512, 2048, 8192, 16384.
            if (bufSize >= 4096) {
                factor = 2;
            } else {
                factor = 4;
            }
            long newLength = newCapacity * factor;
            int newBufSize = EmptyArrays.toInt(newLength);
            bufSize = newBufSize;
        }
        // After the cap, one extra read tells an input of exactly the cap apart from a larger one,
        // which is rejected.
        if (inputStream.read() != -1) {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }
        return combineBuffers(deque, 2147483639);
    }

}
