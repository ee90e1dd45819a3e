/*
 * Buffered stream that holds back a trailing CR or LF from each text write. The held byte is
 * emitted at the start of the next write or at flush, so line endings split across writes are
 * judged together. The first write longer than ten bytes is checked for control characters. If
 * that data is binary, later bytes pass through untouched. While bytesWritten is still 0, a later
 * write can repeat the check.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class CrlfNormalizingOutputStream extends BufferedOutputStream {

    public int bytesWritten;

    public boolean isBinary;

    public boolean pendingCarriageReturn;

    public boolean pendingLineFeed;

    public CrlfNormalizingOutputStream(OutputStream out) {
        super(out);
    }

    @Override
    public synchronized void flush() throws IOException {
        // A held CR is written only when no LF is held. If both are held, as after "ab\r\n", both
        // are dropped.
        if (pendingCarriageReturn && !pendingLineFeed) {
            write('\r');
            bytesWritten++;
        }
        pendingCarriageReturn = false;
        pendingLineFeed = false;
        super.flush();
    }

    @Override
    public synchronized void write(byte[] b, int off, int len) throws IOException {
        int count = len;
        // The first write of more than ten bytes decides whether line endings are rewritten.
        if (bytesWritten == 0 && count > 10) {
            isBinary = false;
            for (int i = 0; i < 10; i++) {
                byte c = b[off + i];
                // Tab, LF and CR are allowed. Any byte below 9, or from 11 to 31 other than 13,
                // makes the data binary, e.g. 0x00 among the first ten bytes.
                if (c < 9 || c > 10 && c < 32 && c != 13) {
                    isBinary = true;
                    break;
                }
            }
        }
        if (!isBinary) {
            if (pendingCarriageReturn) {
                pendingCarriageReturn = false;
                // If the previous write ended in a bare CR and this write is exactly one LF,
                // nothing is emitted and the held CR is cleared.
                if (!pendingLineFeed && count == 1 && b[off] == '\n') {
                    return;
                }
                write('\r');
            }
            if (pendingLineFeed) {
                write('\n');
            }
            pendingLineFeed = false;
            // The trailing terminator is held back. "ab\r\n" passes "ab" and sets both flags,
            // "ab\n" sets only pendingLineFeed, and "ab\r" sets only pendingCarriageReturn.
            if (count > 0) {
                if (b[off + count - 1] == '\r') {
                    pendingCarriageReturn = true;
                    count--;
                }
                else if (b[off + count - 1] == '\n') {
                    pendingLineFeed = true;
                    count--;
                    if (count > 0 && b[off + count - 1] == '\r') {
                        pendingCarriageReturn = true;
                        count--;
                    }
                }
            }
        }
        super.write(b, off, count);
        bytesWritten += count;
    }
}
