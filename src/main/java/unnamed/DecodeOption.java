/*
 * Holds one boolean enabled flag and an int kind; the kind only changes what toString prints.
 * canHandle and isEnabled report the flag, and decode uses it. The constructors set the flag in
 * several ways: directly, from a quirk lookup, or by parsing the first bytes of a payload unit
 * against a stream header. decode reads the input stream into a ByteContent tagged with the flag
 * and closes the stream on both success and failure.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DecodeOption implements SizedAtom, StreamDecoder, EnabledFlag {
    public static final DecodeOption FALSE_OPTION;
    public static final DecodeOption TRUE_OPTION;

    static {
        // Both shared instances use kind 0, whose toString prints the negation of the flag.
        int i = 0;
        TRUE_OPTION = new DecodeOption(true, i);
        FALSE_OPTION = new DecodeOption(false, i);
    }

    /**
     * Set once by each constructor; only kinds 0 and 4 get their own toString text.
     */
    public final int kind;
    public boolean enabled;

    /**
     * Reads at most four payload bytes bit by bit. Unsupported header flags raise
     * UnsupportedHeaderException, and the decoded bits decide enabled.
     */
    public DecodeOption(StreamHeader header, PayloadUnit unit) throws UnsupportedHeaderException {
        this.kind = 5;
        boolean z = true;
        int i = unit.type;
        ByteBuffer byteBuffer = unit.payload;
        // Only unit types 6 and 3 pass; any other type fails the precondition.
        Preconditions2.checkArgument(i == 6 || i == 3);
        int min = Math.min(4, byteBuffer.remaining());
        byte[] bArr = new byte[min];
        // Copying through a read-only duplicate leaves the caller's buffer position where it was.
        byteBuffer.asReadOnlyBuffer().get(bArr);
        BitReader reader = new BitReader(min, bArr);
        if (header.unsupportedLeadFlag) {
            throw new UnsupportedHeaderException();
        }
        // A set leading bit disables the option at once, before any further header checks.
        if (reader.readBit()) {
            this.enabled = false;
            return;
        }
        // The two-bit value g picks the path: 0 and 3 skip the optional reads below and fix the
        // final value at 255.
        int g = reader.readBits(2);
        boolean f = reader.readBit();
        if (header.unsupportedModeFlag) {
            throw new UnsupportedHeaderException();
        }
        // When the second flag is clear, parsing stops here with the option enabled.
        if (!f) {
            this.enabled = true;
            return;
        }
        if (g == 3 || g == 0) {
            z = true;
        } else {
            z = reader.readBit();
        }
        reader.skipBit();
        if (!header.requiredFlag) {
            throw new UnsupportedHeaderException();
        }
        if (reader.readBit()) {
            if (header.requiredExtraFlag) {
                reader.skipBit();
            } else {
                throw new UnsupportedHeaderException();
            }
        }
        if (!header.unsupportedTrailFlag) {
            if (g != 3) {
                reader.skipBit();
            }
            reader.skipBits(header.skipBits);
            if (g != 2 && g != 0 && !z) {
                reader.skipBits(3);
            }
            // For g of 1 or 2 the next eight bits decide: 0 disables and anything else enables.
            // For example, g=3 yields 255, so the option is enabled.
            int g2 = (g == 3 || g == 0) ? 255 : reader.readBits(8);
            this.enabled = g2 != 0;
            return;
        }
        throw new UnsupportedHeaderException();
    }

    @Override
    public final boolean canHandle(Size2 size2) {
        return this.enabled;
    }

    @Override
    public final Object decode(EvaluationContext evaluationContext) throws IOException {
        InputStream openInputStream = JsonUtils2.openInputStream(evaluationContext);
        ByteContent result;
        try {
            if (this.enabled) {
                int i = 4096;
                if (openInputStream instanceof FileSourceStream) {
                    long length = ((FileSourceStream) openInputStream).getFile().length();
                    if (length != 0) {
                        if (length < 4096) {
                            i = (int) length;
                        }
                    } else {
                        i = 512;
                    }
                }
                result = ByteContent.of(StreamReader.readBytes(openInputStream, i), true);
            } else {
                result = ByteContent.of(StreamReader.readBytes(openInputStream, 4096), false);
            }
        } catch (Throwable th) {
            // Rethrows the original failure after the stream is closed, with that failure passed
            // to the close helper.
            try {
                throw th;
            } finally {
                Closeables.closeWithSuppression(openInputStream, th);
            }
        }
        Closeables.closeWithSuppression(openInputStream, null);
        return result;
    }

    /**
     * Writes the field only when the value actually changes.
     */
    public void enabled(boolean z) {
        if (this.enabled == z) {
            return;
        }
        this.enabled = z;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                StringBuilder sb = new StringBuilder("IncorrectFragmentation{expected=");
                sb.append(!this.enabled);
                sb.append("}");
                return sb.toString();
            case 4:
                return this.enabled ? "Main memory only with no size restriction" : "Scratch file only with no size restriction";
            default:
                return super.toString();
        }
    }

    public DecodeOption(boolean z, int i) {
        this.kind = i;
        this.enabled = z;
    }

    /**
     * Builds a parser from the application context and asks the factory for handlers on both the
     * given looper and the main looper.
     */
    public DecodeOption(Context context, Looper looper, HandlerFactory handlerFactory) {
        this.kind = 9;
        new InAppMessageParser(context.getApplicationContext());
        handlerFactory.createHandler(looper, null);
        handlerFactory.createHandler(Looper.getMainLooper(), null);
    }

    /**
     * Kind 7 is enabled only when the quirk registry holds a SurfaceOrderQuirk; every other kind
     * starts enabled.
     */
    public DecodeOption(int i) {
        this.kind = i;
        switch (i) {
            case 7:
                this.enabled = QuirkRegistry.quirks.get(SurfaceOrderQuirk.class) != null;
                return;
            default:
                this.enabled = true;
                return;
        }
    }

    public DecodeOption(int i, boolean z) {
        this.kind = i;
    }
}
