package com.zalmeza.android.fpjs_pro_internal;

import android.graphics.Color;
import android.telephony.cdma.CdmaCellLocation;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import java.lang.reflect.Method;

public final class DeviceInfoCollector {

    public static final char[] chars;
    public static final long cipherKey;
    public static int cipherOffset;

    public static final byte[] secondBytes = null;
    public static final byte[] encodedTable = null;

    public DeviceInfoCollector(ComponentHolder holder) {}

    // Builds a one-character string from the given key index.
    public static String decode(byte keyIdx) {
        int decodeSt = 0;
        int sbOffset = 103 - keyIdx;
        // secondBytes is final and always null, so the byte is keyIdx - 99, truncated to a byte.
        byte[] decodedBytes = new byte[]{(byte) (secondBytes == null ? -sbOffset + 4 : sbOffset)};
        // A high byte of 0 makes the single char equal to that byte & 0xFF.
        return new String(decodedBytes, decodeSt);
    }

    // Decodes inputLen chars of the shared table, starting at start, and stores the result string in rt[0].
    public static void decryptChars(int inputLen, int start, char tag, Object[] rt) {
        try {
            FunctionHolder fh = new FunctionHolder();
            // A negative inputLen throws NegativeArraySizeException; zero skips both loops and
            // stores an empty string.
            long[] actualParams = new long[inputLen];
            try {
                // The counter is advanced by the reflective call at the end of each pass.
                fh.counter = 0;
                while (true) {
                    int index = fh.counter;
                    if (index >= inputLen) {
                        break;
                    }
                    // start + inputLen must not exceed chars.length.
                    char c = chars[start + index];
                    Object[] objArr = new Object[]{(int) c};
                    Object m = MethodCache.get(-916229443);
                    if (m == null) {
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        // The platform calls here evaluate to 0, so the arguments stay constant;
                        // lookups are cached by id after the first load.
                        m = MethodCache.load(4289 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                                52 - Color.alpha(0), (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 59379),
                                -1897817529, decode((byte) 1), new Class[]{int.class});
                    }
                    Long res2 = (Long) ((Method) m).invoke(null, objArr);

                    long position = index;
                    long key = cipherKey;
                    Object[] hArgs = new Object[]{res2, position, key, cipherOffset};
                    m = MethodCache.get(-2046409558);
                    if (m == null) {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        m = MethodCache.load(516 - ExpandableListView.getPackedPositionType(0L),
                                View.combineMeasuredStates(0, 0) + 50,
                                (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                -1048269744, "h", new Class[]{long.class, long.class, long.class, int.class});
                    }
                    long j16 = (Long) ((Method) m).invoke(null, hArgs);
                    actualParams[index] = j16;

                    m = MethodCache.get(955297809);
                    if (m == null) {
                        // Thread priority ranges from -20 to 19, so (priority + 20) >> 6 is always
                        // 0 and the char is 47005.
                        m = MethodCache.load((ViewConfiguration.getJumpTapTimeout() >> 16) + 3564,
                                52 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 47005), 2138200299,
                                decode((byte) 0), new Class[]{Object.class, Object.class});
                    }
                    ((Method) m).invoke(null, new Object[]{fh, fh});
                }

                char[] outArray = new char[inputLen];
                fh.counter = 0;
                while (true) {
                    int index = fh.counter;
                    if (index >= inputLen) {
                        rt[0] = new String(outArray);
                        return;
                    }
                    // The cast keeps only the low 16 bits of each computed value.
                    outArray[index] = (char) actualParams[index];
                    Object m = MethodCache.get(955297809);
                    if (m == null) {
                        m = MethodCache.load(3564 - (KeyEvent.getMaxKeyCode() >> 16), View.MeasureSpec.getSize(0) + 52,
                                (char) (47005 - Color.blue(0)), 2138200299, decode((byte) 0),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) m).invoke(null, new Object[]{fh, fh});
                }
            } catch (Throwable th) {
                // Reflective invoke wraps failures in InvocationTargetException, so the original
                // cause is rethrown when present.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
        } catch (Throwable t0) {
            // Every failure leaves through here, which is why the method declares no throws
            // clause.
            throw sneakyThrow(t0);
        }
    }

    // Decodes a short string from encodedTable and stores it in rt[0].
    public static void decodeTable(byte seed, int variant, Object[] rt) {
        int value = seed + 98;
        int lastOffset = variant * 3;
        // Variant 0 gives 4 bytes and variant 1 gives 1; variant 2 or more makes the size negative
        // and throws.
        byte[] out = new byte[4 - lastOffset];
        int last = 3 - lastOffset;
        byte[] operationsTable = encodedTable;
        int tablePos = 4;
        fill: {
            int delta;
            int pos;
            // encodedTable is final and always null, so this branch runs and seed is ignored.
            if (operationsTable == null) {
                delta = last;
                value = 4;
                pos = 0;
            } else {
                pos = 0;
                out[pos] = (byte) value;
                if (pos == last) {
                    break fill;
                }
                delta = operationsTable[tablePos];
                pos++;
            }
            while (true) {
                // Table reads start at index 5 because tablePos is incremented before each read.
                tablePos++;
                value = value - delta + 6;
                out[pos] = (byte) value;
                if (pos == last) {
                    break;
                }
                delta = operationsTable[tablePos];
                pos++;
            }
        }
        rt[0] = new String(out, 0);
    }
}
