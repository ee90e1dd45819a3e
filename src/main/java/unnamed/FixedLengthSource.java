/*
 * Source wrapper that counts the bytes read from a delegate. It fails with an IOException when the
 * stream ends short of the expected length or runs past it. With enforceLength set, reads are
 * capped at the remaining byte count, and the wrapper reports end of stream once that count is
 * reached.
 */
package unnamed;

import java.io.IOException;

public final class FixedLengthSource extends WrappingSource {
    public final boolean enforceLength;
    public final long expectedLength;
    /**
     * Running total of the bytes the delegate has returned; the checks below compare it against
     * expectedLength.
     */
    public long bytesRead;

    public FixedLengthSource(Source delegate, long expectedLength, boolean enforceLength) {
        super(delegate);
        this.expectedLength = expectedLength;
        this.enforceLength = enforceLength;
    }

    @Override
    public final long read(Buffer3 sink, long byteCount) {
        try {
            long localByteCount;

            // Determine effective byte count to read
            if (bytesRead > expectedLength) {
                localByteCount = 0; // Already exceeded expected length
            } else if (enforceLength) {
                long remaining = expectedLength - bytesRead;
                if (remaining == 0) return -1; // End of stream reached
                // Capping at the remaining count keeps a well-behaved delegate from overshooting;
                // with 100 expected and 90 already read, a request for 8192 asks for only 10.
                localByteCount = Math.min(byteCount, remaining);
            } else {
                localByteCount = byteCount;
            }

            // Read from delegate
            long result = delegate.read(sink, localByteCount);
            // -1 marks the delegate's end of stream and is not added to the total.
            if (result != -1) bytesRead += result;

            // Validation logic
            boolean lengthInvalid = (bytesRead < expectedLength && result == -1) ||
                    (bytesRead > expectedLength);

            // Example without enforcement: with 100 expected and 90 read, a further 20 brings the
            // total to 110. retainedSize is then the sink size minus 10, and the error reads
            // "expected 100 bytes but got 110". A stream that ends at 80 bytes throws "expected
            // 100 bytes but got 80".
            if (lengthInvalid) {
                if (result > 0 && bytesRead > expectedLength) {
                    long excess = bytesRead - expectedLength;
                    long retainedSize = sink.size - excess;

                    // Temporary buffer + clean sink
                    Buffer3 buffer = new Buffer3();
                    buffer.copyAll(sink);        // Move all to temp
                    sink.write(buffer, retainedSize); // Re-add valid portion
                    buffer.clear();                   // Discard the excess
                }
                throw new IOException("expected " + expectedLength +
                        " bytes but got " + bytesRead);
            }

            return result;
        } catch (Throwable error) {
            // Every failure, including the length error, leaves through sneakyThrow, which
            // rethrows it unchanged without a checked-exception declaration.
            throw sneakyThrow(error);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
