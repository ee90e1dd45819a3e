/*
 * Output stream that writes shorts and ints in a chosen byte order, one byte at a time through
 * dataOut. The one-argument constructor always uses big-endian order, and the two-argument one
 * takes the order and routes writes through a DataOutputStream. Byte arrays ignore the order and
 * go to dataOut unchanged.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;

public final class EndianDataOutputStream extends FilterOutputStream {
    // 0 writes to the given stream itself, 1 writes through a DataOutputStream wrapping it.
    public final int mode;
    public final OutputStream dataOut;
    /**
     * Not final, so the order can change between writes; if it is null, writeShort and writeInt
     * write nothing.
     */
    public ByteOrder byteOrder;

    public EndianDataOutputStream(OutputStream out) {
        super(out);
        this.mode = 0;
        this.dataOut = out;
        this.byteOrder = ByteOrder.BIG_ENDIAN;
    }

    public EndianDataOutputStream(OutputStream out, ByteOrder byteOrder) {
        super(out);
        this.mode = 1;
        this.dataOut = new DataOutputStream(out);
        this.byteOrder = byteOrder;
    }

    /**
     * Writes the low eight bits of v to dataOut, whichever mode the stream was built in.
     */
    public void writeByte(int v) throws IOException {
        this.dataOut.write(v);
    }

    public final void writeShort(short v) throws IOException {
        // Example: v = 0x1234 writes 0x34 then 0x12 here, and 0x12 then 0x34 in the big-endian
        // branch.
        if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
            this.dataOut.write(v & 0xFF);
            this.dataOut.write((v >>> 8) & 0xFF);
        } else if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
            this.dataOut.write((v >>> 8) & 0xFF);
            this.dataOut.write(v & 0xFF);
        }
    }

    public final void writeInt(int v) throws IOException {
        if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
            this.dataOut.write(v & 0xFF);
            this.dataOut.write((v >>> 8) & 0xFF);
            this.dataOut.write((v >>> 16) & 0xFF);
            this.dataOut.write((v >>> 24) & 0xFF);
        } else if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
            this.dataOut.write((v >>> 24) & 0xFF);
            this.dataOut.write((v >>> 16) & 0xFF);
            this.dataOut.write((v >>> 8) & 0xFF);
            this.dataOut.write(v & 0xFF);
        }
    }

    public void writeUnsignedShort(int val) throws IOException {
        // Example: 0xFFFF casts to short -1, and the & 0xFF masks in writeShort still emit 0xFF,
        // 0xFF. Larger values go to Errors.fail and nothing is written here.
        if (val <= 0xFFFF) {
            writeShort((short) val);
        } else {
            Errors.fail("val is larger than the maximum value of a 16-bit unsigned integer");
        }
    }

    public void writeUnsignedInt(long val) throws IOException {
        // The long literal keeps the bound from overflowing; 0xFFFFFFFFL casts to int -1 and
        // writes four 0xFF bytes.
        if (val <= 0xFFFFFFFFl) {
            writeInt((int) val);
        } else {
            Errors.fail("val is larger than the maximum value of a 32-bit unsigned integer");
        }
    }

    @Override
    public final void write(byte[] b) throws IOException {
        this.dataOut.write(b);
    }

    @Override
    public final void write(byte[] b, int off, int len) throws IOException {
        this.dataOut.write(b, off, len);
    }
}
