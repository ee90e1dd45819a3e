/*
 * OutputStream adapter that forwards writes, flushes and closes to one wrapped target, and kind
 * decides the target's type. Kind 0 is a v51, 1 a ByteSink, 2 an sz9 sink, and 3 or any other
 * value for the int and ranged writes a FileOutputStream. Each method casts target by kind, so a
 * constructor pairing that does not match raises ClassCastException on first use. For kind 2,
 * writes check the sink's c flag, report "closed" through Logger4.fail when it is set, and
 * otherwise call the sink's b() after each write.
 */
package unnamed;

import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class SwitchingOutputStream extends OutputStream {
    // Selects which kind of wrapped target this stream forwards to.
    public final int kind;
    /**
     * Typed as Closeable so one field can hold any of the targets; its real type must match kind.
     */
    public final Closeable target;

    /**
     * Only kind 2 closes its target. Kind 3 returns without closing the FileOutputStream, and
     * other kinds use OutputStream.close, which does nothing.
     */
    public void close() throws IOException {
        switch (this.kind) {
            case 2:
                ((sz9) this.target).close();
                return;
            case 3:
                return;
            default:
                super.close();
                return;
        }
    }

    private final void discard() {}

    /**
     * Kind 0 flushes nothing. Kind 2 flushes the sink only while c is unset, and kind 3 flushes
     * the file. Other kinds use OutputStream.flush, which does nothing.
     */
    public void flush() throws IOException {
        int i = this.kind;
        Closeable closeable = this.target;
        switch (i) {
            case 0:
                break;
            case 2: {
                sz9 sink = (sz9) closeable;
                if (!sink.c) {
                    sink.flush();
                }
                break;
            }
            case 3:
                ((FileOutputStream) closeable).flush();
                return;
            default:
                super.flush();
                return;
        }
    }

    private final void reset() {}

    public SwitchingOutputStream(FileOutputHandle handle, int i) {
        this.kind = i;
        this.target = handle;
        super();
    }

    public SwitchingOutputStream(Closeable closeable, int i) {
        this.kind = i;
        this.target = closeable;
        super();
    }

    private final void release() {}

    /**
     * Kind 3 writes the whole array to the file, and kind 1 writes it to the ByteSink from offset
     * 0. Other kinds go through OutputStream.write(byte[]), which calls the ranged write below and
     * so reaches their branch there.
     */
    public void write(byte[] bArr) throws IOException {
        int i = this.kind;
        Closeable closeable = this.target;
        if (i == 3) {
            // getClass makes a null array fail with NullPointerException before the file is
            // touched.
            bArr.getClass();
            ((FileOutputStream) closeable).write((byte[]) bArr);
        } else if (i != 1) {
            super.write((byte[]) bArr);
        } else {
            ByteSink byteSink = (ByteSink) closeable;
            byteSink.getClass();
            byteSink.write(bArr, 0, bArr.length);
        }
    }

    /**
     * Kind 2 stores only the low byte; 0x1FF becomes (byte) 0xFF.
     */
    public void write(int i) throws IOException {
        int i2 = this.kind;
        Closeable closeable = this.target;
        switch (i2) {
            case 0:
                ((v51) closeable).Z0(i);
                return;
            case 1:
                ((ByteSink) closeable).write(i);
                return;
            case 2: {
                sz9 sink = (sz9) closeable;
                if (!sink.c) {
                    sink.b.Z0((byte) i);
                    sink.b();
                } else {
                    Logger4.fail("closed");
                }
                return;
            }
            default:
                ((FileOutputStream) closeable).write(i);
                return;
        }
    }

    /**
     * Routed the same way as write(int); kind 3 and any other kind null-check the array and then
     * write the range to the file.
     */
    public void write(byte[] bArr, int i, int i2) throws IOException {
        int i3 = this.kind;
        Closeable closeable = this.target;
        switch (i3) {
            case 0:
                ((v51) closeable).write_2(bArr, i, i2);
                return;
            case 1:
                ((ByteSink) closeable).write(bArr, i, i2);
                return;
            case 2: {
                sz9 sink = (sz9) closeable;
                if (!sink.c) {
                    sink.b.write_2(bArr, i, i2);
                    sink.b();
                } else {
                    Logger4.fail("closed");
                }
                return;
            }
            default:
                bArr.getClass();
                ((FileOutputStream) closeable).write(bArr, i, i2);
                return;
        }
    }

    /**
     * Kinds 0 and 2 print the target's text followed by .outputStream(), so a target printing as
     * buf gives buf.outputStream(); other kinds use Object's default form.
     */
    public String toString() {
        int i = this.kind;
        Closeable closeable = this.target;
        if (i != 0) {
            if (i != 2) {
                return super.toString();
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(closeable);
            stringBuilder.append(".outputStream()");
            return stringBuilder.toString();
        }
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append(closeable);
        stringBuilder2.append(".outputStream()");
        return stringBuilder2.toString();
    }
}
