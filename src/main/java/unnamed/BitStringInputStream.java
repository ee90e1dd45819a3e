/*
 * Reads a chain of bit string segments, taken one after another from an ASN.1 stream parser, as
 * one continuous byte stream. Both read methods fetch the first segment lazily on the first call.
 * Each time a segment ends, they record its unused-bit count and move on to the next one.
 * readNextSegment rejects a further segment when the one before it had padding, and ends the
 * stream on end of input or on any object that is not a bit string. Once the chain ends,
 * currentStream is null and atStart is false, so later reads return -1.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class BitStringInputStream extends InputStream {
    public InputStream currentStream;
    public BitString currentSegment;
    public boolean atStart = true;
    public int unusedBits = 0;
    public final Asn1StreamParser parser;

    public BitStringInputStream(Asn1StreamParser parser) {
        this.parser = parser;
    }

    /**
     * Returns null both on end of input (a negative tag) and on a rejected object, and both read
     * methods treat either as the end of the chain.
     */
    public final BitString readNextSegment() throws IOException {
        Asn1StreamParser parser = this.parser;
        int tag = ((ParserInputStream) parser.input).read();
        Asn1Decoder o;
        if (tag < 0) {
            o = null;
        } else {
            o = parser.parseObject(tag);
        }

        if (o == null) {
            return null;
        } else if (o instanceof BitString) {
            if (unusedBits == 0) {
                return (BitString) o;
            } else {
                Logger4.logError("only the last nested bitstring can have padding");
                return null;
            }
        } else {
            com.zalmeza.android.fpjs_pro_internal.u8.i(o.getClass(), "unknown object encountered: ");
            return null;
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int total = 0;

        if (this.currentStream == null) {
            if (atStart) {
                BitString b = readNextSegment();
                currentSegment = b;

                if (b == null) {
                    return -1;
                }

                atStart = false;
                currentStream = b.getStream();
            } else {
                return -1;
            }
        }

        do {
            int numRead = currentStream.read(buffer, (offset + total), (length - total));

            if (numRead >= 0) {
                total += numRead;

                if (total == length) {
                    return total;
                }
            } else {
                unusedBits = currentSegment.getUnusedBits();
                BitString b = readNextSegment();
                currentSegment = b;

                if (b == null) {
                    currentStream = null;
                    // Bytes already copied are returned first, and -1 comes back only when nothing
                    // was read; for example, with segments of 3 and 4 bytes and length 10, the
                    // loop copies 3, then 4, finds no further segment and returns 7.
                    return total >= 1L ? total : -1;
                }

                currentStream = b.getStream();
            }
        } while (true);
    }

    @Override
    public final int read() throws IOException {
        BitString segment = null;
        if (currentStream == null) {
            if (atStart) {
                segment = readNextSegment();
                currentSegment = segment;

                if (segment == null) {
                    return -1;
                }

                atStart = false;
                currentStream = segment.getStream();
            } else {
                return -1;
            }
        }

        do {
            int ch = currentStream.read();

            if (ch >= 0) {
                return ch;
            }

            unusedBits = currentSegment.getUnusedBits();
            segment = readNextSegment();
            currentSegment = segment;

            if (segment == null) {
                currentStream = null;
                return -1;
            }

            currentStream = segment.getStream();
        } while (true);
    }
}
