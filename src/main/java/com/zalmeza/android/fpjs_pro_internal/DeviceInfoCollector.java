package com.zalmeza.android.fpjs_pro_internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Scanner;
import unnamed.CommonHelpers;
import unnamed.GeneralUtils;

/**
 * Runs a fixed series of checks and packs their outcome into an Object array. All state is held in
 * static fields, so concurrent calls to collectInfo read and write the same branchState and
 * branchStep.
 */
public final class DeviceInfoCollector {
    public static final byte[] encodedTable = null;
    public static final byte[] secondBytes = null;
    public static final long cipherKey;
    public static final char[] chars;
    public static int cipherOffset;
    public static int stateB;

    static {
        try {
            initSecondTable();
            initFirstTable();
            cipherOffset = 0;
            stateB = 1;
            // Unpack the ISO-8859-1 byte string into the character table.
            char[] cs = new char[2156];
            ByteBuffer.wrap(
                    ("".getBytes("ISO-8859-1"))
            ).asCharBuffer().get(cs, 0, cs.length);
            chars = cs;
            cipherKey = -8981829781941543716L;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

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

    /**
     * firstTable and secondTable stay null until initFirstTable and initSecondTable run.
     */
    public static byte[] firstTable;
    public static byte[] secondTable;
    /**
     * branchState and branchStep take turns: each is set from the other plus a constant, reduced
     * modulo 128. Both start at 0 and only grow by positive amounts, so they stay within 0..127.
     * In several places the parity of a freshly computed sum chooses between two arms. Adding,
     * removing or reordering an update therefore changes which arm runs later in the same call and
     * in later calls.
     */
    public static int branchState;
    public static int branchStep;
    public static long seed;

    // Result layout: [0] input flags, [1] matched entries or null, [2] check flags, [3] mixed value.
    public static Object[] collectInfo(Context context, int digestedLongs, int digestedIntegers, int digestedStrings) {
        // Every Throwable raised inside this method, checked or not, leaves through the catch at
        // the bottom and is rethrown unwrapped by sneakyThrow. Callers therefore never get a
        // partial result: either the full four-slot array comes back or an exception escapes.
        try {
            // i3 is the "no hit" value. Every check below produces either digestedLongs unchanged
            // or digestedLongs XOR a code that is fixed for that check. Comparing a check value
            // with digestedLongs tells whether that check fired.
            int i3 = digestedLongs;
            // Advances the shared counter. Later parity tests depend on this running first.
            branchState = (branchStep + 45) % 128;
            int i4 = -View.resolveSize(0, 0);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            int i5 = 911 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
            float maxVolume = AudioTrack.getMaxVolume();
            int i6 = maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1;
            Object[] os = new Object[1];
            // Arguments here use identities that recur throughout: (a & b) + (a | b), ((a | b) <<
            // 1) - (a ^ b) and (a ^ b) + ((a & b) << 1) all equal a + b. For example, a = 5 and b
            // = 8 gives 0 + 13 = 13. So the first argument is i4 + 8. The platform calls take
            // empty or zero inputs, and with their usual results each argument reduces to a fixed
            // value. Changing any call or constant changes the decoded text.
            decryptChars((i4 & 8) + (i4 | 8), i5, (char) ((i6 & 0xe947) + (i6 | 0xe947)), os);
            // decryptChars writes its result into slot 0 of the one-element array passed last.
            // Every call site reads it back from there straight away. s is reused later as a
            // needle in several rows of the table built near the end.
            String s = (String) os[0];
            // -(-x) equals x. The double negation changes nothing.
            int i7 = -(-AndroidCharacter.getMirror('0'));
            int i8 = ExpandableListView.getPackedPositionChild(0L) + 1;
            int i9 = -ExpandableListView.getPackedPositionChild(0L);
            int i10 = -1;
            // Four names, checked in array order. Only the first one that counts as a hit decides
            // the value of this check.
            String[] ss = new String[4];
            Object[] os1 = new Object[1];
            decryptChars((i7 & ~0x14) + (i7 | 0xffffffeb), i8, (char) (i9 - 1), os1);
            ss[0] = (String) os1[0];
            int combineMeasuredStates = View.combineMeasuredStates(0, 0);
            int i11 = -(ViewConfiguration.getDoubleTapTimeout() >> 16);
            char c = (char) Color.red(0);
            Object[] os2 = new Object[1];
            decryptChars(((combineMeasuredStates | 0x19) << 1) - (combineMeasuredStates ^ 0x19),
                    (i11 ^ 0x1b) + ((i11 & 0x1b) << 1), c, os2);
            ss[1] = (String) os2[0];
            int i13 = -TextUtils.indexOf("", "", 0, 0);
            int i14 = 52 - TextUtils.getTrimmedLength("");
            char c1 = (char) (ViewConfiguration.getEdgeSlop() >> 16);
            Object[] os3 = new Object[1];
            decryptChars(((i13 | 0x12) << 1) - (i13 ^ 0x12), i14, c1, os3);
            ss[2] = (String) os3[0];
            long uptimeMillis = SystemClock.uptimeMillis();
            int i15 = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 27;
            int lastIndexOf = TextUtils.lastIndexOf("", '0');
            long elapsedRealtime = SystemClock.elapsedRealtime();
            char c2 = (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1);
            Object[] os4 = new Object[1];
            decryptChars(i15, ((lastIndexOf | 0x47) << 1) - (lastIndexOf ^ 0x47), c2, os4);
            ss[3] = (String) os4[0];
            String[] ss1 = ss;
            int i16 = 0;
            // Outer loop of the first check. Every path out of it either reaches the result at the
            // end or breaks to the rethrow after the loops.
            while (true) {
                Throwable e;
                l2: {
                    int i17;
                    // Exactly four entries. The bound must match the length of ss.
                    if (i16 < 4) {
                        String s1 = ss1[i16];
                        long longValue;
                        try {
                            Object[] os5 = {s1};
                            // ReflectionCache.lookup returns a Method or null. On null, resolve
                            // builds one with the listed parameter types. The same key always
                            // pairs with the same parameter list at every call site below, so keep
                            // key and types together when editing.
                            Object o = ReflectionCache.lookup(1894506262);
                            if (o == null) {
                                int i18 = 4082 - View.resolveSizeAndState(0, 0, 0);
                                int i19 = 51 - ExpandableListView.getPackedPositionChild(0L);
                                long elapsedCpuTime1 = android.os.Process.getElapsedCpuTime();
                                char c3 = (char) (1 - (elapsedCpuTime1 < 0L ? -1 : elapsedCpuTime1 == 0L ? 0 : 1));
                                Object[] os6 = new Object[1];
                                decodeTable((byte) 2, 1, os6);
                                o = ReflectionCache.resolve(i18, i19, c3, 929642476, (String) os6[0], new Class[]{String.class});
                            }
                            // invoke with a null receiver treats the target as static. A null
                            // return fails the unboxing to long, and that failure aborts the whole
                            // call through the rethrow path.
                            longValue = (Long) ((Method) o).invoke(null, os5);
                        } catch (Throwable e1) {
                            e = e1;
                            break l2;
                        }
                        // Only the low 32 bits of elapsedRealtime are kept. The cast back to long
                        // sign-extends them.
                        long l = (int) SystemClock.elapsedRealtime();
                        long l1 = ~(0xffffffff8f30263dL | ~l);
                        long j = CommonHelpers.mixLongs(338L, l1 | ~(0x70cfd9c2L | longValue | l),
                                ~(0xffffffff8f30263dL | longValue) * 338L + (-338L
                                * (l1 | ~(~longValue | 0x70cfd9c2L) | ~(0x70cfd9c2L | l))
                                + (339L * longValue + -637829752930L)), 244547443L);
                        // totalMemory is truncated to its low 32 bits before it is mixed in.
                        int i18 = (int) Runtime.getRuntime().totalMemory();
                        int i19 = ~i18;
                        // & binds tighter than |. The entry counts as a hit when either masked
                        // half of the mixed value j is non-zero. A result of exactly zero means
                        // "no hit".
                        if (((int) j & (0x4404125 | ~(i18 | 0x6cec4167) | ~(i19 | 0x9313be98)) * 988
                                + ((0x80121400 | ~(i19 | 0x1741ebbd)) * -1976 + ((i18 | 0x4404125) * 988 - 977952227))
                                | (int) (j >> 32)
                                & (0x88b29834 | ~(~digestedLongs | 0x8cb29874)) * 420 + (~(0x8cb29874 | digestedLongs) * 420 - 441794482)) == 0) {
                            // No hit: move to the next entry.
                            i16++;
                            continue;
                        }
                        // Hit: the code is the index plus 190, XORed into digestedLongs. For
                        // example, a hit on entry 2 gives digestedLongs ^ 192.
                        i16 += 190;
                        i17 = digestedLongs ^ i16;
                    } else {
                        // No entry hit, so this check leaves the baseline value.
                        i17 = i3;
                    }
                    int offsetBefore = TextUtils.getOffsetBefore("", 0);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    int i18 = complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1;
                    int i19 = -MotionEvent.axisFromString("");
                    // Three names for the second check, again in order, first hit wins.
                    String[] ss2 = new String[3];
                    Object[] os5 = new Object[1];
                    decryptChars((offsetBefore & 0xc) + (offsetBefore | 0xc), (i18 & 0x62) + (i18 | 0x62),
                            (char) ((i19 & 0x49ad) + (i19 | 0x49ad)), os5);
                    ss2[0] = (String) os5[0];
                    int i20 = -(-TextUtils.indexOf("", '0', 0));
                    int i21 = -(ViewConfiguration.getTouchSlop() >> 8);
                    char c3 = (char) Color.blue(0);
                    Object[] os6 = new Object[1];
                    decryptChars((i20 ^ 0xe) + ((i20 & 0xe) << 1), (i21 ^ 0x6e) + ((i21 & 0x6e) << 1), c3, os6);
                    ss2[1] = (String) os6[0];
                    int i22 = -ExpandableListView.getPackedPositionType(0L);
                    int i23 = 123 - View.MeasureSpec.makeMeasureSpec(0, 0);
                    char c4 = (char) (60502 - ~-View.resolveSizeAndState(0, 0, 0));
                    Object[] os7 = new Object[1];
                    decryptChars((i22 ^ 0x12) + ((i22 & 0x12) << 1), i23, c4, os7);
                    ss2[2] = (String) os7[0];
                    String[] ss3 = ss2;
                    int i24 = 0;
                    // Label l3 marks this loop. From here on, every reflective failure uses break
                    // l3, or a plain break while still directly inside this loop, to reach the
                    // rethrow after the loops.
                    l3: while (true) {
                        int i25;
                        if (i24 < 3) {
                            // Counter update. It has to run before any later parity test reads
                            // branchStep.
                            branchStep = (branchState + 71) % 128;
                            String s1 = ss3[i24];
                            long longValue;
                            try {
                                Object[] os8 = {s1};
                                Object o = ReflectionCache.lookup(1683155349);
                                if (o == null) {
                                    int i26 = 4082 - Color.argb(0, 0, 0, 0);
                                    int i27 = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 52;
                                    char c5 = (char) (android.os.Process.myTid() >> 22);
                                    Object[] os9 = new Object[1];
                                    decodeTable((byte) 1, 1, os9);
                                    o = ReflectionCache.resolve(i26, i27, c5, 600834415, (String) os9[0], new Class[]{String.class});
                                }
                                longValue = (Long) ((Method) o).invoke(null, os8);
                            } catch (Throwable e1) {
                                e = e1;
                                break;
                            }
                            long l = digestedLongs;
                            long l1 = ~l;
                            long l2 = 0x66f6682eL | l1;
                            long j = CommonHelpers.mixLongs(369L,
                                    ~(~longValue | 0xffffffff990997d1L) | ~(0xffffffff990997d1L | l) | ~(l2 | longValue),
                                    -369L * (longValue | ~l2) + ((0xffffffff990997d1L | longValue | l1) * -369L
                                    + (370L * longValue + -639147086830L)), 1825981190L);
                            int myPid = android.os.Process.myPid();
                            int i26 = (int) android.os.Process.getElapsedCpuTime();
                            if (((int) (j >> 32) & (myPid | 0x846821ce) * 104 + (~(~myPid | 0xd56a33de) * -104
                                    + ((0x804021cc | ~(0x2ebdcc23 | myPid)) * 104 - 2005432166)) | (int) j & (~(i26
                                    | 0x6f57f7ff) | 0x1020015) * 235 + ((~(0x630226df | i26) | 0xd57d135) * -470
                                    + ((~(~i26 | 0x630226df) | 0xd57d135) * -235 + 1184240131))) == 0) {
                                // (x | 1) + (x & 1) equals x + 1, so this is a plain step to the
                                // next entry.
                                i24 = (i24 | 1) + (i24 & 1);
                                continue;
                            }
                            // Equals i24 + 270. For example, a hit on entry 1 gives 271.
                            int i27 = ((i24 | 0x10e) << 1) - (i24 ^ 0x10e);
                            // (a & ~b) | (~a & b) is a ^ b, so this is i27 ^ digestedLongs.
                            i25 = i27 & ~digestedLongs | ~i27 & digestedLongs;
                        } else {
                            i25 = i3;
                        }
                        // Merge rule, used after every check. ~(a & b) & (a | b) is a ^ b. (x |
                        // -x) >> 31 is -1 for any non-zero x and 0 for zero. The result takes i17
                        // when it already differs from digestedLongs, and i25 otherwise. For
                        // example, if the first check hit entry 0 (i17 = d ^ 190) and the second
                        // hit entry 1, i30 stays d ^ 190. An earlier hit always wins over a later
                        // one.
                        int i26 = ~(digestedLongs & i17) & (digestedLongs | i17);
                        int i27 = (i26 | -i26) >> 31;
                        int i28 = i25 & ~i27;
                        int i29 = i17 & i27;
                        int i30 = i29 & i28 | i28 ^ i29;
                        // ~-x equals x - 1, so this is 14 minus the shifted value. With a shifted
                        // value of 0, i31 is 14.
                        int i31 = 13 - ~-(ViewConfiguration.getPressedStateDuration() >> 16);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int i32 = globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1;
                        char c5 = (char) (ImageFormat.getBitsPerPixel(0) + 1);
                        Object[] os8 = new Object[1];
                        decryptChars(i31, (i32 ^ 0x8c) + ((i32 & 0x8c) << 1), c5, os8);
                        String s1 = (String) os8[0];
                        long longValue;
                        try {
                            Object[] os9 = {s1};
                            // Same lookup key as the first check. The name fed to it here is a
                            // single decoded string, not a list.
                            Object o = ReflectionCache.lookup(1894506262);
                            if (o == null) {
                                int i33 = 4082 - TextUtils.indexOf("", "");
                                int i34 = 52 - (ViewConfiguration.getPressedStateDuration() >> 16);
                                char c6 = (char) KeyEvent.normalizeMetaState(0);
                                Object[] os10 = new Object[1];
                                decodeTable((byte) 2, 1, os10);
                                o = ReflectionCache.resolve(i33, i34, c6, 929642476, (String) os10[0], new Class[]{String.class});
                            }
                            longValue = (Long) ((Method) o).invoke(null, os9);
                        } catch (Throwable e1) {
                            e = e1;
                            break;
                        }
                        long l = ~longValue;
                        long l1 = digestedLongs;
                        long l2 = 0x55c6c3caL | l1;
                        long j = CommonHelpers.mixLongs(668L, l2 | l,
                                1336L * (0x55c6c3caL | ~(l | l1))
                                + (-668L * (l | ~l2) + (-667L * longValue + -1921184629350L)), 698127723L);
                        // i33 is ~digestedLongs for the rest of the method. Any expression of the
                        // form digestedLongs & ~K | i33 & K therefore equals digestedLongs ^ K.
                        // For example, with digestedLongs = 0 and K = 0xfa it gives 0xfa.
                        int i33 = ~digestedLongs;
                        int i34 = (int) (j >> 32) & (0x10002002 | ~(i33 | 0xbadffe6f)) * 449
                                + ((~(0xbadffe6f | digestedLongs) | 0x10002002) * 449 - 132689642);
                        int i35 = (int) j & (0x7391f698 | ~(0xe2185f11 | digestedLongs) | ~(0x1de7a0ee | i33)) * 45 + ((~(0x7391f698
                                | digestedLongs) | 0x62105610) * -45 + ((~(0x7391f698 | i33) | 0x1de7a0ee) * -90 - 1687905466));
                        int i36;
                        // x & y | x ^ y equals x | y, so the check fires when either masked half
                        // is non-zero. Its code is digestedLongs ^ 0x10a.
                        if ((i35 & i34 | i34 ^ i35) != 0) {
                            i36 = digestedLongs ^ 0x10a;
                        } else {
                            // Only when the mixed test above gave zero does the method fall back
                            // to a string-returning lookup.
                            int i37 = 16777239 - ~Color.rgb(0, 0, 0);
                            int i38 = 154 - ~-(-(KeyEvent.getMaxKeyCode() >> 16));
                            int i39 = -(ViewConfiguration.getEdgeSlop() >> 16);
                            Object[] os9 = new Object[1];
                            decryptChars(i37, i38, (char) ((i39 ^ 0x532e) + ((i39 & 0x532e) << 1)), os9);
                            String s2 = (String) os9[0];
                            String s3;
                            try {
                                Object[] os10 = {s2};
                                Object o = ReflectionCache.lookup(-1817486810);
                                if (o == null) {
                                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    int i40 = 4289 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                                    int i41 = TextUtils.lastIndexOf("", '0', 0) + 53;
                                    char c6 = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 59380);
                                    Object[] os11 = new Object[1];
                                    decodeTable((byte) 0, 1, os11);
                                    o = ReflectionCache.resolve(i40, i41, c6, -735464740, (String) os11[0], new Class[]{String.class});
                                }
                                s3 = (String) ((Method) o).invoke(null, os10);
                            } catch (Throwable e1) {
                                e = e1;
                                break;
                            }
                            // A non-null, non-empty string counts as present. Null and empty are
                            // treated alike and go to the second lookup below.
                            if (s3 != null && !s3.isEmpty()) {
                                int i40 = ~(0xfa72050f ^ i33 | 0xfa72050f & i33);
                                int i41 = ~(0x6157bd86 ^ digestedLongs | 0x6157bd86 & digestedLongs);
                                int i42 = -(-((i40 & i41 | i40 ^ i41) * 959));
                                int i43 = (0x70d69f50 & i42) + (i42 | 0x70d69f50) - 824242993;
                                int i44 = ~(0xfa72050f & digestedLongs | 0xfa72050f ^ digestedLongs);
                                int i45 = ~(i33 ^ 0x6157bd86 | 0x6157bd86 & i33);
                                int i46 = (i44 & i45 | i44 ^ i45) * 959;
                                // Both sides of the comparison below draw on OpaqueValues.next()
                                // as well as digestedLongs. Which of the two codes is chosen is
                                // not fixed by this method alone.
                                int opaqueValue = OpaqueValues.next();
                                int i47 = ~(0xea8c197a | opaqueValue) * 216;
                                int i48 = (0x4e7df51c ^ i47) + ((i47 & 0x4e7df51c) << 1);
                                int i49 = ~opaqueValue;
                                int i50 = (0xeeaff9ff & i49 | 0xeeaff9ff ^ i49) * -216;
                                int i51 = ~(i49 & 0xea8c197a | i49 ^ 0xea8c197a);
                                int i52;
                                int i53;
                                if ((i43 ^ i46) + ((i46 & i43) << 1) <= (i51 & 0xd9501762 | 0xd9501762 ^ i51) * 216
                                        + ((i48 ^ i50) + ((i48 & i50) << 1))) {
                                    // Evaluates to digestedLongs ^ 0x3c97.
                                    i52 = digestedLongs & ~0x3c97;
                                    i53 = i33 & 0x3c97;
                                } else {
                                    // Evaluates to digestedLongs ^ 0x10b.
                                    i52 = digestedLongs & ~0x10b;
                                    i53 = i33 & 0x10b;
                                }
                                i36 = i52 | i53;
                            } else {
                                // First string was null or empty, so a second name is tried
                                // through the same lookup key.
                                int i40 = -android.os.Process.getGidForName("");
                                long elapsedCpuTime1 = android.os.Process.getElapsedCpuTime();
                                int i41 = 180 - (elapsedCpuTime1 < 0L ? -1 : elapsedCpuTime1 == 0L ? 0 : 1);
                                char c6 = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                                Object[] os10 = new Object[1];
                                decryptChars((i40 & 0x17) + (i40 | 0x17), i41, c6, os10);
                                String s4 = (String) os10[0];
                                String s5;
                                try {
                                    Object[] os11 = {s4};
                                    Object o = ReflectionCache.lookup(-1817486810);
                                    if (o == null) {
                                        int i42 = View.MeasureSpec.getMode(0) + 4289;
                                        int i43 = Drawable.resolveOpacity(0, 0) + 52;
                                        char c7 = (char) (59379 - ExpandableListView.getPackedPositionType(0L));
                                        Object[] os12 = new Object[1];
                                        decodeTable((byte) 0, 1, os12);
                                        o = ReflectionCache.resolve(i42, i43, c7, -735464740, (String) os12[0],
                                                new Class[]{String.class});
                                    }
                                    s5 = (String) ((Method) o).invoke(null, os11);
                                } catch (Throwable e1) {
                                    e = e1;
                                    break;
                                }
                                // Non-empty gives digestedLongs ^ 0x10b. Null or empty leaves the
                                // baseline.
                                i36 = s5 != null && !s5.isEmpty() ? ~(digestedLongs & 0x10b) & (digestedLongs | 0x10b) : i3;
                            }
                        }
                        // Same merge rule as above: i30 stands if it already differs from
                        // digestedLongs, otherwise i36 is used.
                        int i37 = ~(digestedLongs & i30) & (digestedLongs | i30);
                        int i38 = -i37;
                        int i39 = (i37 & i38 | i37 ^ i38) >> 31;
                        int i40 = i36 & ~i39;
                        int i41 = i30 & i39;
                        int i42 = i41 & i40 | i40 ^ i41;
                        long longValue1;
                        try {
                            // Zero-argument method. Method.invoke accepts a null argument array
                            // when the target takes no parameters.
                            Object o = ReflectionCache.lookup(700011273);
                            if (o == null) {
                                int i43 = 2179 - View.getDefaultSize(0, 0);
                                int i44 = 51 - TextUtils.indexOf("", '0', 0);
                                char c6 = (char) KeyEvent.normalizeMetaState(0);
                                Object[] os9 = new Object[1];
                                decodeTable((byte) 1, 0, os9);
                                o = ReflectionCache.resolve(i43, i44, c6, 1849408499, (String) os9[0], new Class[0]);
                            }
                            longValue1 = (Long) ((Method) o).invoke(null, null);
                        } catch (Throwable e1) {
                            e = e1;
                            break;
                        }
                        long l3 = ~longValue1;
                        long l4 = ~(longValue1 | l1);
                        long j1 = CommonHelpers.mixLongs(196L, ~(0x3cb13755L | l3) | l4,
                                392L * (0xffffffffc34ec8aaL | longValue1)
                                + (-196L * (~(l3 | 0xffffffffc34ec8aaL) | l4) + (-195L * longValue1 + 398134576218L)),
                                -796356421L);
                        int i43 = (int) (j1 >> 32) & (~(0x33e2f066 | digestedLongs) | 0x1804000 | ~(i33 | 0x898d4611)) * 904
                                + ((~(i33 | 0xcd9d4f99) | ~(0x77f2f9ee | digestedLongs)) * 904
                                + ((~(0x7672b9ee | digestedLongs) | ~(0xcc1d0f99 | i33)) * -1808 + 1240116586));
                        // The mask from CommonHelpers.nextMask feeds only the constant side of the
                        // test below.
                        int e1 = CommonHelpers.nextMask();
                        int i44 = ~e1;
                        int i45 = ~(e1 | 0x7d7b3a27);
                        int i46 = (int) j1 & (i45 | (~(i44 | 0x8284c5d8) | 0x804008)) * 520 + ((~(0xd3258fd1 | i44)
                                | i45) * -1040 + ((~(0xd3a5cfd9 | i44) | ~(0x2cda702e | e1)) * 520 - 474257267));
                        // i47 is i43 | i46. It is non-zero when either half of the mixed value
                        // survives its mask.
                        int i47 = i43 & i46 | i43 ^ i46;
                        int i48 = -i47;
                        int i49 = (i47 & i48 | i47 ^ i48) >> 31;
                        int i50 = ~i49 & digestedLongs;
                        // 199 - ~(i47 - 1) equals 199 + i47. On a hit the code is (199 + i47) ^
                        // digestedLongs. Unlike the other checks, this one depends on the mixed
                        // value itself, not only on a fixed constant.
                        int i51 = i49 & (199 - ~(i47 - 1) ^ digestedLongs);
                        // Merge: i42 stands if it already differs from the baseline. Otherwise the
                        // result from i50 or i51 is used.
                        int i52 = digestedLongs ^ i42;
                        int i53 = -i52;
                        int i54 = (i52 & i53 | i52 ^ i53) >> 31;
                        int i55 = (i51 & i50 | i50 ^ i51) & ~i54;
                        int i56 = i42 & i54;
                        int i57 = i56 & i55 | i55 ^ i56;
                        int i58 = -TextUtils.getTrimmedLength("");
                        float length = PointF.length(0.0F, 0.0F);
                        int i59 = -(length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                        int i60 = -(-ExpandableListView.getPackedPositionChild(0L));
                        Object[] os9 = new Object[1];
                        decryptChars(((i58 | 0x14) << 1) - (i58 ^ 0x14), (i59 ^ 0xcb) + ((i59 & 0xcb) << 1),
                                (char) ((i60 & 0x76fb) + (i60 | 0x76fb)), os9);
                        String s2 = (String) os9[0];
                        int i61 = 5 - ~(ViewConfiguration.getScrollBarSize() >> 8);
                        int keyCodeFromString = KeyEvent.keyCodeFromString("");
                        float maxVolume1 = AudioTrack.getMaxVolume();
                        int i62 = -(maxVolume1 > 0.0F ? 1 : maxVolume1 == 0.0F ? 0 : -1);
                        Object[] os10 = new Object[1];
                        decryptChars(i61, (keyCodeFromString ^ 0xdf) + ((keyCodeFromString & 0xdf) << 1),
                                (char) ((i62 & 1) + (i62 | 1)), os10);
                        String s3 = (String) os10[0];
                        long longValue2;
                        try {
                            // Slot order must match the parameter list given to resolve below: s2
                            // first, then s3.
                            Object[] os11 = new Object[2];
                            os11[1] = s3;
                            os11[0] = s2;
                            Object[] os12 = os11;
                            Object o = ReflectionCache.lookup(-2110951010);
                            if (o == null) {
                                int i63 = 4445 - Color.green(0);
                                int i64 = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 52;
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                char c6 = (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                                Object[] os13 = new Object[1];
                                decodeTable((byte) 1, 0, os13);
                                o = ReflectionCache.resolve(i63, i64, c6, -978347676, (String) os13[0],
                                        new Class[]{String.class, String.class});
                            }
                            longValue2 = (Long) ((Method) o).invoke(null, os12);
                        } catch (Throwable e2) {
                            e = e2;
                            break;
                        }
                        long l5 = ~longValue2;
                        long l6 = ~l1;
                        long l7 = 0xffffffffe0bc0fb4L | longValue2;
                        long l8 = ~(l6 | longValue2);
                        long j2 = CommonHelpers.mixLongs(84L, l8 | ~l7,
                                -84L * (0xffffffffe0bc0fb4L | ~(l5 | l1) | l8) + ((~(0x1f43f04bL | l5)
                                | ~(0x1f43f04bL | l6) | ~(l5 | l6) | ~(l7 | l1)) * -84L
                                + (85L * longValue2 + -44586420540L)), 1761167851L);
                        int i63 = (int) SystemClock.elapsedRealtime();
                        int i64 = ~i63;
                        int i65 = ~(0xaf65d55f | i63);
                        int i66 = (int) (j2 >> 32) & (i65 | ~(i64 | 0xf7dffaeb)) * 502
                                + ((0xa644804b | ~(0x519b7aa0 | i64) | i65) * -502 + 1610475708);
                        int i67 = (int) j2 & (~(0xf3615e1b | digestedLongs) | 0x8a184 | ~(0x9db70871 | digestedLongs)) * 623
                                + ((0x91210811 | i33) * -623 + (~(0xfff75e7b | digestedLongs) * 623 - 994624648));
                        // i69 is -1 when either masked half of j2 is non-zero.
                        int i68 = i67 & i66 | i66 ^ i67;
                        int i69 = (i68 | -i68) >> 31;
                        // With i33 = ~digestedLongs, this is i57 ^ digestedLongs, used only to
                        // test whether i57 already moved off the baseline.
                        int i70 = ~i57 & digestedLongs | i57 & i33;
                        int i71 = -i70;
                        int i72 = (i70 & i71 | i70 ^ i71) >> 31;
                        // If i57 already differs it is kept. Otherwise a hit gives digestedLongs ^
                        // 0x106 and a miss leaves the baseline.
                        int i73 = i57 & i72 | (i69 & (~(digestedLongs & 0x106) & (digestedLongs | 0x106)) | ~i69 & digestedLongs) & ~i72;
                        int i74 = 30 - ~(ViewConfiguration.getTapTimeout() >> 16);
                        int i75 = 228 - ~KeyEvent.normalizeMetaState(0);
                        char c6 = (char) (19445 - Drawable.resolveOpacity(0, 0));
                        // Four names for this check. The loop below stops at the first one that
                        // counts as a hit.
                        String[] ss4 = new String[4];
                        Object[] os11 = new Object[1];
                        decryptChars(i74, i75, c6, os11);
                        ss4[0] = (String) os11[0];
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int i76 = -(-(zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                        int i77 = 259 - ~-(-(ViewConfiguration.getTouchSlop() >> 8));
                        char c7 = (char) (Color.red(0) + 18189);
                        Object[] os12 = new Object[1];
                        decryptChars(((i76 | 0x16) << 1) - (i76 ^ 0x16), i77, c7, os12);
                        ss4[1] = (String) os12[0];
                        int i78 = ViewConfiguration.getJumpTapTimeout() >> 16;
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        int i79 = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 282;
                        char c8 = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                        Object[] os13 = new Object[1];
                        decryptChars((i78 & 0x1c) + (i78 | 0x1c), i79, c8, os13);
                        ss4[2] = (String) os13[0];
                        int i80 = -(ViewConfiguration.getScrollBarFadeDuration() >> 16);
                        int resolveOpacity = Drawable.resolveOpacity(0, 0);
                        char c9 = (char) (TextUtils.getOffsetAfter("", 0) + 45608);
                        Object[] os14 = new Object[1];
                        decryptChars((i80 & 0xe) + (i80 | 0xe), (resolveOpacity ^ 0x137) + ((resolveOpacity & 0x137) << 1), c9,
                                os14);
                        ss4[3] = (String) os14[0];
                        String[] ss5 = ss4;
                        int i81 = 0;
                        // Each round recomputes branchStep and takes one of two arms by its
                        // parity. Both arms use the same lookup key but test the mixed value with
                        // different constants.
                        while (true) {
                            int i82;
                            l5: {
                                if (i81 < 4) {
                                    int c10 = branchState;
                                    int i83 = ((c10 | 0x19) << 1) - (c10 ^ 0x19);
                                    branchStep = i83 % 128;
                                    l6: {
                                        if (i83 % 2 == 0) {
                                            String s4 = ss5[i81];
                                            long longValue3;
                                            try {
                                                Object[] os15 = {s4};
                                                Object o = ReflectionCache.lookup(101509299);
                                                if (o == null) {
                                                    int i84 = View.getDefaultSize(0, 0) + 4082;
                                                    int i85 = 52 - View.resolveSizeAndState(0, 0, 0);
                                                    char c11 = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                                                    Object[] os16 = new Object[1];
                                                    decodeTable((byte) 1, 0, os16);
                                                    o = ReflectionCache.resolve(i84, i85, c11, 1099825225, (String) os16[0],
                                                            new Class[]{String.class});
                                                }
                                                longValue3 = (Long) ((Method) o).invoke(null, os15);
                                            } catch (Throwable e2) {
                                                e = e2;
                                                break l3;
                                            }
                                            long l9 = (int) SystemClock.elapsedRealtime();
                                            long l10 = ~l9;
                                            long l11 = ~longValue3;
                                            long j3 = CommonHelpers.mixLongs(672L, ~(l11 | l10) | ~(l11 | 0xffffffffc52ea82fL),
                                                    -672L * (~(0x3ad157d0L | l10) | ~(l9 | longValue3)) + ((longValue3
                                                    | ~(0xffffffffc52ea82fL | l9)) * 672L
                                                    + (-1343L * longValue3 + -664115076209L)), -1126543231L);
                                            int i84 = (int) (j3 >> 32) & (~(0xcf4223b0 | i33) | 0x1451a514) * 262
                                                    + ((0x1451a514 | ~(0xcf4223b0 | digestedLongs)) * 262 + 1311380472);
                                            int myPid = android.os.Process.myPid();
                                            int i85 = (int) j3 & (myPid | 0x559a4fe7) * 591
                                                    + ((~(0x559a4fe7 | ~myPid) | 0x1005c2) * -591 + 806649578);
                                            // Zero means no hit. Breaking out of l6 steps to the
                                            // next entry.
                                            if ((i85 & i84 | i84 ^ i85) == 0) {
                                                break l6;
                                            }
                                        } else {
                                            String s4 = ss5[i81];
                                            long longValue3;
                                            try {
                                                Object[] os15 = {s4};
                                                Object o = ReflectionCache.lookup(101509299);
                                                if (o == null) {
                                                    int i84 = Color.rgb(0, 0, 0) + 16781298;
                                                    float minVolume = AudioTrack.getMinVolume();
                                                    int i85 = 52 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                                    char c11 = (char) ((scrollFriction > 0.0F ? 1
                                                            : scrollFriction == 0.0F ? 0 : -1) - 1);
                                                    Object[] os16 = new Object[1];
                                                    decodeTable((byte) 1, 0, os16);
                                                    o = ReflectionCache.resolve(i84, i85, c11, 1099825225, (String) os16[0],
                                                            new Class[]{String.class});
                                                }
                                                longValue3 = (Long) ((Method) o).invoke(null, os15);
                                            } catch (Throwable e2) {
                                                e = e2;
                                                break l3;
                                            }
                                            long j3 = CommonHelpers.mixLongs(627L, ~(l6 | longValue3) | ~(0xffffffffc4b99a77L | l1),
                                                    -627L * (0xffffffffc4b99a77L | ~(~longValue3 | l1)) + ((longValue3
                                                    | l1 | 0x3b466588L) * -627L + (628L * longValue3 + -624526693396L)),
                                                    -1118872007L);
                                            int i84 = ~(0x7b6ac472 | digestedLongs) | 0x80151a0d;
                                            int i85 = (int) Runtime.getRuntime().totalMemory();
                                            int i86 = ~(0x41f5f1db | i85);
                                            int i87 = ~i85;
                                            if (((int) j3 & (~(i87 | 0xbfbe6fee)
                                                    | (~(0x53f5f3df | i85) | ~(0xedfffdfb | i87))) * 140 + ((i86
                                                    | ~(0x13b463ce | i85)) * 140
                                                    + ((0x12000204 | i86) * -280 + 1585183545)) | (int) (j3 >> 32)
                                                    & (0xd1151a1d | digestedLongs) * 496
                                                    + ((i84 | ~(i33 | 0xd5953b9d)) * -496 + (i84 * 992 + 1537498186)))
                                                    == 0) {
                                                // Zero means no hit in this arm as well.
                                                break l6;
                                            }
                                        }
                                        // Reached only on a hit from either arm.
                                        int c11 = branchState;
                                        branchStep = ((c11 ^ 0x1d) + ((c11 & 0x1d) << 1)) % 128;
                                        // Hit code is the index plus 252. For example, entry 1
                                        // gives digestedLongs ^ 253.
                                        i81 += 252;
                                        i82 = digestedLongs ^ i81;
                                        break l5;
                                    }
                                    // Equals i81 + 1.
                                    i81 = (i81 | 1) + (i81 & 1);
                                    continue;
                                }
                                // None of the four hit.
                                i82 = i3;
                            }
                            // Merge: i73 stands if it already differs from the baseline, otherwise
                            // i82.
                            int i83 = digestedLongs ^ i73;
                            int i84 = -i83;
                            int i85 = (i83 & i84 | i83 ^ i84) >> 31;
                            int i86 = i82 & ~i85;
                            int i87 = i73 & i85;
                            int i88 = i87 & i86 | i86 ^ i87;
                            int i89 = -TextUtils.getCapsMode("", 0, 0);
                            int i90 = -TextUtils.getOffsetAfter("", 0);
                            char c10 = (char) TextUtils.indexOf("", "", 0);
                            Object[] os15 = new Object[1];
                            decryptChars((i89 ^ 0xd) + ((i89 & 0xd) << 1), (i90 ^ 0x145) + ((i90 & 0x145) << 1), c10, os15);
                            String s4 = (String) os15[0];
                            String s5;
                            try {
                                Object[] os16 = {s4};
                                Object o = ReflectionCache.lookup(-1817486810);
                                if (o == null) {
                                    int i91 = 4289 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                    long elapsedRealtime1 = SystemClock.elapsedRealtime();
                                    int i92 = 53 - (elapsedRealtime1 < 0L ? -1 : elapsedRealtime1 == 0L ? 0 : 1);
                                    char c11 = (char) (59379 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                                    Object[] os17 = new Object[1];
                                    decodeTable((byte) 0, 1, os17);
                                    o = ReflectionCache.resolve(i91, i92, c11, -735464740, (String) os17[0], new Class[]{String.class});
                                }
                                s5 = (String) ((Method) o).invoke(null, os16);
                            } catch (Throwable e2) {
                                e = e2;
                                break l3;
                            }
                            int i91;
                            // A null string leaves the baseline. An empty one still goes through
                            // the contains test.
                            if (s5 != null) {
                                int i92 = branchStep + 109;
                                branchState = i92 % 128;
                                // The two arms derive the needle from different arguments. Either
                                // way, a match yields the same code.
                                if (i92 % 2 != 0) {
                                    int i93 = 25 / (ViewConfiguration.getScrollDefaultDelay() + 87);
                                    int i94 = 5471 >> AndroidCharacter.getMirror('Z');
                                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(1);
                                    char c11 = (char) (54172 >>> (convertQuartSecToDecDegrees > 0.0 ? 1
                                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1));
                                    Object[] os16 = new Object[1];
                                    decryptChars(i93, i94, c11, os16);
                                    if (!s5.contains((String) os16[0])) {
                                        i91 = i3;
                                    } else {
                                        // Evaluates to digestedLongs ^ 0xfa.
                                        i91 = digestedLongs & ~0xfa | i33 & 0xfa;
                                    }
                                } else {
                                    int i93 = 8 - ~(ViewConfiguration.getScrollDefaultDelay() >> 16);
                                    int i94 = -AndroidCharacter.getMirror('0');
                                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    char c11 = (char) (54172 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1));
                                    Object[] os16 = new Object[1];
                                    decryptChars(i93, (i94 & 0x182) + (i94 | 0x182), c11, os16);
                                    if (!s5.contains((String) os16[0])) {
                                        i91 = i3;
                                    } else {
                                        i91 = digestedLongs & ~0xfa | i33 & 0xfa;
                                    }
                                }
                            } else {
                                i91 = i3;
                            }
                            // With i33 = ~digestedLongs, i92 is i88 ^ digestedLongs. i97 keeps i88
                            // if it already differs from the baseline, otherwise it takes i91.
                            int i92 = ~i88 & digestedLongs | i88 & i33;
                            int i93 = -i92;
                            int i94 = (i92 & i93 | i92 ^ i93) >> 31;
                            int i95 = i91 & ~i94;
                            int i96 = i88 & i94;
                            int i97 = i96 & i95 | i95 ^ i96;
                            int i98 = ViewConfiguration.getMaximumDrawingCacheSize() >> 24;
                            long currentThreadTimeMillis1 = SystemClock.currentThreadTimeMillis();
                            int i99 = -(-(currentThreadTimeMillis1 < -1L ? -1 : currentThreadTimeMillis1 == -1L ? 0 : 1));
                            char c11 = (char) (14681 - ~-(ViewConfiguration.getTouchSlop() >> 8));
                            Object[] os16 = new Object[1];
                            decryptChars((i98 ^ 0x11) + ((i98 & 0x11) << 1), (i99 ^ 0x15a) + ((i99 & 0x15a) << 1), c11, os16);
                            String s6 = (String) os16[0];
                            int i100 = -View.MeasureSpec.getSize(0);
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            int i101 = 363 - ~-(complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                            char c12 = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                            Object[] os17 = new Object[1];
                            decryptChars((i100 ^ 6) + ((i100 & 6) << 1), i101, c12, os17);
                            String s7 = (String) os17[0];
                            // File-content check: the file must exist, be a regular file, and its
                            // first token must contain s7.
                            File file = new File(s6);
                            int i102;
                            l7: {
                                l8: {
                                    if (file.exists()) {
                                        int i103 = branchState + 17;
                                        branchStep = i103 % 128;
                                        if (i103 % 2 == 0) {
                                            file.isFile();
                                            throw null;
                                        }
                                        if (file.isFile()) {
                                            l9: {
                                                Scanner scanner;
                                                String s8;
                                                IOException e2;
                                                l10: {
                                                    try {
                                                        // A failure to open the file lands in the
                                                        // IOException handler. That counts as no hit, not as
                                                        // an error.
                                                        FileInputStream stream = new FileInputStream(file);
                                                        Scanner scanner1 = new Scanner(stream);
                                                        int i104 = Color.alpha(0) + 2;
                                                        long uptimeMillis1 = SystemClock.uptimeMillis();
                                                        int i105 = (uptimeMillis1 < 0L ? -1
                                                                : uptimeMillis1 == 0L ? 0 : 1) + 369;
                                                        int i106 = -(-AndroidCharacter.getMirror('0'));
                                                        Object[] os18 = new Object[1];
                                                        decryptChars(i104, i105, (char) (((i106 | 0xf744) << 1) - (i106 ^ 0xf744)),
                                                                os18);
                                                        // Only the text up to the first delimiter is read
                                                        // and compared.
                                                        scanner = scanner1.useDelimiter((String) os18[0]);
                                                        // An empty file yields an empty token.
                                                        if (!scanner.hasNext()) {
                                                            s8 = "";
                                                            break l10;
                                                        }
                                                    } catch (IOException e3) {
                                                        e2 = e3;
                                                        break l9;
                                                    }
                                                    int i104 = branchStep + 93;
                                                    branchState = i104 % 128;
                                                    int i105 = i104 % 2;
                                                    try {
                                                        if (false) {
                                                            throw (IOException) null;
                                                        }
                                                        if (i105 == 0) {
                                                            s8 = scanner.next();
                                                            break l10;
                                                        }
                                                        scanner.next();
                                                    } catch (IOException e3) {
                                                        e2 = e3;
                                                        break l9;
                                                    }
                                                    throw null;
                                                }
                                                try {
                                                    if (false) {
                                                        throw (IOException) null;
                                                    }
                                                    // The scanner is closed before the comparison, so
                                                    // the comparison works on the string already read.
                                                    scanner.close();
                                                    if (!s8.contains(s7)) {
                                                        break l8;
                                                    }
                                                } catch (IOException e3) {
                                                    e2 = e3;
                                                    break l9;
                                                }
                                                int c13 = branchState;
                                                branchStep = ((c13 ^ 0x4f) + ((c13 & 0x4f) << 1)) % 128;
                                                // Evaluates to digestedLongs ^ 0xfb.
                                                i102 = digestedLongs & ~0xfb | i33 & 0xfb;
                                                break l7;
                                            }
                                        }
                                    }
                                }
                                // Any miss or read failure above ends here with the baseline.
                                i102 = i3;
                            }
                            // Merge: i97 stands if it already differs from the baseline, otherwise
                            // i102.
                            int i103 = ~(digestedLongs & i97) & (digestedLongs | i97);
                            int i104 = (i103 | -i103) >> 31;
                            int i105 = i102 & ~i104;
                            int i106 = i97 & i104;
                            int i107 = i106 & i105 | i105 ^ i106;
                            long uptimeMillis1 = SystemClock.uptimeMillis();
                            int i108 = 24 - (uptimeMillis1 < 0L ? -1 : uptimeMillis1 == 0L ? 0 : 1);
                            long globalActionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout();
                            int i109 = -(-(globalActionKeyTimeout1 < 0L ? -1 : globalActionKeyTimeout1 == 0L ? 0 : 1));
                            int i110 = (i109 & 0x173) + (i109 | 0x173);
                            int i111 = -Color.rgb(0, 0, 0);
                            int opaqueValue = OpaqueValues.next();
                            int i112 = i111 * 522 + 104553808;
                            int i113 = ~opaqueValue;
                            int i114 = ~(i113 ^ 0xff00ded6 | i113 & ~0xff2129);
                            int i115 = -(-((i111 ^ i114 | i114 & i111) * -1042));
                            int i116 = (i112 & i115) + (i115 | i112);
                            int i117 = -(-((opaqueValue ^ 0xff00ded6 | opaqueValue & ~0xff2129) * 521));
                            int i118 = ~i111;
                            int i119 = ~(i118 | 0xff2129);
                            int i120 = ~(i118 ^ opaqueValue | i118 & opaqueValue);
                            int i121 = i120 & i119 | i119 ^ i120;
                            int i122 = ~(i111 | i113 | 0xff00ded6);
                            Object[] os18 = new Object[1];
                            decryptChars(i108, i110,
                                    (char) ((i116 & i117) + (i116 | i117) - ~((i122 & i121 | i121 ^ i122) * 521) - 1),
                                    os18);
                            String s8 = (String) os18[0];
                            String s9;
                            try {
                                Object[] os19 = {s8};
                                Object o = ReflectionCache.lookup(-1817486810);
                                if (o == null) {
                                    int i123 = KeyEvent.keyCodeFromString("") + 4289;
                                    int i124 = 52 - (ViewConfiguration.getTapTimeout() >> 16);
                                    long elapsedCpuTime1 = android.os.Process.getElapsedCpuTime();
                                    char c13 = (char) (59380
                                            - (elapsedCpuTime1 < 0L ? -1 : elapsedCpuTime1 == 0L ? 0 : 1));
                                    Object[] os20 = new Object[1];
                                    decodeTable((byte) 0, 1, os20);
                                    o = ReflectionCache.resolve(i123, i124, c13, -735464740, (String) os20[0],
                                            new Class[]{String.class});
                                }
                                s9 = (String) ((Method) o).invoke(null, os19);
                            } catch (Throwable e2) {
                                e = e2;
                                break l3;
                            }
                            // The lookup result is lower-cased before the substring test. The
                            // needle has to be given in lower case to match. A null result leaves
                            // the baseline.
                            String s10 = s9 == null ? null : s9.toLowerCase();
                            int i123 = 3 - ~-(-(ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                            int i124 = AndroidCharacter.getMirror('0') + 347;
                            char c13 = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                            Object[] os19 = new Object[1];
                            decryptChars(i123, i124, c13, os19);
                            // A match gives digestedLongs ^ 0x108.
                            int i125 = s10 != null && s10.contains((String) os19[0]) ? digestedLongs ^ 0x108 : i3;
                            // Merge with i33 = ~digestedLongs: i107 stands if it already differs,
                            // otherwise i125.
                            int i126 = ~i107 & digestedLongs | i107 & i33;
                            int i127 = -i126;
                            int i128 = (i126 & i127 | i126 ^ i127) >> 31;
                            int i129 = i125 & ~i128;
                            int i130 = i107 & i128;
                            int i131 = i130 & i129 | i129 ^ i130;
                            long elapsedCpuTime1 = android.os.Process.getElapsedCpuTime();
                            int i132 = -(elapsedCpuTime1 < 0L ? -1 : elapsedCpuTime1 == 0L ? 0 : 1);
                            int i133 = -(-Drawable.resolveOpacity(0, 0));
                            float length1 = PointF.length(0.0F, 0.0F);
                            char c14 = (char) ((length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1) + 635);
                            // Six names. The first one whose lookup returns a non-empty string
                            // counts as a hit.
                            String[] ss6 = new String[6];
                            Object[] os20 = new Object[1];
                            decryptChars((i132 & 0x2b) + (i132 | 0x2b), ((i133 | 0x18f) << 1) - (i133 ^ 0x18f), c14, os20);
                            ss6[0] = (String) os20[0];
                            int i134 = ViewConfiguration.getScrollBarFadeDuration() >> 16;
                            int i135 = i134 * 165;
                            int i136 = (i135 & ~0x1977) + (i135 | 0xffffe688);
                            int i137 = ~(i33 ^ 0x28 | i33 & 0x28);
                            int i138 = -(-((i137 & i134 | i134 ^ i137) * -328));
                            int i139 = ~i134;
                            int i140 = ~(i139 & ~0x28 | i139 ^ 0xffffffd7);
                            int i141 = ~(0xffffffd7 ^ digestedLongs | ~0x28 & digestedLongs);
                            int i142 = i140 & i141 | i140 ^ i141;
                            int i143 = ~(i134 & i33 | i33 ^ i134 | 0x28);
                            float maxVolume2 = AudioTrack.getMaxVolume();
                            int i144 = -(-(maxVolume2 > 0.0F ? 1 : maxVolume2 == 0.0F ? 0 : -1));
                            char c15 = (char) (37955 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                            Object[] os21 = new Object[1];
                            decryptChars((i143 & i142 | i142 ^ i143) * 164
                                    + ((i134 | digestedLongs) * 164 + ((i136 ^ i138) + ((i138 & i136) << 1))),
                                    (i144 ^ 0x1b8) + ((i144 & 0x1b8) << 1), c15, os21);
                            ss6[1] = (String) os21[0];
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            int i145 = -(elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                            int resolveSizeAndState = View.resolveSizeAndState(0, 0, 0);
                            int i146 = -View.MeasureSpec.makeMeasureSpec(0, 0);
                            Object[] os22 = new Object[1];
                            decryptChars((i145 & 0x1c) + (i145 | 0x1c),
                                    (resolveSizeAndState & 0x1e1) + (resolveSizeAndState | 0x1e1),
                                    (char) ((i146 & 0xb121) + (i146 | 0xb121)), os22);
                            ss6[2] = (String) os22[0];
                            int i147 = KeyEvent.keyCodeFromString("") + 27;
                            int i148 = -ImageFormat.getBitsPerPixel(0);
                            int i149 = i148 * 503;
                            int i150 = ((i149 | 0x3e42d) << 1) - (i149 ^ 0x3e42d);
                            int i151 = i148 ^ 0x1fb | i148 & 0x1fb;
                            int i152 = i151 * -502;
                            int i153 = ~i148;
                            int i154 = ~(i153 ^ 0xfffffe04 | i153 & ~0x1fb);
                            int i155 = ~(i153 ^ i33 | i153 & i33);
                            int i156 = ~(i151 | digestedLongs);
                            int i157 = (i154 & i155 | i154 ^ i155 | i156) * -502
                                    + (((i150 | i152) << 1) - (i152 ^ i150));
                            int i158 = i153 | i33;
                            int i159 = (~(i158 & 0x1fb | i158 ^ 0x1fb) | i156) * 502;
                            char c16 = (char) (1713 - View.MeasureSpec.makeMeasureSpec(0, 0));
                            Object[] os23 = new Object[1];
                            decryptChars(i147, (i157 ^ i159) + ((i159 & i157) << 1), c16, os23);
                            ss6[3] = (String) os23[0];
                            int i160 = -(-(ViewConfiguration.getEdgeSlop() >> 16));
                            int i161 = (i160 ^ 0x1b) + ((i160 & 0x1b) << 1);
                            float maxVolume3 = AudioTrack.getMaxVolume();
                            int i162 = -(maxVolume3 > 0.0F ? 1 : maxVolume3 == 0.0F ? 0 : -1);
                            int i163 = i162 * 141;
                            int i164 = ~i162;
                            int i165 = ~(i164 ^ 0x218 | i164 & 0x218);
                            int i166 = ~(i33 ^ 0x218 | i33 & 0x218);
                            int i167 = (i165 & i166 | i165 ^ i166) * -280 + ((i163 ^ 0xfffdb7d8)
                                    + ((i163 & ~0x24827) << 1) - ~((digestedLongs ^ 0x218 | digestedLongs & 0x218) * 140) - 1);
                            int i168 = ~(~0x218 & i162 | 0xfffffde7 ^ i162);
                            int i169 = ~(i162 | i33);
                            int i170 = i169 & i168 | i168 ^ i169;
                            int i171 = i164 | 0x218;
                            int i172 = ~(i171 & digestedLongs | i171 ^ digestedLongs);
                            int i173 = (i170 & i172 | i170 ^ i172) * 140;
                            char c17 = (char) TextUtils.getTrimmedLength("");
                            Object[] os24 = new Object[1];
                            decryptChars(i161, (i167 ^ i173) + ((i173 & i167) << 1), c17, os24);
                            ss6[4] = (String) os24[0];
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            int i174 = 27 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                            int i175 = -(-Color.argb(0, 0, 0, 0));
                            char c18 = (char) (32997 - TextUtils.indexOf("", "", 0));
                            Object[] os25 = new Object[1];
                            decryptChars(i174, (i175 ^ 0x232) + ((i175 & 0x232) << 1), c18, os25);
                            ss6[5] = (String) os25[0];
                            String[] ss7 = ss6;
                            int i176 = 0;
                            // Loop over the six names. On a hit, the code depends on the parity of
                            // the shared counter.
                            while (true) {
                                int i177;
                                if (i176 < 6) {
                                    String s11 = ss7[i176];
                                    String s12;
                                    try {
                                        Object[] os26 = {s11};
                                        Object o = ReflectionCache.lookup(-1817486810);
                                        if (o == null) {
                                            int i178 = 4289 - Color.blue(0);
                                            float length2 = PointF.length(0.0F, 0.0F);
                                            int i179 = 52 - (length2 > 0.0F ? 1 : length2 == 0.0F ? 0 : -1);
                                            char c19 = (char) (TextUtils.getOffsetBefore("", 0) + 59379);
                                            Object[] os27 = new Object[1];
                                            decodeTable((byte) 0, 1, os27);
                                            o = ReflectionCache.resolve(i178, i179, c19, -735464740, (String) os27[0],
                                                    new Class[]{String.class});
                                        }
                                        s12 = (String) ((Method) o).invoke(null, os26);
                                    } catch (Throwable e2) {
                                        e = e2;
                                        break l3;
                                    }
                                    // Null or empty means not present: move on.
                                    if (s12 == null || s12.isEmpty()) {
                                        i176++;
                                        continue;
                                    }
                                    int c19 = branchState;
                                    int i178 = ((c19 | 0x23) << 1) - (c19 ^ 0x23);
                                    branchStep = i178 % 128;
                                    // Even sum gives digestedLongs ^ 0x1a26, odd gives
                                    // digestedLongs ^ 0x109.
                                    i177 = i178 % 2 == 0 ? digestedLongs ^ 0x1a26 : digestedLongs ^ 0x109;
                                } else {
                                    // None of the six returned a value.
                                    i177 = i3;
                                }
                                // Merge: i131 stands if it already differs from the baseline,
                                // otherwise i177.
                                int i178 = digestedLongs ^ i131;
                                int i179 = -i178;
                                int i180 = (i178 & i179 | i178 ^ i179) >> 31;
                                int i181 = i177 & ~i180;
                                int i182 = i131 & i180;
                                int i183 = i182 & i181 | i181 ^ i182;
                                int i184 = TextUtils.indexOf("", '0') + 18;
                                long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
                                int i185 = packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1;
                                char c19 = (char) (14681 - android.os.Process.getGidForName(""));
                                Object[] os26 = new Object[1];
                                decryptChars(i184, (i185 ^ 0x15b) + ((i185 & 0x15b) << 1), c19, os26);
                                String s11 = (String) os26[0];
                                int i186 = 6 - Drawable.resolveOpacity(0, 0);
                                long packedPositionForGroup2 = ExpandableListView.getPackedPositionForGroup(0);
                                int i187 = 589
                                        - (packedPositionForGroup2 < 0L ? -1 : packedPositionForGroup2 == 0L ? 0 : 1);
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                char c20 = (char) (-1
                                        - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                                Object[] os27 = new Object[1];
                                decryptChars(i186, i187, c20, os27);
                                String s12 = (String) os27[0];
                                // Two-file check. The second file is read only when the first
                                // gives no hit for any reason: missing, not a regular file, read
                                // failure, or no match.
                                File file1 = new File(s11);
                                int i188;
                                l12: {
                                    l13: {
                                        if (file1.exists() && file1.isFile()) {
                                            try {
                                                FileInputStream stream = new FileInputStream(file1);
                                                Scanner scanner = new Scanner(stream);
                                                int defaultSize = View.getDefaultSize(0, 0);
                                                int opaqueValue1 = OpaqueValues.next();
                                                int i189 = ~defaultSize;
                                                int i190 = ~(~2 & opaqueValue1 | 0xfffffffd ^ opaqueValue1);
                                                int i191 = (i190 & i189 | i189 ^ i190) * -948
                                                        + (defaultSize * -947 + 1898);
                                                int i192 = i189 | 0xfffffffd;
                                                int i193 = ~opaqueValue1;
                                                int i194 = -(-(~(i193 & i192 | i192 ^ i193) * -948));
                                                int i195 = (i191 & i194) + (i194 | i191);
                                                int i196 = (defaultSize & ~2 | defaultSize ^ 0xfffffffd) * 948;
                                                int i197 = View.MeasureSpec.makeMeasureSpec(0, 0) + 370;
                                                int i198 = -android.os.Process.getGidForName("");
                                                Object[] os28 = new Object[1];
                                                decryptChars(((i195 | i196) << 1) - (i196 ^ i195), i197,
                                                        (char) ((i198 & 0xf773) + (i198 | 0xf773)), os28);
                                                Scanner scanner1 = scanner.useDelimiter((String) os28[0]);
                                                // Reads only the first token. An empty file gives
                                                // "".
                                                String s13 = scanner1.hasNext() ? scanner1.next() : "";
                                                scanner1.close();
                                                if (!s13.contains(s12)) {
                                                    break l13;
                                                }
                                            } catch (IOException e2) {
                                                // A read failure falls through to the second file
                                                // instead of aborting.
                                                break l13;
                                            }
                                            int d = branchStep;
                                            int i189 = (d & 0x11) + (d | 0x11);
                                            branchState = i189 % 128;
                                            // Odd sum gives digestedLongs ^ 0x757, even gives
                                            // digestedLongs ^ 0x104.
                                            i188 = i189 % 2 != 0 ? digestedLongs ^ 0x757 : digestedLongs ^ 0x104;
                                            break l12;
                                        }
                                    }
                                    // Second file of the pair, with its own path and needle.
                                    int i189 = View.MeasureSpec.makeMeasureSpec(0, 0) + 13;
                                    int i190 = TextUtils.indexOf("", "") + 595;
                                    int i191 = ViewConfiguration.getDoubleTapTimeout() >> 16;
                                    Object[] os28 = new Object[1];
                                    decryptChars(i189, i190, (char) (((i191 | 0x9b0f) << 1) - (i191 ^ 0x9b0f)), os28);
                                    String s13 = (String) os28[0];
                                    int i192 = 8 - ~-Color.green(0);
                                    int deadChar = KeyEvent.getDeadChar(0, 0);
                                    float complexToFraction1 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    int i193 = -(complexToFraction1 > 0.0F ? 1 : complexToFraction1 == 0.0F ? 0 : -1);
                                    Object[] os29 = new Object[1];
                                    decryptChars(i192, ((deadChar | 0x260) << 1) - (deadChar ^ 0x260),
                                            (char) ((i193 ^ 0x9af1) + ((i193 & 0x9af1) << 1)), os29);
                                    String s14 = (String) os29[0];
                                    File file2 = new File(s13);
                                    l14: {
                                        if (file2.exists()) {
                                            int d = branchStep;
                                            branchState = ((d & 0x63) + (d | 0x63)) % 128;
                                            if (file2.isFile()) {
                                                l15: {
                                                    Scanner scanner;
                                                    String s15;
                                                    IOException e2;
                                                    l16: {
                                                        try {
                                                            FileInputStream stream = new FileInputStream(file2);
                                                            Scanner scanner1 = new Scanner(stream);
                                                            int i194 = -ExpandableListView.getPackedPositionGroup(0L);
                                                            int i195 = TextUtils.getCapsMode("", 0, 0) + 370;
                                                            int i196 = -(-(ViewConfiguration.getEdgeSlop() >> 16));
                                                            Object[] os30 = new Object[1];
                                                            decryptChars(((i194 | 2) << 1) - (i194 ^ 2), i195,
                                                                    (char) (((i196 | 0xf774) << 1) - (i196 ^ 0xf774)),
                                                                    os30);
                                                            scanner = scanner1.useDelimiter((String) os30[0]);
                                                            if (!scanner.hasNext()) {
                                                                s15 = "";
                                                                break l16;
                                                            }
                                                        } catch (IOException e3) {
                                                            e2 = e3;
                                                            break l15;
                                                        }
                                                        int c21 = branchState;
                                                        int i194 = (c21 & 0x1b) + (c21 | 0x1b);
                                                        branchStep = i194 % 128;
                                                        int i195 = i194 % 2;
                                                        try {
                                                            if (false) {
                                                                throw (IOException) null;
                                                            }
                                                            if (i195 != 0) {
                                                                s15 = scanner.next();
                                                                break l16;
                                                            }
                                                            scanner.next();
                                                        } catch (IOException e3) {
                                                            e2 = e3;
                                                            break l15;
                                                        }
                                                        throw null;
                                                    }
                                                    try {
                                                        if (false) {
                                                            throw (IOException) null;
                                                        }
                                                        scanner.close();
                                                        if (!s15.contains(s14)) {
                                                            break l14;
                                                        }
                                                    } catch (IOException e3) {
                                                        e2 = e3;
                                                        break l15;
                                                    }
                                                    int c21 = branchState;
                                                    int i194 = ((c21 | 0x71) << 1) - (c21 ^ 0x71);
                                                    branchStep = i194 % 128;
                                                    // Even sum gives digestedLongs ^ 0x3bcb, odd gives
                                                    // digestedLongs ^ 0x105.
                                                    i188 = i194 % 2 == 0 ? digestedLongs & ~0x3bcb | i33 & 0x3bcb : digestedLongs ^ 0x105;
                                                    break l12;
                                                }
                                            }
                                        }
                                    }
                                    // Neither file matched.
                                    i188 = i3;
                                }
                                // Merge: i183 stands if it already differs from the baseline,
                                // otherwise i188.
                                int i189 = digestedLongs ^ i183;
                                int i190 = -i189;
                                int i191 = (i189 & i190 | i189 ^ i190) >> 31;
                                int i192 = i188 & ~i191;
                                int i193 = i183 & i191;
                                int i194 = i193 & i192 | i192 ^ i193;
                                // Bit 3 of digestedIntegers switches this check off. When the bit
                                // is set, i194 keeps the value from the merge above. This is the
                                // only place digestedIntegers is read.
                                if ((digestedIntegers & 8) == 0) {
                                    branchState = (branchStep + 95) % 128;
                                    long currentThreadTimeMillis2 = SystemClock.currentThreadTimeMillis();
                                    int i195 = -(currentThreadTimeMillis2 < -1L ? -1
                                            : currentThreadTimeMillis2 == -1L ? 0 : 1);
                                    long elapsedRealtime1 = SystemClock.elapsedRealtime();
                                    int i196 = -(-(elapsedRealtime1 < 0L ? -1 : elapsedRealtime1 == 0L ? 0 : 1));
                                    char c21 = (char) Drawable.resolveOpacity(0, 0);
                                    // Three names. Stops at the first hit.
                                    String[] ss8 = new String[3];
                                    Object[] os28 = new Object[1];
                                    decryptChars((i195 ^ 0x2c) + ((i195 & 0x2c) << 1), (i196 & 0x268) + (i196 | 0x268), c21, os28);
                                    ss8[0] = (String) os28[0];
                                    long packedPositionForChild1 = ExpandableListView.getPackedPositionForChild(0, 0);
                                    int i197 = -(packedPositionForChild1 < 0L ? -1
                                            : packedPositionForChild1 == 0L ? 0 : 1);
                                    float length2 = PointF.length(0.0F, 0.0F);
                                    int i198 = (length2 > 0.0F ? 1 : length2 == 0.0F ? 0 : -1) + 660;
                                    char c22 = (char) (ViewConfiguration.getTouchSlop() >> 8);
                                    Object[] os29 = new Object[1];
                                    decryptChars((i197 ^ 0x28) + ((i197 & 0x28) << 1), i198, c22, os29);
                                    ss8[1] = (String) os29[0];
                                    int i199 = 37 - TextUtils.indexOf("", '0', 0, 0);
                                    int i200 = TextUtils.lastIndexOf("", '0') + 702;
                                    char c23 = (char) (9475 - ~-View.getDefaultSize(0, 0));
                                    Object[] os30 = new Object[1];
                                    decryptChars(i199, i200, c23, os30);
                                    ss8[2] = (String) os30[0];
                                    String[] ss9 = ss8;
                                    int i201 = 0;
                                    int i202;
                                    while (true) {
                                        // None of the three hit.
                                        if (i201 >= 3) {
                                            i202 = i3;
                                            break;
                                        }
                                        String s13 = ss9[i201];
                                        long longValue3;
                                        try {
                                            Object[] os31 = {s13};
                                            Object o = ReflectionCache.lookup(1683155349);
                                            if (o == null) {
                                                float complexToFraction1 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                                int i203 = (complexToFraction1 > 0.0F ? 1
                                                        : complexToFraction1 == 0.0F ? 0 : -1) + 4082;
                                                int i204 = Color.rgb(0, 0, 0) + 16777268;
                                                char c24 = (char) (ViewConfiguration.getTouchSlop() >> 8);
                                                Object[] os32 = new Object[1];
                                                decodeTable((byte) 1, 1, os32);
                                                o = ReflectionCache.resolve(i203, i204, c24, 600834415, (String) os32[0],
                                                        new Class[]{String.class});
                                            }
                                            longValue3 = (Long) ((Method) o).invoke(null, os31);
                                        } catch (Throwable e2) {
                                            e = e2;
                                            break l3;
                                        }
                                        long l9 = ~longValue3;
                                        long l10 = 0x166fb0d5L | l9;
                                        long j3 = CommonHelpers.mixLongs(920L,
                                                ~(0x166fb0d5L | longValue3 | l1) | ~(l10 | l6)
                                                | ~(l9 | 0xffffffffe9904f2aL | l1),
                                                (~l10 | ~(0x166fb0d5L | l6)) * 920L + ((~(l10 | l1)
                                                | ~(l9 | l6 | 0xffffffffe9904f2aL)) * 920L
                                                + (-919L * longValue3 + 345928618042L)), 474975149L);
                                        int myUid = android.os.Process.myUid();
                                        int i203 = ~(myUid | 0xdc9818cb);
                                        // Here a non-zero result is the hit, as in the other mixed
                                        // tests.
                                        if (((int) j3 & (~(0xefd6fbda | i33) | 0x4005100) * 521
                                                + (~(0xefd6fbda | digestedLongs) * 521 - 1573428728) | (int) (j3 >> 32) & (i203
                                                | 0x32426e76) * 245 + (i203 * -245
                                                + ((~(~myUid | 0xdc9818cb) | 0x1258100) * -245 + 512156544))) != 0) {
                                            // Equals i201 + 280. For example, entry 2 gives
                                            // digestedLongs ^ 282.
                                            int i204 = ((i201 | 0x118) << 1) - (i201 ^ 0x118);
                                            i202 = (i204 | digestedLongs) & ~(digestedLongs & i204);
                                            break;
                                        }
                                        // Adds 20 and then 0xffffffed (that is, -19), a net step
                                        // of one. For example, 0 → 20 → 1.
                                        int i204 = (i201 ^ 0x14) + ((i201 & 0x14) << 1);
                                        i201 = ((i204 | 0xffffffed) << 1) - (i204 ^ 0xffffffed);
                                    }
                                    // Merge inside the gated block: the earlier i194 stands if it
                                    // already differs from the baseline.
                                    int i203 = digestedLongs ^ i194;
                                    int i204 = -i203;
                                    int i205 = (i203 & i204 | i203 ^ i204) >> 31;
                                    int i206 = i202 & ~i205;
                                    int i207 = i194 & i205;
                                    i194 = i207 & i206 | i206 ^ i207;
                                }
                                int i195 = 40 - ~-Color.argb(0, 0, 0, 0);
                                long globalActionKeyTimeout2 = ViewConfiguration.getGlobalActionKeyTimeout();
                                int i196 = -(globalActionKeyTimeout2 < 0L ? -1 : globalActionKeyTimeout2 == 0L ? 0 : 1);
                                int i197 = -TextUtils.lastIndexOf("", '0', 0);
                                // Two names. Stops at the first hit.
                                String[] ss8 = new String[2];
                                Object[] os28 = new Object[1];
                                decryptChars(i195, (i196 ^ 0x2e4) + ((i196 & 0x2e4) << 1), (char) (~i197 + (i197 << 1)), os28);
                                ss8[0] = (String) os28[0];
                                int i198 = TextUtils.getCapsMode("", 0, 0) + 30;
                                long uptimeMillis2 = SystemClock.uptimeMillis();
                                int i199 = -(-(uptimeMillis2 < 0L ? -1 : uptimeMillis2 == 0L ? 0 : 1));
                                int i200 = -(byte) KeyEvent.getModifierMetaStateMask();
                                Object[] os29 = new Object[1];
                                decryptChars(i198, ((i199 | 0x30b) << 1) - (i199 ^ 0x30b),
                                        (char) (((i200 | 0x47cb) << 1) - (i200 ^ 0x47cb)), os29);
                                ss8[1] = (String) os29[0];
                                String[] ss9 = ss8;
                                int i201 = 0;
                                while (true) {
                                    int i202;
                                    if (i201 < 2) {
                                        String s13 = ss9[i201];
                                        long longValue3;
                                        try {
                                            Object[] os30 = {s13};
                                            Object o = ReflectionCache.lookup(1683155349);
                                            if (o == null) {
                                                int i203 = 4082 - TextUtils.indexOf("", "", 0);
                                                int i204 = TextUtils.getCapsMode("", 0, 0) + 52;
                                                char c21 = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                                                Object[] os31 = new Object[1];
                                                decodeTable((byte) 1, 1, os31);
                                                o = ReflectionCache.resolve(i203, i204, c21, 600834415, (String) os31[0],
                                                        new Class[]{String.class});
                                            }
                                            longValue3 = (Long) ((Method) o).invoke(null, os30);
                                        } catch (Throwable e2) {
                                            e = e2;
                                            break l3;
                                        }
                                        long l9 = ~longValue3;
                                        long l10 = l9 | 0x1b206b4L;
                                        long j3 = CommonHelpers.mixLongs(130L, ~(longValue3 | 0xfffffffffe4df94bL) | ~(l10 | l1),
                                                -260L * ~l10
                                                + (~(l9 | l6 | 0x1b206b4L) * 130L + (131L * longValue3 + -3669319860L)),
                                                70112291L);
                                        int i203 = 0x93e118c7 | i33;
                                        int i204 = (int) Runtime.getRuntime().maxMemory();
                                        int i205 = ~i204;
                                        // Zero means no hit for this entry.
                                        if (((int) j3 & (~(i205 | 0x187190a7) | ~(0x6e1be651 | i205)) * 865
                                                + (~(0x187190a7 | i204) * 865
                                                + ((~(0xe78e6f58 | i205) | 0x6e1be651) * -865 + 1314171310)) | (int) (j3
                                                >> 32) & (~i203 | 0x81c118c3) * 495 + (i203 * 495 + 1900770956)) == 0) {
                                            // Plain step to the next entry.
                                            i201++;
                                            continue;
                                        }
                                        // Both sides of the comparison below draw on
                                        // OpaqueValues.next(). That comparison alone picks which
                                        // of the two codes a hit receives.
                                        int opaqueValue1 = OpaqueValues.next();
                                        int i206 = ~opaqueValue1;
                                        int i207 = i206 & 0xd0f416b3 | i206 ^ 0xd0f416b3;
                                        int i208 = (~(0xd0f416b3 ^ opaqueValue1 | 0xd0f416b3 & opaqueValue1)
                                                | 0x2d016900) * -318 + (1853583032 - ~-(-((~(0xefdfeb5f & opaqueValue1
                                                | 0xefdfeb5f ^ opaqueValue1) | ~(i207 & 0x3d217da0 | i207 ^ 0x3d217da0))
                                                * -318)));
                                        int i209 = -(-((~(opaqueValue1 & 0x2f0be94c | 0x2f0be94c ^ opaqueValue1)
                                                | 0xc2de825f) * 318));
                                        int i210 = ((i208 | i209) << 1) - (i209 ^ i208);
                                        int opaqueValue2 = OpaqueValues.next();
                                        int i211 = ~opaqueValue2;
                                        int i212 = ~(0xcd8d3c1a & i211 | 0xcd8d3c1a ^ i211);
                                        int i213 = i212 & 0x2040a1 | i212 ^ 0x2040a1;
                                        int i214 = ~(0xf75f8354 & i211 | i211 ^ 0xf75f8354);
                                        int i215 = i213 & i214 | i213 ^ i214;
                                        int i216 = ~(opaqueValue2 | 0x3af2ffef);
                                        int i217 = (i216 & i215 | i215 ^ i216) * 590;
                                        int i218 = ((0x50311567 | i217) << 1) - (i217 ^ 0x50311567);
                                        int i219 = ~(0xcd8d3c1a | i211) | 0x2040a1;
                                        int i220 = (i219 & i214 | i219 ^ i214) * -1180;
                                        int i221 = ((i218 | i220) << 1) - (i220 ^ i218);
                                        int i222 = ~(0x8a07cab & i211 | 0x8a07cab ^ i211);
                                        int i223 = ~(i211 & 0x3272c3e5 | i211 ^ 0x3272c3e5);
                                        int i224 = (i222 & i223 | i222 ^ i223) * 590;
                                        if (i210 > (i221 ^ i224) + ((i224 & i221) << 1)) {
                                            // 0xffffb8c5 is -18235, so this is (i201 - 18235) ^
                                            // digestedLongs.
                                            i202 = (i201 ^ 0xffffb8c5) + ((i201 & ~0x473a) << 1) ^ digestedLongs;
                                        } else {
                                            // Equals i201 + 288. For example, entry 1 gives
                                            // digestedLongs ^ 289.
                                            int i225 = (i201 ^ 0x120) + ((i201 & 0x120) << 1);
                                            i202 = (i225 | digestedLongs) & ~(digestedLongs & i225);
                                        }
                                    } else {
                                        int d = branchStep;
                                        branchState = (((d | 0x19) << 1) - (d ^ 0x19)) % 128;
                                        // Neither name hit.
                                        i202 = i3;
                                    }
                                    // Merge with i33 = ~digestedLongs: i194 stands if it already
                                    // differs, otherwise i202.
                                    int i203 = ~i194 & digestedLongs | i194 & i33;
                                    int i204 = (i203 | -i203) >> 31;
                                    int i205 = i202 & ~i204;
                                    int i206 = i194 & i204;
                                    int i207 = i206 & i205 | i205 ^ i206;
                                    long longValue3;
                                    try {
                                        Object o = ReflectionCache.lookup(416525423);
                                        if (o == null) {
                                            int i208 = 4237 - TextUtils.getOffsetAfter("", 0);
                                            int i209 = 51 - TextUtils.lastIndexOf("", '0', 0, 0);
                                            char c21 = (char) (60051 - AndroidCharacter.getMirror('0'));
                                            Object[] os30 = new Object[1];
                                            decodeTable((byte) 1, 0, os30);
                                            o = ReflectionCache.resolve(i208, i209, c21, 1599161493, (String) os30[0], new Class[0]);
                                        }
                                        longValue3 = (Long) ((Method) o).invoke(null, null);
                                    } catch (Throwable e2) {
                                        e = e2;
                                        break l3;
                                    }
                                    long l9 = ~longValue3;
                                    long j3 = CommonHelpers.mixLongs(566L, ~(l9 | 0x18ec0d98L | l1),
                                            ~(0xffffffffe713f267L | l9) * 566L + (-566L
                                            * (~(0x18ec0d98L | longValue3) | ~(0x18ec0d98L | l1))
                                            + (-565L * longValue3 + -237075832287L)), -572487244L);
                                    int i208 = (int) SystemClock.uptimeMillis();
                                    int i209 = (int) android.os.Process.getElapsedCpuTime();
                                    int i210;
                                    String[] ss10;
                                    // A masked value of exactly 1 skips the whole list-building
                                    // section. Slot [1] of the result is then null (see the else
                                    // branch near the end).
                                    if (((int) j3 & (~(~i209 | 0x7d78875c) | 0xd322dd06) * 305
                                            + ((~(0x7d78875c | i209) | 0x82025802) * 305 - 1704616964) | (int) (j3 >> 32)
                                            & (~(i208 | 0xae0d23f) | 0x608b27ea) * 376 + ((~(~i208 | 0xf51f2dc0)
                                            | 0xa60d015) * -376 + ((0x6a6bf5d5 | i208) * 376 - 2088991750))) != 1) {
                                        Object[] os30;
                                        Object o;
                                        try {
                                            // The int argument travels as a boxed Integer.
                                            // Method.invoke unboxes it for the int.class parameter
                                            // listed below.
                                            os30 = new Object[]{1};
                                            o = ReflectionCache.lookup(1726694029);
                                        } catch (Throwable e2) {
                                            e = e2;
                                            break l3;
                                        }
                                        Class<Integer> c21 = int.class;
                                        if (o == null) {
                                            try {
                                                int i211 = 3978 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                                                long globalActionKeyTimeout3 = ViewConfiguration.getGlobalActionKeyTimeout();
                                                int i212 = 53 - (globalActionKeyTimeout3 < 0L ? -1
                                                        : globalActionKeyTimeout3 == 0L ? 0 : 1);
                                                char c22 = (char) (26706 - View.MeasureSpec.getSize(0));
                                                Object[] os31 = new Object[1];
                                                decodeTable((byte) 1, 0, os31);
                                                o = ReflectionCache.resolve(i211, i212, c22, 560573047, (String) os31[0],
                                                        new Class[]{c21});
                                            } catch (Throwable e2) {
                                                e = e2;
                                                break l3;
                                            }
                                        }
                                        long longValue4;
                                        try {
                                            longValue4 = (Long) ((Method) o).invoke(null, os30);
                                        } catch (Throwable e2) {
                                            e = e2;
                                            break l3;
                                        }
                                        long j4 = CommonHelpers.mixLongs(220L, 0xffffffffc6199645L | longValue4 | l1,
                                                (0xffffffffc6199645L | ~(l6 | longValue4)) * -440L + ((~(0x39e669baL
                                                | ~longValue4) | ~(l6 | 0xffffffffc6199645L | longValue4)) * 220L
                                                + (-219L * longValue4 + -214679766639L)), -883025927L);
                                        int i211 = (int) Runtime.getRuntime().maxMemory();
                                        int i212 = ~i211;
                                        int i213;
                                        // A non-zero result is a hit. Its code depends on the
                                        // parity of the shared counter.
                                        if (((int) j4 & (~(i211 | 0x75a5ac15) | 0xa5240) * 464 + ((0xcb5a53ff | i211)
                                                * -464 + ((~(i212 | 0x75a5ac15) | (~(0xcb5001bf | i212) | 0xa5240))
                                                * 464 + 1738587237)) | (~(0x9fcfffaa | i33) | ~(0x6bbfffff | digestedLongs)
                                                | ~(0xfef5aaff | digestedLongs)) * 920 + ((~(0xb8fffaa | i33) | 0x60300055) * 920
                                                + ((~(i33 | 0xfef5aaff) | ~(0x9fcfffaa | digestedLongs)) * 920 + 2038856378))
                                                & (int) (j4 >> 32)) != 0) {
                                            int d = branchStep;
                                            int i214 = (d & 0x6b) + (d | 0x6b);
                                            branchState = i214 % 128;
                                            // Odd sum gives digestedLongs ^ 0x29b5, even gives
                                            // digestedLongs ^ 0xdc.
                                            i213 = i214 % 2 != 0 ? digestedLongs & ~0x29b5 | i33 & 0x29b5 : ~(digestedLongs & 0xdc) & (digestedLongs | 0xdc);
                                        } else {
                                            // No hit.
                                            i213 = i3;
                                        }
                                        // Merge: i207 stands if it already differs from the
                                        // baseline, otherwise i213.
                                        int i214 = ~i207 & digestedLongs | i207 & i33;
                                        int i215 = -i214;
                                        int i216 = (i214 & i215 | i214 ^ i215) >> 31;
                                        int i217 = i213 & ~i216;
                                        int i218 = i207 & i216;
                                        int i219 = i218 & i217 | i217 ^ i218;
                                        int i220 = -Color.green(0);
                                        int i221 = -TextUtils.lastIndexOf("", '0');
                                        float scrollFriction = ViewConfiguration.getScrollFriction();
                                        char c22 = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)
                                                + 57045);
                                        Object[] os31 = new Object[1];
                                        decryptChars(((i220 | 0x17) << 1) - (i220 ^ 0x17), (i221 ^ 0x173) + ((i221 & 0x173) << 1),
                                                c22, os31);
                                        String s13 = (String) os31[0];
                                        Object o1;
                                        try {
                                            Object[] os32 = {s13};
                                            Object o2 = ReflectionCache.lookup(-1817486810);
                                            if (o2 == null) {
                                                int i222 = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 4289;
                                                int i223 = 52 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                                char c23 = (char) (Color.alpha(0) + 59379);
                                                Object[] os33 = new Object[1];
                                                decodeTable((byte) 0, 1, os33);
                                                o2 = ReflectionCache.resolve(i222, i223, c23, -735464740, (String) os33[0],
                                                        new Class[]{String.class});
                                            }
                                            o1 = ((Method) o2).invoke(null, os32);
                                        } catch (Throwable e2) {
                                            e = e2;
                                            break l3;
                                        }
                                        Class<Integer> c23;
                                        long l10;
                                        l19: {
                                            l20: {
                                                // A null lookup result goes straight to list
                                                // building. A non-null one is tested first, and may
                                                // skip list building.
                                                if (o1 != null) {
                                                    int d = branchStep;
                                                    int i222 = (d ^ 0x5d) + ((d & 0x5d) << 1);
                                                    branchState = i222 % 128;
                                                    // The two arms pass different int arguments (21 or
                                                    // 42) to the same lookup key and test the mixed
                                                    // value against the same constant.
                                                    if (i222 % 2 != 0) {
                                                        long longValue5;
                                                        try {
                                                            Object[] os32 = new Object[2];
                                                            os32[1] = 21;
                                                            os32[0] = o1;
                                                            Object[] os33 = os32;
                                                            Object o2 = ReflectionCache.lookup(346312);
                                                            if (o2 == null) {
                                                                long elapsedRealtimeNanos1 = SystemClock.elapsedRealtimeNanos();
                                                                int i223 = (elapsedRealtimeNanos1 < 0L ? -1
                                                                        : elapsedRealtimeNanos1 == 0L ? 0 : 1) + 2334;
                                                                int i224 = 52
                                                                        - ExpandableListView.getPackedPositionGroup(0L);
                                                                long packedPositionForChild1 = ExpandableListView.getPackedPositionForChild(0,
                                                                        0);
                                                                char c24 = (char) (3158 - (packedPositionForChild1 < 0L
                                                                        ? -1 : packedPositionForChild1 == 0L ? 0 : 1));
                                                                Object[] os34 = new Object[1];
                                                                decodeTable((byte) 1, 0, os34);
                                                                o2 = ReflectionCache.resolve(i223, i224, c24, 1200070706,
                                                                        (String) os34[0],
                                                                        new Class[]{String.class, c21});
                                                            }
                                                            longValue5 = (Long) ((Method) o2).invoke(null, os33);
                                                        } catch (Throwable e2) {
                                                            e = e2;
                                                            break l3;
                                                        }
                                                        int e2 = CommonHelpers.nextMask();
                                                        long l11 = 0xffffffff9a61fc71L | longValue5;
                                                        c23 = c21;
                                                        long l12 = e2;
                                                        long l13 = ~l12;
                                                        long j5 = CommonHelpers.mixLongs(754L, 0xffffffff9a61fc71L | l13,
                                                                -754L
                                                                * (~(l13 | 0x659e038eL | longValue5) | ~(l11 | l12))
                                                                + ((~l11 | ~(0xffffffff9a61fc71L | l12)
                                                                | ~(longValue5 | l12)) * -754L
                                                                + (-753L * longValue5 + 1287165082570L)), 434175362L);
                                                        int i223 = (int) (j5 >> 32) & (~(0x9d9687c6 | i33) | 0x20014820)
                                                                * 191
                                                                + ((~(0x9d9687c6 | digestedLongs) | 0xb813cde4) * 191 - 1842149881);
                                                        int i224 = ~(0xe39923a2 | digestedLongs);
                                                        int i225 = (int) j5 & GeneralUtils.mixInts(i224 | 0x1842584c, 220,
                                                                (0x3943794c | i224) * -220 + 287381767, -164827826);
                                                        // Any value other than 1986687685 proceeds to list
                                                        // building.
                                                        if ((i225 & i223 | i223 ^ i225) != 1986687685) {
                                                            break l20;
                                                        }
                                                    } else {
                                                        c23 = c21;
                                                        long longValue5;
                                                        try {
                                                            Object[] os32 = new Object[2];
                                                            os32[1] = 42;
                                                            os32[0] = o1;
                                                            Object[] os33 = os32;
                                                            Object o2 = ReflectionCache.lookup(346312);
                                                            if (o2 == null) {
                                                                int i223 = KeyEvent.normalizeMetaState(0) + 2335;
                                                                int i224 = 51 - MotionEvent.axisFromString("");
                                                                char c24 = (char) (Color.red(0) + 3159);
                                                                Object[] os34 = new Object[1];
                                                                decodeTable((byte) 1, 0, os34);
                                                                o2 = ReflectionCache.resolve(i223, i224, c24, 1200070706,
                                                                        (String) os34[0],
                                                                        new Class[]{String.class, c23});
                                                            }
                                                            longValue5 = (Long) ((Method) o2).invoke(null, os33);
                                                        } catch (Throwable e2) {
                                                            e = e2;
                                                            break l3;
                                                        }
                                                        long l11 = ~longValue5;
                                                        long l12 = ~(0x1b3844ccL | longValue5);
                                                        long j5 = CommonHelpers.mixLongs(370L, l12,
                                                                -370L
                                                                * (~(0xffffffffe4c7bb33L | l6) | ~(l11 | l1) | l12)
                                                                + ((~(l11 | l6) | ~(0xffffffffe4c7bb33L | l1)) * -370L
                                                                + (371L * longValue5 + 169425482660L)), 1682357316L);
                                                        int myUid = android.os.Process.myUid();
                                                        int i223 = ~myUid;
                                                        int i224 = 0xba89a5ae | i33;
                                                        if (((int) j5
                                                                & (~i224 | 0xaa8804a6) * 495 + (i224 * 495 - 313217206)
                                                                | (int) (j5 >> 32) & (~(0xd87a1404 | i223) | 0xd05a1400)
                                                                * 564 + (~(myUid | 0xfe7e7daf) * 1128 + ((~(0x2e2469af
                                                                | myUid) | (0xd87a1404 | ~(0xd1db9650 | i223))) * -564
                                                                - 354990534))) != 1986687685) {
                                                            break l20;
                                                        }
                                                    }
                                                    // Matching value: list building is skipped. Slot [1]
                                                    // stays null and i219 keeps the value from the last
                                                    // merge.
                                                    i210 = i33;
                                                    l10 = l1;
                                                    ss10 = null;
                                                    break l19;
                                                }
                                                c23 = c21;
                                            }
                                            // List building starts here. Names and needles are
                                            // decoded first, then gathered into the table ss63.
                                            int i222 = TextUtils.indexOf("", '0', 0) + 24;
                                            int i223 = -Gravity.getAbsoluteGravity(0, 0);
                                            char c24 = (char) (57046 - Color.alpha(0));
                                            String[] ss11 = new String[4];
                                            Object[] os32 = new Object[1];
                                            decryptChars(i222, ((i223 | 0x174) << 1) - (i223 ^ 0x174), c24, os32);
                                            ss11[0] = (String) os32[0];
                                            int i224 = 9 - ~-(ViewConfiguration.getDoubleTapTimeout() >> 16);
                                            int i225 = 809 - ~View.MeasureSpec.makeMeasureSpec(0, 0);
                                            char c25 = (char) (0 - ~-(-TextUtils.lastIndexOf("", '0', 0)));
                                            Object[] os33 = new Object[1];
                                            decryptChars(i224, i225, c25, os33);
                                            ss11[1] = (String) os33[0];
                                            int i226 = 7 - KeyEvent.normalizeMetaState(0);
                                            int i227 = -(ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                            char c26 = (char) ((android.os.Process.myPid() >> 22) + 64777);
                                            Object[] os34 = new Object[1];
                                            decryptChars(i226, (i227 ^ 0x334) + ((i227 & 0x334) << 1), c26, os34);
                                            ss11[2] = (String) os34[0];
                                            int i228 = -(-(ViewConfiguration.getMinimumFlingVelocity() >> 16));
                                            int i229 = ((i228 | 8) << 1) - (i228 ^ 8);
                                            long currentThreadTimeMillis2 = SystemClock.currentThreadTimeMillis();
                                            int i230 = 827 - ~-(currentThreadTimeMillis2 < -1L ? -1
                                                    : currentThreadTimeMillis2 == -1L ? 0 : 1);
                                            int i231 = -(ViewConfiguration.getJumpTapTimeout() >> 16);
                                            int opaqueValue1 = OpaqueValues.next();
                                            int i232 = ~i231;
                                            int i233 = i219;
                                            int i234 = ~opaqueValue1;
                                            int i235 = i234;
                                            int i236 = 0xffff579f ^ i232 | i232 & ~0xa860;
                                            int i237 = ~(i236 ^ i235 | i236 & i235);
                                            int i238 = i232 ^ 0xa860 | i232 & 0xa860;
                                            int i239 = ~(i238 ^ opaqueValue1 | i238 & opaqueValue1);
                                            int i240 = i237 ^ i239 | i237 & i239;
                                            int i241 = ~(0xffff579f ^ i231 | ~0xa860 & i231 | opaqueValue1);
                                            Object[] os35 = new Object[1];
                                            decryptChars(i229, i230,
                                                    (char) ((~(i232 ^ i234 | i232 & i234)
                                                    | ~(0xffff579f ^ i235 | ~0xa860 & i235)) * -867
                                                    + (i231 * 868 - -37414272) - ~-(-((~i236
                                                    | ~(i232 ^ opaqueValue1 | i232 & opaqueValue1)
                                                    | ~(0xffff579f ^ opaqueValue1 | ~0xa860 & opaqueValue1)) * -1734))
                                                    - 1 - ~-(-((i240 & i241 | i240 ^ i241) * 867)) - 1), os35);
                                            ss11[3] = (String) os35[0];
                                            String[] ss12 = ss11;
                                            int i242 = -(ViewConfiguration.getLongPressTimeout() >> 16);
                                            int i243 = (i242 ^ 0x11) + ((i242 & 0x11) << 1);
                                            float maxVolume4 = AudioTrack.getMaxVolume();
                                            int i244 = -(maxVolume4 > 0.0F ? 1 : maxVolume4 == 0.0F ? 0 : -1);
                                            int i245 = ~i244;
                                            int i246 = ~(i245 ^ 0xfffffcbb | i245 & ~0x344);
                                            int i247 = ~(i245 | i33);
                                            int i248 = i247 & i246 | i246 ^ i247;
                                            int i249 = ~(0xfffffcbb | i33);
                                            int i250 = i248 & i249 | i248 ^ i249;
                                            int i251 = i244 ^ 0x344 | i244 & 0x344;
                                            int i252 = ~(i251 | digestedLongs);
                                            int i253 = ~(i33 | 0x344);
                                            int i254 = (i244 | ~(0xfffffcbb ^ digestedLongs | ~0x344 & digestedLongs) | i253) * -84
                                                    + (i244 * 85 + 71060 - ~((i250 & i252 | i250 ^ i252) * -84) - 1);
                                            int i255 = ~i251;
                                            int i256 = -(-((i255 & i253 | i253 ^ i255) * 84));
                                            float maxVolume5 = AudioTrack.getMaxVolume();
                                            char c27 = (char) ((maxVolume5 > 0.0F ? 1 : maxVolume5 == 0.0F ? 0 : -1)
                                                    + 38893);
                                            String[] ss13 = new String[5];
                                            Object[] os36 = new Object[1];
                                            decryptChars(i243, (i254 & i256) + (i254 | i256), c27, os36);
                                            ss13[0] = (String) os36[0];
                                            long elapsedCpuTime2 = android.os.Process.getElapsedCpuTime();
                                            int i257 = -(elapsedCpuTime2 < 0L ? -1 : elapsedCpuTime2 == 0L ? 0 : 1);
                                            int absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
                                            char c28 = (char) TextUtils.getOffsetBefore("", 0);
                                            Object[] os37 = new Object[1];
                                            decryptChars((i257 ^ 8) + ((i257 & 8) << 1),
                                                    (absoluteGravity ^ 0x354) + ((absoluteGravity & 0x354) << 1), c28,
                                                    os37);
                                            ss13[1] = (String) os37[0];
                                            int axisFromString = MotionEvent.axisFromString("");
                                            int i258 = 858 - TextUtils.lastIndexOf("", '0');
                                            int i259 = -(android.os.Process.getThreadPriority(0) + 20 >> 6);
                                            Object[] os38 = new Object[1];
                                            decryptChars(((axisFromString | 8) << 1) - (axisFromString ^ 8), i258,
                                                    (char) (((i259 | 0x57fb) << 1) - (i259 ^ 0x57fb)), os38);
                                            ss13[2] = (String) os38[0];
                                            int i260 = 9 - ~-android.os.Process.getGidForName("");
                                            int i261 = 865 - ~-(-(KeyEvent.getMaxKeyCode() >> 16));
                                            char c29 = (char) Drawable.resolveOpacity(0, 0);
                                            Object[] os39 = new Object[1];
                                            decryptChars(i260, i261, c29, os39);
                                            ss13[3] = (String) os39[0];
                                            int i262 = -(-android.os.Process.getGidForName(""));
                                            float minVolume = AudioTrack.getMinVolume();
                                            int i263 = minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1;
                                            long packedPositionForChild1 = ExpandableListView.getPackedPositionForChild(0,
                                                    0);
                                            char c30 = (char) (-1 - (packedPositionForChild1 < 0L ? -1
                                                    : packedPositionForChild1 == 0L ? 0 : 1));
                                            Object[] os40 = new Object[1];
                                            decryptChars(((i262 | 0xf) << 1) - (i262 ^ 0xf),
                                                    (i263 ^ 0x36d) + ((i263 & 0x36d) << 1), c30, os40);
                                            ss13[4] = (String) os40[0];
                                            String[] ss14 = ss13;
                                            int i264 = -KeyEvent.keyCodeFromString("");
                                            int i265 = -TextUtils.lastIndexOf("", '0');
                                            char c31 = (char) (TextUtils.indexOf("", "") + 60618);
                                            String[] ss15 = new String[6];
                                            Object[] os41 = new Object[1];
                                            decryptChars(((i264 | 0x10) << 1) - (i264 ^ 0x10), (i265 & 0x37a) + (i265 | 0x37a),
                                                    c31, os41);
                                            String s14 = (String) os41[0];
                                            int i266 = -ExpandableListView.getPackedPositionChild(0L);
                                            int i267 = 905 - ~-TextUtils.indexOf("", '0', 0, 0);
                                            int i268 = -(ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                            Object[] os42 = new Object[1];
                                            decryptChars((i266 ^ 2) + ((i266 & 2) << 1), i267,
                                                    (char) (((0x98e5 | i268) << 1) - (i268 ^ 0x98e5)), os42);
                                            String s15 = (String) os42[0];
                                            int i269 = -MotionEvent.axisFromString("");
                                            long packedPositionForGroup3 = ExpandableListView.getPackedPositionForGroup(0);
                                            int i270 = -(-(packedPositionForGroup3 < 0L ? -1
                                                    : packedPositionForGroup3 == 0L ? 0 : 1));
                                            int i271 = -KeyEvent.normalizeMetaState(0);
                                            Object[] os43 = new Object[1];
                                            decryptChars(((i269 | 0x15) << 1) - (i269 ^ 0x15),
                                                    (i270 ^ 0x396) + ((i270 & 0x396) << 1),
                                                    (char) ((0xd7c9 & i271) + (i271 | 0xd7c9)), os43);
                                            String s16 = (String) os43[0];
                                            int i272 = -Color.blue(0);
                                            int indexOf = TextUtils.indexOf("", '0', 0);
                                            char c32 = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                                            Object[] os44 = new Object[1];
                                            decryptChars((i272 & 0x19) + (i272 | 0x19),
                                                    (indexOf ^ 0x3ad) + ((indexOf & 0x3ad) << 1), c32, os44);
                                            String s17 = (String) os44[0];
                                            int i273 = -(-KeyEvent.normalizeMetaState(0));
                                            int i274 = -(-(ViewConfiguration.getEdgeSlop() >> 16));
                                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                            char c33 = (char) (convertQuartSecToDecDegrees > 0.0 ? 1
                                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                                            String[] ss16 = ss12;
                                            Object[] os45 = new Object[1];
                                            decryptChars((i273 ^ 0x1c) + ((i273 & 0x1c) << 1),
                                                    (i274 ^ 0x3c5) + ((i274 & 0x3c5) << 1), c33, os45);
                                            String s18 = (String) os45[0];
                                            // Row order inside ss15 matters. Element 0 is the name
                                            // that gets looked up, and the rest are needles for
                                            // that name's value.
                                            ss15[0] = s14;
                                            i210 = i33;
                                            ss15[1] = s15;
                                            ss15[2] = s;
                                            ss15[3] = s16;
                                            long l11 = l1;
                                            ss15[4] = s17;
                                            ss15[5] = s18;
                                            String[] ss17 = ss15;
                                            long packedPositionForChild2 = ExpandableListView.getPackedPositionForChild(0,
                                                    0);
                                            int i275 = 11 - ~-(-(packedPositionForChild2 < 0L ? -1
                                                    : packedPositionForChild2 == 0L ? 0 : 1));
                                            int resolveSizeAndState1 = View.resolveSizeAndState(0, 0, 0);
                                            char c34 = (char) (46900 - (ViewConfiguration.getTapTimeout() >> 16));
                                            String[] ss18 = new String[4];
                                            Object[] os46 = new Object[1];
                                            decryptChars(i275, (resolveSizeAndState1 & 0x3e1) + (resolveSizeAndState1 | 0x3e1),
                                                    c34, os46);
                                            ss18[0] = (String) os46[0];
                                            int i276 = 7 - ~-(ViewConfiguration.getPressedStateDuration() >> 16);
                                            long globalActionKeyTimeout3 = ViewConfiguration.getGlobalActionKeyTimeout();
                                            int i277 = -(globalActionKeyTimeout3 < 0L ? -1
                                                    : globalActionKeyTimeout3 == 0L ? 0 : 1);
                                            int i278 = -(ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                            Object[] os47 = new Object[1];
                                            decryptChars(i276, (i277 & 0x3ed) + (i277 | 0x3ed),
                                                    (char) ((0x86c3 ^ i278) + ((i278 & 0x86c3) << 1)), os47);
                                            ss18[1] = (String) os47[0];
                                            int combineMeasuredStates1 = View.combineMeasuredStates(0, 0);
                                            int i279 = 1012 - (ViewConfiguration.getTouchSlop() >> 8);
                                            char c35 = (char) TextUtils.getCapsMode("", 0, 0);
                                            Object[] os48 = new Object[1];
                                            decryptChars((combineMeasuredStates1 ^ 6) + ((combineMeasuredStates1 & 6) << 1), i279,
                                                    c35, os48);
                                            ss18[2] = (String) os48[0];
                                            int i280 = -(-ExpandableListView.getPackedPositionGroup(0L));
                                            int i281 = (i280 & 6) + (i280 | 6);
                                            int i282 = 1018 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                            long elapsedRealtime1 = SystemClock.elapsedRealtime();
                                            int i283 = -(elapsedRealtime1 < 0L ? -1 : elapsedRealtime1 == 0L ? 0 : 1);
                                            int opaqueValue2 = OpaqueValues.next();
                                            String[] ss19 = ss17;
                                            int i284 = i283 ^ 0xc724 | i283 & 0xc724;
                                            String[] ss20 = ss14;
                                            int i285 = i283 * 503 + 25642940 - ~(i284 * -502) - 1;
                                            int i286 = ~i283;
                                            int i287 = ~(i286 ^ 0xffff38db | i286 & ~0xc724);
                                            int i288 = ~opaqueValue2;
                                            int i289 = i286 ^ i288 | i288 & i286;
                                            int i290 = ~i289;
                                            int i291 = i289;
                                            int i292 = (~(i284 | opaqueValue2) | (i287 ^ i290 | i287 & i290)) * -502;
                                            int i293 = (i285 ^ i292) + ((i292 & i285) << 1);
                                            int i294 = ~(i291 ^ 0xc724 | i291 & 0xc724);
                                            int i295 = 0xc724 | i283;
                                            int i296 = ~(i295 & opaqueValue2 | i295 ^ opaqueValue2);
                                            int i297 = -(-((i294 & i296 | i294 ^ i296) * 502));
                                            Object[] os49 = new Object[1];
                                            decryptChars(i281, i282, (char) ((i293 ^ i297) + ((i297 & i293) << 1)), os49);
                                            ss18[3] = (String) os49[0];
                                            String[] ss21 = ss18;
                                            int i298 = 15 - ~(KeyEvent.getMaxKeyCode() >> 16);
                                            int i299 = -(-(ViewConfiguration.getMinimumFlingVelocity() >> 16));
                                            float minVolume1 = AudioTrack.getMinVolume();
                                            char c36 = (char) (13515
                                                    - (minVolume1 > 0.0F ? 1 : minVolume1 == 0.0F ? 0 : -1));
                                            String[] ss22 = new String[3];
                                            Object[] os50 = new Object[1];
                                            decryptChars(i298, (i299 & 0x400) + (i299 | 0x400), c36, os50);
                                            ss22[0] = (String) os50[0];
                                            int i300 = 6 - (byte) KeyEvent.getModifierMetaStateMask();
                                            int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
                                            float minVolume2 = AudioTrack.getMinVolume();
                                            char c37 = (char) (22523
                                                    - (minVolume2 > 0.0F ? 1 : minVolume2 == 0.0F ? 0 : -1));
                                            Object[] os51 = new Object[1];
                                            decryptChars(i300, ((packedPositionGroup | 0x35b) << 1) - (packedPositionGroup ^ 0x35b),
                                                    c37, os51);
                                            ss22[1] = (String) os51[0];
                                            int i301 = -(ViewConfiguration.getPressedStateDuration() >> 16);
                                            int opaqueValue3 = OpaqueValues.next();
                                            int i302 = ~opaqueValue3;
                                            int i303 = ~(i302 ^ i301 | i302 & i301) * -560 + (i301 * -559 + 4488);
                                            int i304 = ~(opaqueValue3 | (0xfffffff7 ^ i301 | ~8 & i301)) * -560;
                                            int i305 = ((i303 | i304) << 1) - (i304 ^ i303);
                                            int i306 = ~i301;
                                            int i307 = ~(i306 & 8 | i306 ^ 8);
                                            int i308 = ~(i302 ^ 8 | i302 & 8);
                                            int i309 = -(-((i307 & i308 | i307 ^ i308) * 560));
                                            int i310 = -KeyEvent.getDeadChar(0, 0);
                                            int i311 = -Color.red(0);
                                            Object[] os52 = new Object[1];
                                            decryptChars((i305 & i309) + (i309 | i305), ((i310 | 0x33b) << 1) - (i310 ^ 0x33b),
                                                    (char) ((0xa860 ^ i311) + ((i311 & 0xa860) << 1)), os52);
                                            ss22[2] = (String) os52[0];
                                            String[] ss23 = ss22;
                                            int i312 = -TextUtils.indexOf("", '0', 0, 0);
                                            int i313 = -(-View.combineMeasuredStates(0, 0));
                                            char c38 = (char) (42075 - ~-(-View.combineMeasuredStates(0, 0)));
                                            String[] ss24 = new String[2];
                                            Object[] os53 = new Object[1];
                                            decryptChars(((i312 | 0xd) << 1) - (i312 ^ 0xd), (i313 & 0x410) + (i313 | 0x410), c38,
                                                    os53);
                                            ss24[0] = (String) os53[0];
                                            int i314 = TextUtils.getOffsetBefore("", 0) + 1;
                                            int i315 = 1053 - ~-Color.red(0);
                                            int i316 = -TextUtils.getOffsetBefore("", 0);
                                            Object[] os54 = new Object[1];
                                            decryptChars(i314, i315, (char) (((i316 | 0x6a3) << 1) - (i316 ^ 0x6a3)), os54);
                                            ss24[1] = (String) os54[0];
                                            String[] ss25 = ss24;
                                            int i317 = -(-TextUtils.indexOf("", '0', 0, 0));
                                            int i318 = 1054 - ~-(-TextUtils.getCapsMode("", 0, 0));
                                            char c39 = (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 55233);
                                            String[] ss26 = new String[2];
                                            Object[] os55 = new Object[1];
                                            decryptChars(((i317 | 0xa) << 1) - (i317 ^ 0xa), i318, c39, os55);
                                            ss26[0] = (String) os55[0];
                                            int i319 = ViewConfiguration.getWindowTouchSlop() >> 8;
                                            int i320 = ViewConfiguration.getScrollBarFadeDuration() >> 16;
                                            char c40 = (char) (25973
                                                    - ~(ViewConfiguration.getMaximumFlingVelocity() >> 16));
                                            Object[] os56 = new Object[1];
                                            decryptChars((i319 ^ 1) + ((i319 & 1) << 1), (i320 ^ 0x428) + ((i320 & 0x428) << 1),
                                                    c40, os56);
                                            ss26[1] = (String) os56[0];
                                            String[] ss27 = ss26;
                                            int i321 = -TextUtils.getTrimmedLength("");
                                            long packedPositionForGroup4 = ExpandableListView.getPackedPositionForGroup(0);
                                            int i322 = packedPositionForGroup4 < 0L ? -1
                                                    : packedPositionForGroup4 == 0L ? 0 : 1;
                                            float complexToFraction1 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                            char c41 = (char) (56344 - ~-(complexToFraction1 > 0.0F ? 1
                                                    : complexToFraction1 == 0.0F ? 0 : -1));
                                            String[] ss28 = new String[6];
                                            Object[] os57 = new Object[1];
                                            decryptChars(((i321 | 0x10) << 1) - (i321 ^ 0x10),
                                                    ((i322 | 0x429) << 1) - (i322 ^ 0x429), c41, os57);
                                            ss28[0] = (String) os57[0];
                                            int i323 = 2 - ~-Color.blue(0);
                                            int i324 = Color.blue(0) + 907;
                                            char c42 = (char) (39140 - ~Color.argb(0, 0, 0, 0));
                                            Object[] os58 = new Object[1];
                                            decryptChars(i323, i324, c42, os58);
                                            ss28[1] = (String) os58[0];
                                            int i325 = 6 - ~-(ViewConfiguration.getTouchSlop() >> 8);
                                            int i326 = -Color.red(0);
                                            char c43 = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                                            Object[] os59 = new Object[1];
                                            decryptChars(i325, ((i326 | 0x354) << 1) - (i326 ^ 0x354), c43, os59);
                                            ss28[2] = (String) os59[0];
                                            int i327 = TextUtils.indexOf("", '0', 0) + 9;
                                            int i328 = 1081 - (ViewConfiguration.getPressedStateDuration() >> 16);
                                            char c44 = (char) (60388 - ~TextUtils.lastIndexOf("", '0', 0));
                                            Object[] os60 = new Object[1];
                                            decryptChars(i327, i328, c44, os60);
                                            ss28[3] = (String) os60[0];
                                            int i329 = -(byte) KeyEvent.getModifierMetaStateMask();
                                            long uptimeMillis3 = SystemClock.uptimeMillis();
                                            int i330 = -(uptimeMillis3 < 0L ? -1 : uptimeMillis3 == 0L ? 0 : 1);
                                            int bitsPerPixel = ImageFormat.getBitsPerPixel(0);
                                            Object[] os61 = new Object[1];
                                            decryptChars(((i329 | 0xa) << 1) - (i329 ^ 0xa), (i330 & 0x363) + (i330 | 0x363),
                                                    (char) ((bitsPerPixel ^ 1) + ((bitsPerPixel & 1) << 1)), os61);
                                            ss28[4] = (String) os61[0];
                                            int indexOf1 = TextUtils.indexOf("", "", 0);
                                            int offsetAfter = TextUtils.getOffsetAfter("", 0);
                                            char c45 = (char) View.MeasureSpec.getMode(0);
                                            Object[] os62 = new Object[1];
                                            decryptChars((indexOf1 ^ 0xe) + ((indexOf1 & 0xe) << 1),
                                                    (offsetAfter ^ 0x36d) + ((offsetAfter & 0x36d) << 1), c45, os62);
                                            ss28[5] = (String) os62[0];
                                            String[] ss29 = ss28;
                                            int i331 = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 20;
                                            float scrollFriction1 = ViewConfiguration.getScrollFriction();
                                            int i332 = 1087 - ~-(-(scrollFriction1 > 0.0F ? 1
                                                    : scrollFriction1 == 0.0F ? 0 : -1));
                                            long elapsedCpuTime3 = android.os.Process.getElapsedCpuTime();
                                            char c46 = (char) ((elapsedCpuTime3 < 0L ? -1
                                                    : elapsedCpuTime3 == 0L ? 0 : 1) + 57786);
                                            String[] ss30 = new String[7];
                                            Object[] os63 = new Object[1];
                                            decryptChars(i331, i332, c46, os63);
                                            ss30[0] = (String) os63[0];
                                            int i333 = 19 - (ViewConfiguration.getTouchSlop() >> 8);
                                            float minVolume3 = AudioTrack.getMinVolume();
                                            int i334 = -(minVolume3 > 0.0F ? 1 : minVolume3 == 0.0F ? 0 : -1);
                                            char c47 = (char) (ViewConfiguration.getTapTimeout() >> 16);
                                            Object[] os64 = new Object[1];
                                            decryptChars(i333, ((i334 | 0x455) << 1) - (i334 ^ 0x455), c47, os64);
                                            ss30[1] = (String) os64[0];
                                            int i335 = -(ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                            int i336 = 1127 - ~(ViewConfiguration.getTouchSlop() >> 8);
                                            char c48 = (char) (64232
                                                    - ~-(-(ViewConfiguration.getMinimumFlingVelocity() >> 16)));
                                            String[] ss31 = ss21;
                                            Object[] os65 = new Object[1];
                                            decryptChars((i335 ^ 0x1f) + ((i335 & 0x1f) << 1), i336, c48, os65);
                                            ss30[2] = (String) os65[0];
                                            long packedPositionForGroup5 = ExpandableListView.getPackedPositionForGroup(0);
                                            int i337 = -(packedPositionForGroup5 < 0L ? -1
                                                    : packedPositionForGroup5 == 0L ? 0 : 1);
                                            float scrollFriction2 = ViewConfiguration.getScrollFriction();
                                            int i338 = scrollFriction2 > 0.0F ? 1 : scrollFriction2 == 0.0F ? 0 : -1;
                                            int argb = Color.argb(0, 0, 0, 0);
                                            String[] ss32 = ss23;
                                            Object[] os66 = new Object[1];
                                            decryptChars((i337 & 0x1a) + (i337 | 0x1a), (i338 ^ 0x486) + ((i338 & 0x486) << 1),
                                                    (char) ((argb & 0xbf7) + (argb | 0xbf7)), os66);
                                            ss30[3] = (String) os66[0];
                                            int i339 = View.resolveSizeAndState(0, 0, 0) + 23;
                                            int i340 = ExpandableListView.getPackedPositionGroup(0L) + 1185;
                                            int i341 = -TextUtils.getOffsetAfter("", 0);
                                            l10 = l11;
                                            Object[] os67 = new Object[1];
                                            decryptChars(i339, i340, (char) ((i341 ^ 0x964a) + ((i341 & 0x964a) << 1)), os67);
                                            ss30[4] = (String) os67[0];
                                            long globalActionKeyTimeout4 = ViewConfiguration.getGlobalActionKeyTimeout();
                                            int i342 = (globalActionKeyTimeout4 < 0L ? -1
                                                    : globalActionKeyTimeout4 == 0L ? 0 : 1) + 32;
                                            int i343 = 1208 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                                            char c49 = (char) (-2 - ~-android.os.Process.getGidForName(""));
                                            Object[] os68 = new Object[1];
                                            decryptChars(i342, i343, c49, os68);
                                            ss30[5] = (String) os68[0];
                                            ss30[6] = s;
                                            String[] ss33 = ss30;
                                            int i344 = -(-TextUtils.getCapsMode("", 0, 0));
                                            int i345 = -TextUtils.indexOf("", "", 0, 0);
                                            long elapsedCpuTime4 = android.os.Process.getElapsedCpuTime();
                                            int i346 = -(elapsedCpuTime4 < 0L ? -1 : elapsedCpuTime4 == 0L ? 0 : 1);
                                            String[] ss34 = new String[2];
                                            Object[] os69 = new Object[1];
                                            decryptChars(((i344 | 0xd) << 1) - (i344 ^ 0xd),
                                                    (i345 ^ 0x4d9) + ((i345 & 0x4d9) << 1),
                                                    (char) ((i346 & 0x522b) + (i346 | 0x522b)), os69);
                                            ss34[0] = (String) os69[0];
                                            int i347 = 7 - ~-(-MotionEvent.axisFromString(""));
                                            long uptimeMillis4 = SystemClock.uptimeMillis();
                                            int i348 = 820 - ~-(uptimeMillis4 < 0L ? -1 : uptimeMillis4 == 0L ? 0 : 1);
                                            float scrollFriction3 = ViewConfiguration.getScrollFriction();
                                            int i349 = scrollFriction3 > 0.0F ? 1 : scrollFriction3 == 0.0F ? 0 : -1;
                                            Object[] os70 = new Object[1];
                                            decryptChars(i347, i348, (char) ((0xfd08 ^ i349) + ((i349 & 0xfd08) << 1)), os70);
                                            ss34[1] = (String) os70[0];
                                            String[] ss35 = ss34;
                                            int i350 = 28 - ~-TextUtils.lastIndexOf("", '0', 0, 0);
                                            int i351 = -TextUtils.indexOf("", '0');
                                            long currentThreadTimeMillis3 = SystemClock.currentThreadTimeMillis();
                                            char c50 = (char) (-(-(currentThreadTimeMillis3 < -1L ? -1
                                                    : currentThreadTimeMillis3 == -1L ? 0 : 1)) - 1);
                                            String[] ss36 = new String[2];
                                            Object[] os71 = new Object[1];
                                            decryptChars(i350, ((i351 | 0x4e5) << 1) - (i351 ^ 0x4e5), c50, os71);
                                            ss36[0] = (String) os71[0];
                                            int i352 = Color.blue(0) + 11;
                                            int i353 = (byte) KeyEvent.getModifierMetaStateMask() + 1285;
                                            int i354 = -View.resolveSize(0, 0);
                                            Object[] os72 = new Object[1];
                                            decryptChars(i352, i353, (char) ((i354 & 0x6dab) + (i354 | 0x6dab)), os72);
                                            ss36[1] = (String) os72[0];
                                            String[] ss37 = ss36;
                                            long elapsedCpuTime5 = android.os.Process.getElapsedCpuTime();
                                            int i355 = -(elapsedCpuTime5 < 0L ? -1 : elapsedCpuTime5 == 0L ? 0 : 1);
                                            float complexToFloat1 = TypedValue.complexToFloat(0);
                                            int i356 = -(-(complexToFloat1 > 0.0F ? 1 : complexToFloat1 == 0.0F ? 0 : -1));
                                            char c51 = (char) (37237 - Drawable.resolveOpacity(0, 0));
                                            String[] ss38 = new String[2];
                                            Object[] os73 = new Object[1];
                                            decryptChars((i355 ^ 0x14) + ((i355 & 0x14) << 1),
                                                    ((i356 | 0x50f) << 1) - (i356 ^ 0x50f), c51, os73);
                                            ss38[0] = (String) os73[0];
                                            int i357 = -TextUtils.getTrimmedLength("");
                                            int i358 = 1312 - ~-ImageFormat.getBitsPerPixel(0);
                                            double convertQuartSecToDecDegrees1 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                            int i359 = -(convertQuartSecToDecDegrees1 > 0.0 ? 1
                                                    : convertQuartSecToDecDegrees1 == 0.0 ? 0 : -1);
                                            Object[] os74 = new Object[1];
                                            decryptChars((i357 ^ 5) + ((i357 & 5) << 1), i358,
                                                    (char) ((i359 & 0x7d00) + (i359 | 0x7d00)), os74);
                                            ss38[1] = (String) os74[0];
                                            String[] ss39 = ss38;
                                            int i360 = 18 - ~Color.alpha(0);
                                            int i361 = 1319 - (ViewConfiguration.getTapTimeout() >> 16);
                                            char c52 = (char) TextUtils.getTrimmedLength("");
                                            String[] ss40 = new String[1];
                                            Object[] os75 = new Object[1];
                                            decryptChars(i360, i361, c52, os75);
                                            ss40[0] = (String) os75[0];
                                            String[] ss41 = ss40;
                                            int i362 = -(ViewConfiguration.getEdgeSlop() >> 16);
                                            int i363 = -(-Drawable.resolveOpacity(0, 0));
                                            int i364 = -View.MeasureSpec.getSize(0);
                                            String[] ss42 = new String[1];
                                            Object[] os76 = new Object[1];
                                            decryptChars(((i362 | 0x10) << 1) - (i362 ^ 0x10),
                                                    ((i363 | 0x53a) << 1) - (i363 ^ 0x53a),
                                                    (char) ((i364 & 0x564b) + (i364 | 0x564b)), os76);
                                            ss42[0] = (String) os76[0];
                                            String[] ss43 = ss42;
                                            byte b = (byte) KeyEvent.getModifierMetaStateMask();
                                            int i365 = ViewConfiguration.getKeyRepeatTimeout() >> 16;
                                            char c53 = (char) (13263 - ~-View.MeasureSpec.makeMeasureSpec(0, 0));
                                            String[] ss44 = ss33;
                                            String[] ss45 = new String[1];
                                            Object[] os77 = new Object[1];
                                            decryptChars((b & 0x14) + (b | 0x14), (i365 & 0x54a) + (i365 | 0x54a), c53, os77);
                                            ss45[0] = (String) os77[0];
                                            int i366 = -AndroidCharacter.getMirror('0');
                                            int i367 = 1372 - ~-(ViewConfiguration.getTapTimeout() >> 16);
                                            int axisFromString1 = MotionEvent.axisFromString("");
                                            String[] ss46 = ss45;
                                            String[] ss47 = new String[1];
                                            Object[] os78 = new Object[1];
                                            decryptChars((i366 ^ 0x43) + ((i366 & 0x43) << 1), i367,
                                                    (char) (((axisFromString1 | 1) << 1) - (axisFromString1 ^ 1)), os78);
                                            ss47[0] = (String) os78[0];
                                            float length2 = PointF.length(0.0F, 0.0F);
                                            int i368 = -(length2 > 0.0F ? 1 : length2 == 0.0F ? 0 : -1);
                                            int i369 = -(ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                            char c54 = (char) TextUtils.indexOf("", "", 0, 0);
                                            String[] ss48 = ss47;
                                            String[] ss49 = new String[1];
                                            Object[] os79 = new Object[1];
                                            decryptChars(((i368 | 0x17) << 1) - (i368 ^ 0x17), (i369 & 0x570) + (i369 | 0x570),
                                                    c54, os79);
                                            ss49[0] = (String) os79[0];
                                            int i370 = TextUtils.indexOf("", "") + 21;
                                            int i371 = 1414 - ~-Gravity.getAbsoluteGravity(0, 0);
                                            float complexToFraction2 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                            char c55 = (char) (51949 - ~-(complexToFraction2 > 0.0F ? 1
                                                    : complexToFraction2 == 0.0F ? 0 : -1));
                                            String[] ss50 = ss49;
                                            String[] ss51 = new String[1];
                                            Object[] os80 = new Object[1];
                                            decryptChars(i370, i371, c55, os80);
                                            ss51[0] = (String) os80[0];
                                            int i372 = -Gravity.getAbsoluteGravity(0, 0);
                                            int deadChar = KeyEvent.getDeadChar(0, 0);
                                            long globalActionKeyTimeout5 = ViewConfiguration.getGlobalActionKeyTimeout();
                                            int i373 = -(globalActionKeyTimeout5 < 0L ? -1
                                                    : globalActionKeyTimeout5 == 0L ? 0 : 1);
                                            String[] ss52 = ss51;
                                            String[] ss53 = new String[2];
                                            Object[] os81 = new Object[1];
                                            decryptChars(((i372 | 0x18) << 1) - (i372 ^ 0x18),
                                                    ((deadChar | 0x59c) << 1) - (deadChar ^ 0x59c),
                                                    (char) (((i373 | 1) << 1) - (i373 ^ 1)), os81);
                                            ss53[0] = (String) os81[0];
                                            ss53[1] = s;
                                            int i374 = -TextUtils.getCapsMode("", 0, 0);
                                            int i375 = -(-(ViewConfiguration.getMaximumFlingVelocity() >> 16));
                                            int i376 = -(ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                            String[] ss54 = ss53;
                                            String[] ss55 = new String[2];
                                            Object[] os82 = new Object[1];
                                            decryptChars(((i374 | 0x1c) << 1) - (i374 ^ 0x1c),
                                                    (i375 ^ 0x5b4) + ((i375 & 0x5b4) << 1),
                                                    (char) ((i376 & 0x895e) + (i376 | 0x895e)), os82);
                                            ss55[0] = (String) os82[0];
                                            ss55[1] = s;
                                            int i377 = -22 - ~AndroidCharacter.getMirror('0');
                                            long elapsedRealtimeNanos1 = SystemClock.elapsedRealtimeNanos();
                                            int i378 = -(-(elapsedRealtimeNanos1 < 0L ? -1
                                                    : elapsedRealtimeNanos1 == 0L ? 0 : 1));
                                            char c56 = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                                            String[] ss56 = ss55;
                                            String[] ss57 = new String[2];
                                            Object[] os83 = new Object[1];
                                            decryptChars(i377, (i378 & 0x5cf) + (i378 | 0x5cf), c56, os83);
                                            ss57[0] = (String) os83[0];
                                            ss57[1] = s;
                                            int i379 = ViewConfiguration.getMaximumDrawingCacheSize() >> 24;
                                            long elapsedCpuTime6 = android.os.Process.getElapsedCpuTime();
                                            int i380 = 1515
                                                    - ~-(elapsedCpuTime6 < 0L ? -1 : elapsedCpuTime6 == 0L ? 0 : 1);
                                            char c57 = (char) ExpandableListView.getPackedPositionGroup(0L);
                                            String[] ss58 = ss57;
                                            String[] ss59 = new String[2];
                                            Object[] os84 = new Object[1];
                                            decryptChars((i379 ^ 0x1f) + ((i379 & 0x1f) << 1), i380, c57, os84);
                                            ss59[0] = (String) os84[0];
                                            ss59[1] = s;
                                            int i381 = -TextUtils.getOffsetAfter("", 0);
                                            float complexToFloat2 = TypedValue.complexToFloat(0);
                                            int i382 = -(complexToFloat2 > 0.0F ? 1 : complexToFloat2 == 0.0F ? 0 : -1);
                                            char c58 = (char) Color.blue(0);
                                            String[] ss60 = ss59;
                                            String[] ss61 = new String[2];
                                            Object[] os85 = new Object[1];
                                            decryptChars((i381 ^ 0x1b) + ((i381 & 0x1b) << 1),
                                                    ((i382 | 0x60a) << 1) - (i382 ^ 0x60a), c58, os85);
                                            ss61[0] = (String) os85[0];
                                            ss61[1] = s;
                                            int i383 = 31 - MotionEvent.axisFromString("");
                                            float scrollFriction4 = ViewConfiguration.getScrollFriction();
                                            int i384 = 1571 - ~-(-(scrollFriction4 > 0.0F ? 1
                                                    : scrollFriction4 == 0.0F ? 0 : -1));
                                            int i385 = -TextUtils.lastIndexOf("", '0', 0);
                                            String[] ss62 = new String[2];
                                            Object[] os86 = new Object[1];
                                            decryptChars(i383, i384, (char) (~i385 + (i385 << 1)), os86);
                                            ss62[0] = (String) os86[0];
                                            ss62[1] = s;
                                            // 24 rows. In each row, element 0 is the name to look
                                            // up and any further elements are needles its value
                                            // must contain. Rows with a single element have no
                                            // needle test. The loop bound below must match the
                                            // number of rows.
                                            String[][] ss63 = {ss16, ss20, ss19, ss31, ss32, ss25, ss27, ss29, ss44,
                                                    ss35, ss37, ss39, ss41, ss43, ss46, ss48, ss50, ss52, ss54, ss56,
                                                    ss58, ss60, ss61, ss62};
                                            int indexOf2 = TextUtils.indexOf("", "");
                                            int i386 = KeyEvent.getDeadChar(0, 0) + 1605;
                                            char c59 = (char) (-2 - ~-TextUtils.indexOf("", '0', 0));
                                            Object[] os87 = new Object[1];
                                            decryptChars(((indexOf2 | 1) << 1) - (indexOf2 ^ 1), i386, c59, os87);
                                            String s19 = (String) os87[0];
                                            // The collected text starts with the decoded prefix
                                            // s19.
                                            StringBuilder builder = new StringBuilder(s19);
                                            // i387 holds the code of the last row that hit. i388
                                            // counts the hits.
                                            int i387 = i3;
                                            int i388 = 0;
                                            int i389;
                                            // The update goes through i389 = i390 - 81 (set at the
                                            // bottom of the body), then i390 = i389 + 82, a net
                                            // step of one. For example, 3 → -78 → 4.
                                            for (int i390 = 0; i390 < 24; i390 = (i389 ^ 0x52) + ((i389 & 0x52) << 1)) {
                                                String[] ss64 = ss63[i390];
                                                String s20 = ss64[0];
                                                String s21;
                                                try {
                                                    Object[] os88 = {s20};
                                                    Object o2 = ReflectionCache.lookup(-1817486810);
                                                    if (o2 == null) {
                                                        int i391 = TextUtils.indexOf("", '0', 0, 0) + 4290;
                                                        int i392 = 51 - TextUtils.lastIndexOf("", '0', 0, 0);
                                                        char c60 = (char) ((ViewConfiguration.getScrollBarSize() >> 8)
                                                                + 59379);
                                                        Object[] os89 = new Object[1];
                                                        decodeTable((byte) 0, 1, os89);
                                                        o2 = ReflectionCache.resolve(i391, i392, c60, -735464740, (String) os89[0],
                                                                new Class[]{String.class});
                                                    }
                                                    s21 = (String) ((Method) o2).invoke(null, os88);
                                                } catch (Throwable e2) {
                                                    e = e2;
                                                    break l3;
                                                }
                                                // The needles are the row without its first element.
                                                // A single-element row gives an empty array.
                                                String[] ss65 = Arrays.copyOfRange(ss64, 1, ss64.length);
                                                l21: {
                                                    // A null or empty value skips the row entirely: no
                                                    // hit, nothing appended.
                                                    if (s21 != null) {
                                                        OpaqueValues.next();
                                                        if (!s21.isEmpty()) {
                                                            int c60 = branchState;
                                                            int i391 = (c60 ^ 0x21) + ((c60 & 0x21) << 1);
                                                            branchStep = i391 % 128;
                                                            int i392 = i391 % 2;
                                                            int length3 = ss64.length;
                                                            // When this test is false, the row counts as a hit
                                                            // without any needle test. When it is true, the
                                                            // value must contain at least one needle.
                                                            if (i392 == 0 ? length3 != 1 : length3 != 1) {
                                                                int length4 = ss65.length;
                                                                int i393 = 0;
                                                                while (true) {
                                                                    if (i393 >= length4) {
                                                                        break l21;
                                                                    }
                                                                    int d = branchStep;
                                                                    branchState = (((d | 0x49) << 1) - (d ^ 0x49)) % 128;
                                                                    // The first matching needle ends the search and the
                                                                    // row counts as a hit. If no needle matches, the
                                                                    // loop exits through break l21 without a hit.
                                                                    if (s21.contains(ss65[i393])) {
                                                                        break;
                                                                    }
                                                                    // (x & 0x43) + (x | 0x43) - 66 equals x + 1.
                                                                    i393 = (i393 & 0x43) + (i393 | 0x43) - 66;
                                                                }
                                                            }
                                                            // Code is (row index + 10) ^ digestedLongs. For
                                                            // example, a hit on row 4 gives digestedLongs ^ 14.
                                                            // A later hit overwrites an earlier one.
                                                            i387 = (i390 ^ 0xa) + ((i390 & 0xa) << 1) ^ digestedLongs;
                                                            // A separator is appended before every hit except
                                                            // the first. Three hits produce two separators.
                                                            if (++i388 > 1) {
                                                                long uptimeMillis5 = SystemClock.uptimeMillis();
                                                                int i393 = -(-(uptimeMillis5 < 0L ? -1
                                                                        : uptimeMillis5 == 0L ? 0 : 1));
                                                                int i394 = -TextUtils.getOffsetBefore("", 0);
                                                                char c61 = (char) (48795
                                                                        - TextUtils.getOffsetBefore("", 0));
                                                                Object[] os88 = new Object[1];
                                                                decryptChars(((i393 | 1) << 1) - (i393 ^ 1),
                                                                        (i394 ^ 0x646) + ((i394 & 0x646) << 1), c61,
                                                                        os88);
                                                                builder.append((String) os88[0]);
                                                            }
                                                            // Each hit adds the row name, a decoded separator,
                                                            // and the looked-up value, in that order.
                                                            builder.append(ss64[0]);
                                                            int i393 = 0
                                                                    - ~(ViewConfiguration.getJumpTapTimeout() >> 16);
                                                            int i394 = -View.MeasureSpec.getMode(0);
                                                            int i395 = ((i394 | 0x648) << 1) - (i394 ^ 0x648);
                                                            byte b1 = (byte) KeyEvent.getModifierMetaStateMask();
                                                            int i396 = b1 * -574 - 574;
                                                            int i397 = ~b1;
                                                            int i398 = ~(i397 | i210);
                                                            int i399 = ~(0xfffffffe ^ digestedLongs | ~1 & digestedLongs);
                                                            int i400 = (i398 ^ i399 | i398 & i399) * 1150;
                                                            int i401 = (i396 & i400) + (i396 | i400);
                                                            int i402 = ~(i210 ^ 1 | i210 & 1);
                                                            int i403 = (i402 & i399 | i399 ^ i402) * -575;
                                                            int i404 = ~(i397 ^ digestedLongs | i397 & digestedLongs);
                                                            int i405 = ~(b1 & i210 | i210 ^ b1);
                                                            Object[] os88 = new Object[1];
                                                            decryptChars(i393, i395,
                                                                    (char) ((i405 & i404 | i404 ^ i405) * 575
                                                                    + ((i401 & i403) + (i401 | i403))), os88);
                                                            builder.append((String) os88[0]);
                                                            builder.append(s21);
                                                        }
                                                    }
                                                }
                                                // First half of the loop step. See the loop header.
                                                i389 = (i390 & ~0x50) + (i390 | 0xffffffaf);
                                            }
                                            long packedPositionForChild3 = ExpandableListView.getPackedPositionForChild(0,
                                                    0);
                                            int i390 = -(packedPositionForChild3 < 0L ? -1
                                                    : packedPositionForChild3 == 0L ? 0 : 1);
                                            double convertQuartSecToDecDegrees2 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                            int i391 = convertQuartSecToDecDegrees2 > 0.0 ? 1
                                                    : convertQuartSecToDecDegrees2 == 0.0 ? 0 : -1;
                                            int opaqueValue4 = OpaqueValues.next();
                                            int i392 = i391 * 465;
                                            int i393 = (i392 & ~0xb5e06) + (i392 | 0xfff4a1f9);
                                            int i394 = ~opaqueValue4;
                                            int i395 = ~(0xfffff9b6 | i394) | ~(0xfffff9b6 | i391);
                                            int i396 = ~(i394 & i391 | i394 ^ i391);
                                            int i397 = -(-((i396 & i395 | i395 ^ i396) * 464));
                                            int i398 = (i393 & i397) + (i397 | i393);
                                            int i399 = ~i391;
                                            int i400 = i399 & opaqueValue4 | opaqueValue4 ^ i399;
                                            int i401 = -(-((i400 & ~0x649 | i400 ^ 0xfffff9b6) * -464));
                                            int i402 = ~(0xfffff9b6 ^ i391 | ~0x649 & i391);
                                            int i403 = ~(i391 & opaqueValue4 | i391 ^ opaqueValue4);
                                            char c60 = (char) (-TextUtils.indexOf("", '0') - 1);
                                            Object[] os88 = new Object[1];
                                            decryptChars(i390, (i403 & i402 | i402 ^ i403) * 464
                                                    + (((i398 | i401) << 1) - (i401 ^ i398)), c60, os88);
                                            // Appends the closing text. builder1 is the same
                                            // StringBuilder as builder.
                                            StringBuilder builder1 = builder.append((String) os88[0]);
                                            Object[] os89;
                                            // The text is reported only for three or more hits.
                                            // With one or two hits, slot [1] gets an empty array
                                            // and the code stays at the baseline, even though the
                                            // rows matched.
                                            if (i388 > 2) {
                                                int c61 = branchState;
                                                branchStep = ((c61 & 0x59) + (c61 | 0x59)) % 128;
                                                Object[] os90 = new Object[2];
                                                // Layout of os89: [0] is a one-element int array
                                                // holding the code, [1] is the String array for
                                                // result slot [1].
                                                os90[0] = new int[1];
                                                os89 = os90;
                                                String[] ss64 = {builder1.toString()};
                                                ((int[]) os89[0])[0] = i387;
                                                os89[1] = ss64;
                                            } else {
                                                // Too few hits: an empty array, not null, so callers
                                                // can tell this case from the skipped section.
                                                Object[] os90 = new Object[2];
                                                int[] is = new int[1];
                                                os90[0] = is;
                                                String[] ss64 = new String[0];
                                                is[0] = digestedLongs;
                                                os90[1] = ss64;
                                                os89 = os90;
                                            }
                                            // Merge: i233 (the value entering this section) stands
                                            // if it already differs from the baseline, otherwise
                                            // the code from os89.
                                            int i404 = ((int[]) os89[0])[0];
                                            int i405 = ~(digestedLongs & i233) & (digestedLongs | i233);
                                            int i406 = -i405;
                                            int i407 = (i405 & i406 | i405 ^ i406) >> 31;
                                            int i408 = i404 & ~i407;
                                            int i409 = i233 & i407;
                                            i219 = i408 & i409 | i408 ^ i409;
                                            // Becomes result slot [1].
                                            ss10 = (String[]) os89[1];
                                        }
                                        int i222 = -TextUtils.indexOf("", "");
                                        long currentThreadTimeMillis2 = SystemClock.currentThreadTimeMillis();
                                        int i223 = 889 - ~(currentThreadTimeMillis2 < -1L ? -1
                                                : currentThreadTimeMillis2 == -1L ? 0 : 1);
                                        long globalActionKeyTimeout3 = ViewConfiguration.getGlobalActionKeyTimeout();
                                        int i224 = globalActionKeyTimeout3 < 0L ? -1
                                                : globalActionKeyTimeout3 == 0L ? 0 : 1;
                                        Object[] os32 = new Object[1];
                                        decryptChars(((i222 | 0x10) << 1) - (i222 ^ 0x10), i223,
                                                (char) (((i224 | 0xecc9) << 1) - (i224 ^ 0xecc9)), os32);
                                        String s14 = (String) os32[0];
                                        int i225;
                                        l23: {
                                            long longValue5;
                                            try {
                                                Object[] os33 = {s14};
                                                Object o2 = ReflectionCache.lookup(-1817486810);
                                                if (o2 == null) {
                                                    long uptimeMillis3 = SystemClock.uptimeMillis();
                                                    int i226 = 4290
                                                            - (uptimeMillis3 < 0L ? -1 : uptimeMillis3 == 0L ? 0 : 1);
                                                    long elapsedCpuTime2 = android.os.Process.getElapsedCpuTime();
                                                    int i227 = 53 - (elapsedCpuTime2 < 0L ? -1
                                                            : elapsedCpuTime2 == 0L ? 0 : 1);
                                                    float complexToFraction1 = TypedValue.complexToFraction(0, 0.0F,
                                                            0.0F);
                                                    char c24 = (char) (59379 - (complexToFraction1 > 0.0F ? 1
                                                            : complexToFraction1 == 0.0F ? 0 : -1));
                                                    Object[] os34 = new Object[1];
                                                    decodeTable((byte) 0, 1, os34);
                                                    o2 = ReflectionCache.resolve(i226, i227, c24, -735464740, (String) os34[0],
                                                            new Class[]{String.class});
                                                }
                                                Object o3 = ((Method) o2).invoke(null, os33);
                                                // A null lookup result sets i225 to 0. That differs
                                                // from both constants tested below, so the 19-name
                                                // search runs.
                                                if (o3 == null) {
                                                    i225 = 0;
                                                    break l23;
                                                }
                                                Object[] os34 = new Object[2];
                                                os34[1] = 42;
                                                os34[0] = o3;
                                                Object[] os35 = os34;
                                                Object o4 = ReflectionCache.lookup(346312);
                                                if (o4 == null) {
                                                    long globalActionKeyTimeout4 = ViewConfiguration.getGlobalActionKeyTimeout();
                                                    int i226 = 2336 - (globalActionKeyTimeout4 < 0L ? -1
                                                            : globalActionKeyTimeout4 == 0L ? 0 : 1);
                                                    int i227 = TextUtils.indexOf("", "", 0) + 52;
                                                    char c24 = (char) (3159 - Color.blue(0));
                                                    Object[] os36 = new Object[1];
                                                    decodeTable((byte) 1, 0, os36);
                                                    o4 = ReflectionCache.resolve(i226, i227, c24, 1200070706, (String) os36[0],
                                                            new Class[]{String.class, c23});
                                                }
                                                longValue5 = (Long) ((Method) o4).invoke(null, os35);
                                            } catch (Throwable e2) {
                                                e = e2;
                                                break l3;
                                            }
                                            long l11 = 0x3331ae56L | l6;
                                            long j5 = CommonHelpers.mixLongs(495L, ~(~longValue5 | 0xffffffffccce51a9L) | ~l11,
                                                    495L * l11 + (-495L * ~(0x3331ae56L | longValue5)
                                                    + (-494L * longValue5 + -424293591540L)), 1280135866L);
                                            int i226 = (int) (j5 >> 32) & (~(0x842ba34c | digestedLongs)
                                                    | (0x2a804ca1 | ~(0x7fd55db3 | i210))) * 717 + ((~(i210 | 0x842ba34c)
                                                    | 0x2a804ca1 | ~(0x7fd55db3 | digestedLongs)) * 717 - 2094823798);
                                            int i227 = (int) Runtime.getRuntime().totalMemory();
                                            int i228 = ~i227;
                                            int i229 = (int) j5 & (i227 | 0xe62cf7d5) * 220 + ((~(i228 | 0xc628f2c5)
                                                    | 0xe42cb790) * -440
                                                    + ((~(0xe62cf7d5 | i228) | 0xc428b280) * 220 + 1972553929));
                                            i225 = i226 & i229 | i226 ^ i229;
                                        }
                                        // The 19-name search runs unless the masked value equals
                                        // one of these two constants.
                                        if (i225 != 1986687685 && i225 != -1514516938) {
                                            int lastIndexOf1 = TextUtils.lastIndexOf("", '0');
                                            int i226 = TextUtils.indexOf("", "", 0, 0) + 1610;
                                            long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
                                            char c24 = (char) (29349 - ~-(zoomControlsTimeout1 < 0L ? -1
                                                    : zoomControlsTimeout1 == 0L ? 0 : 1));
                                            // Nineteen names. The search stops at the first one
                                            // that passes both tests below.
                                            String[] ss11 = new String[19];
                                            Object[] os33 = new Object[1];
                                            decryptChars((lastIndexOf1 ^ 0xf) + ((lastIndexOf1 & 0xf) << 1), i226, c24, os33);
                                            ss11[0] = (String) os33[0];
                                            int i227 = MotionEvent.axisFromString("") + 27;
                                            int i228 = -KeyEvent.keyCodeFromString("");
                                            int i229 = -(-TextUtils.lastIndexOf("", '0', 0, 0));
                                            Object[] os34 = new Object[1];
                                            decryptChars(i227, (i228 & 0x658) + (i228 | 0x658),
                                                    (char) ((i229 & 0x85e9) + (i229 | 0x85e9)), os34);
                                            ss11[1] = (String) os34[0];
                                            int i230 = 16 - ~-Drawable.resolveOpacity(0, 0);
                                            int i231 = -TextUtils.getOffsetBefore("", 0);
                                            char c25 = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                                            Object[] os35 = new Object[1];
                                            decryptChars(i230, (i231 & 0x672) + (i231 | 0x672), c25, os35);
                                            ss11[2] = (String) os35[0];
                                            int i232 = -KeyEvent.keyCodeFromString("");
                                            int i233 = (byte) KeyEvent.getModifierMetaStateMask() + 1668;
                                            char c26 = (char) Color.blue(0);
                                            Object[] os36 = new Object[1];
                                            decryptChars(((i232 | 0x11) << 1) - (i232 ^ 0x11), i233, c26, os36);
                                            ss11[3] = (String) os36[0];
                                            long elapsedRealtime1 = SystemClock.elapsedRealtime();
                                            int i234 = 15
                                                    - ~-(elapsedRealtime1 < 0L ? -1 : elapsedRealtime1 == 0L ? 0 : 1);
                                            int i235 = -(-(ViewConfiguration.getKeyRepeatTimeout() >> 16));
                                            int i236 = -(byte) KeyEvent.getModifierMetaStateMask();
                                            Object[] os37 = new Object[1];
                                            decryptChars(i234, (i235 ^ 0x694) + ((i235 & 0x694) << 1),
                                                    (char) (((i236 | 0x696b) << 1) - (i236 ^ 0x696b)), os37);
                                            ss11[4] = (String) os37[0];
                                            long elapsedCpuTime2 = android.os.Process.getElapsedCpuTime();
                                            int i237 = 35
                                                    - ~-(-(elapsedCpuTime2 < 0L ? -1 : elapsedCpuTime2 == 0L ? 0 : 1));
                                            int i238 = -TextUtils.indexOf("", '0');
                                            int i239 = i238 * -711 + 1210674;
                                            int i240 = -(-((~(~0x6a2 & i238 | 0xfffff95d ^ i238) | ~(i210 | i238))
                                                    * -712));
                                            int i241 = (i239 & i240) + (i239 | i240);
                                            int i242 = 0xfffff95d | i210;
                                            int i243 = -(-((~(i242 & i238 | i242 ^ i238)
                                                    | ~(i238 ^ 0x6a2 | i238 & 0x6a2 | digestedLongs)) * -712));
                                            int i244 = (i241 & i243) + (i243 | i241);
                                            int i245 = ~(i238 & i210 | i210 ^ i238);
                                            int i246 = (i245 & ~0x6a2 | 0xfffff95d ^ i245) * 712;
                                            int i247 = -(ViewConfiguration.getEdgeSlop() >> 16);
                                            Object[] os38 = new Object[1];
                                            decryptChars(i237, ((i244 | i246) << 1) - (i246 ^ i244),
                                                    (char) (((i247 | 0x1140) << 1) - (i247 ^ 0x1140)), os38);
                                            ss11[5] = (String) os38[0];
                                            int i248 = ViewConfiguration.getScrollBarFadeDuration() >> 16;
                                            int lastIndexOf2 = TextUtils.lastIndexOf("", '0', 0);
                                            int i249 = ViewConfiguration.getScrollDefaultDelay() >> 16;
                                            int i250 = ~i249;
                                            int i251 = ~(i250 ^ i210 | i250 & i210);
                                            int i252 = ~(i250 ^ digestedLongs | i250 & digestedLongs);
                                            int i253 = (i252 & 0xf8b9 | i252 ^ 0xf8b9) * -470 + ((i251 & 0xf8b9
                                                    | i251 ^ 0xf8b9) * -235 + (i249 * 236 - -29989983));
                                            int i254 = ~(i249 & ~0xf8b9 | 0xffff0746 ^ i249);
                                            int i255 = ~(i250 & 0xf8b9 | i250 ^ 0xf8b9 | digestedLongs);
                                            int i256 = -(-((i254 & i255 | i254 ^ i255) * 235));
                                            Object[] os39 = new Object[1];
                                            decryptChars((i248 & 0xc) + (i248 | 0xc),
                                                    (lastIndexOf2 & 0x6c9) + (lastIndexOf2 | 0x6c9),
                                                    (char) ((i253 & i256) + (i256 | i253)), os39);
                                            ss11[6] = (String) os39[0];
                                            int i257 = -(-View.getDefaultSize(0, 0));
                                            int i258 = 1748 - (android.os.Process.myPid() >> 22);
                                            long zoomControlsTimeout2 = ViewConfiguration.getZoomControlsTimeout();
                                            char c27 = (char) (0 - ~-(zoomControlsTimeout2 < 0L ? -1
                                                    : zoomControlsTimeout2 == 0L ? 0 : 1));
                                            Object[] os40 = new Object[1];
                                            decryptChars((i257 & 0xd) + (i257 | 0xd), i258, c27, os40);
                                            ss11[7] = (String) os40[0];
                                            int i259 = -(-Color.argb(0, 0, 0, 0));
                                            int i260 = (KeyEvent.getMaxKeyCode() >> 16) + 1761;
                                            char c28 = (char) (ViewConfiguration.getTapTimeout() >> 16);
                                            Object[] os41 = new Object[1];
                                            decryptChars((i259 ^ 0x16) + ((i259 & 0x16) << 1), i260, c28, os41);
                                            ss11[8] = (String) os41[0];
                                            int i261 = 30 - ~-TextUtils.getCapsMode("", 0, 0);
                                            long packedPositionForGroup3 = ExpandableListView.getPackedPositionForGroup(0);
                                            int i262 = -(packedPositionForGroup3 < 0L ? -1
                                                    : packedPositionForGroup3 == 0L ? 0 : 1);
                                            int i263 = -View.MeasureSpec.getMode(0);
                                            Object[] os42 = new Object[1];
                                            decryptChars(i261, (i262 & 0x6f7) + (i262 | 0x6f7),
                                                    (char) ((i263 ^ 0x5638) + ((i263 & 0x5638) << 1)), os42);
                                            ss11[9] = (String) os42[0];
                                            int i264 = TextUtils.getOffsetBefore("", 0) + 12;
                                            int i265 = -TextUtils.indexOf("", '0', 0, 0);
                                            long currentThreadTimeMillis3 = SystemClock.currentThreadTimeMillis();
                                            char c29 = (char) (1 - (currentThreadTimeMillis3 < -1L ? -1
                                                    : currentThreadTimeMillis3 == -1L ? 0 : 1));
                                            Object[] os43 = new Object[1];
                                            decryptChars(i264, (i265 & 0x715) + (i265 | 0x715), c29, os43);
                                            ss11[10] = (String) os43[0];
                                            int i266 = -TextUtils.indexOf("", "", 0);
                                            float complexToFloat1 = TypedValue.complexToFloat(0);
                                            int i267 = -(-(complexToFloat1 > 0.0F ? 1 : complexToFloat1 == 0.0F ? 0 : -1));
                                            char c30 = (char) TextUtils.getOffsetAfter("", 0);
                                            Object[] os44 = new Object[1];
                                            decryptChars(((i266 | 0xc) << 1) - (i266 ^ 0xc), (i267 & 0x722) + (i267 | 0x722), c30,
                                                    os44);
                                            ss11[11] = (String) os44[0];
                                            float length2 = PointF.length(0.0F, 0.0F);
                                            int i268 = -(length2 > 0.0F ? 1 : length2 == 0.0F ? 0 : -1);
                                            int i269 = i268 * -494;
                                            int i270 = ~(i268 ^ 0xc | i268 & 0xc) * -495
                                                    + ((i269 & ~0x1727) + (i269 | 0xffffe8d8));
                                            int i271 = i268 ^ i210 | i268 & i210;
                                            int i272 = -(-(i271 * 495));
                                            int i273 = ~i268;
                                            int i274 = ~(i273 & ~0xc | i273 ^ 0xfffffff3);
                                            int i275 = ~i271;
                                            int i276 = -(-(ViewConfiguration.getFadingEdgeLength() >> 16));
                                            int bitsPerPixel = ImageFormat.getBitsPerPixel(0);
                                            Object[] os45 = new Object[1];
                                            decryptChars((i274 & i275 | i274 ^ i275) * 495 + ((i270 ^ i272) + ((i270 & i272) << 1)),
                                                    (i276 & 0x72e) + (i276 | 0x72e),
                                                    (char) ((bitsPerPixel ^ 0xc7f) + ((bitsPerPixel & 0xc7f) << 1)),
                                                    os45);
                                            ss11[12] = (String) os45[0];
                                            int i277 = ViewConfiguration.getScrollDefaultDelay() >> 16;
                                            int i278 = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1850;
                                            float maxVolume4 = AudioTrack.getMaxVolume();
                                            char c31 = (char) ((maxVolume4 > 0.0F ? 1 : maxVolume4 == 0.0F ? 0 : -1) - 1);
                                            Object[] os46 = new Object[1];
                                            decryptChars((i277 & 0xc) + (i277 | 0xc), i278, c31, os46);
                                            ss11[13] = (String) os46[0];
                                            float minVolume = AudioTrack.getMinVolume();
                                            int i279 = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 12;
                                            int i280 = -(ViewConfiguration.getPressedStateDuration() >> 16);
                                            char c32 = (char) (11789
                                                    - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                                            Object[] os47 = new Object[1];
                                            decryptChars(i279, ((i280 | 0x746) << 1) - (i280 ^ 0x746), c32, os47);
                                            ss11[14] = (String) os47[0];
                                            int i281 = TextUtils.getOffsetBefore("", 0) + 14;
                                            char mirror = AndroidCharacter.getMirror('0');
                                            long globalActionKeyTimeout4 = ViewConfiguration.getGlobalActionKeyTimeout();
                                            int i282 = -(globalActionKeyTimeout4 < 0L ? -1
                                                    : globalActionKeyTimeout4 == 0L ? 0 : 1);
                                            Object[] os48 = new Object[1];
                                            decryptChars(i281, (mirror ^ 0x722) + ((mirror & 0x722) << 1),
                                                    (char) (((i282 | 1) << 1) - (i282 ^ 1)), os48);
                                            ss11[15] = (String) os48[0];
                                            int i283 = -TextUtils.lastIndexOf("", '0');
                                            int i284 = android.os.Process.myTid() >> 22;
                                            float complexToFraction1 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                            char c33 = (char) (complexToFraction1 > 0.0F ? 1
                                                    : complexToFraction1 == 0.0F ? 0 : -1);
                                            Object[] os49 = new Object[1];
                                            decryptChars((i283 & 0xb) + (i283 | 0xb), (i284 & 0x760) + (i284 | 0x760), c33, os49);
                                            ss11[16] = (String) os49[0];
                                            int i285 = -(ViewConfiguration.getPressedStateDuration() >> 16);
                                            int i286 = (i285 ^ 0x18) + ((i285 & 0x18) << 1);
                                            int i287 = -(-TextUtils.indexOf("", ""));
                                            int i288 = (i287 & 0x76c) + (i287 | 0x76c);
                                            int i289 = ViewConfiguration.getMaximumFlingVelocity() >> 16;
                                            int i290 = i289 * 253;
                                            int i291 = ~i289;
                                            int i292 = ~(i291 & ~0x1fcd | i291 ^ 0xffffe032)
                                                    | ~(0xffffe032 ^ i210 | ~0x1fcd & i210);
                                            int i293 = i289 ^ 0x1fcd | i289 & 0x1fcd;
                                            int i294 = ~(i293 ^ digestedLongs | i293 & digestedLongs);
                                            int i295 = (i292 & i294 | i292 ^ i294) * -252
                                                    + ((i290 ^ 0x1f6d99) + ((i290 & 0x1f6d99) << 1));
                                            int i296 = i293 * -252;
                                            int i297 = (i295 & i296) + (i295 | i296);
                                            int i298 = ~(0xffffe032 | i210 | i289);
                                            int i299 = i289 | 0x1fcd;
                                            int i300 = ~(i299 & digestedLongs | i299 ^ digestedLongs);
                                            int i301 = -(-((i300 & i298 | i298 ^ i300) * 252));
                                            Object[] os50 = new Object[1];
                                            decryptChars(i286, i288, (char) ((i297 & i301) + (i301 | i297)), os50);
                                            ss11[17] = (String) os50[0];
                                            int i302 = 28 - ~TextUtils.lastIndexOf("", '0');
                                            int i303 = 1923 - ~-(ViewConfiguration.getScrollBarSize() >> 8);
                                            int i304 = -(-View.resolveSizeAndState(0, 0, 0));
                                            Object[] os51 = new Object[1];
                                            decryptChars(i302, i303, (char) ((i304 ^ 0x6891) + ((i304 & 0x6891) << 1)), os51);
                                            ss11[18] = (String) os51[0];
                                            String[] ss12 = ss11;
                                            int i305 = 0;
                                            int i306;
                                            while (true) {
                                                if (i305 >= 19) {
                                                    // -1 marks "no match". It is the only index for
                                                    // which ~i306 is 0.
                                                    i306 = -1;
                                                    break;
                                                }
                                                String s15 = ss12[i305];
                                                long longValue5;
                                                try {
                                                    Object[] os52 = {s15};
                                                    Object o2 = ReflectionCache.lookup(101509299);
                                                    if (o2 == null) {
                                                        int i307 = 4082 - View.MeasureSpec.getMode(0);
                                                        float length3 = PointF.length(0.0F, 0.0F);
                                                        int i308 = (length3 > 0.0F ? 1 : length3 == 0.0F ? 0 : -1) + 52;
                                                        char c34 = (char) KeyEvent.keyCodeFromString("");
                                                        Object[] os53 = new Object[1];
                                                        decodeTable((byte) 1, 0, os53);
                                                        o2 = ReflectionCache.resolve(i307, i308, c34, 1099825225, (String) os53[0],
                                                                new Class[]{String.class});
                                                    }
                                                    longValue5 = (Long) ((Method) o2).invoke(null, os52);
                                                } catch (Throwable e2) {
                                                    e = e2;
                                                    break l3;
                                                }
                                                long l11 = ~longValue5;
                                                long l12 = 0xad6b420L | l11;
                                                long j5 = CommonHelpers.mixLongs(765L,
                                                        ~(0xad6b420L | l10) | ~(l11 | l6 | 0xfffffffff5294bdfL),
                                                        1530L * (~l12 | ~(0xad6b420L | l6)) + ((~(l12 | l6)
                                                        | ~(0xad6b420L | longValue5 | l10)
                                                        | ~(l11 | 0xfffffffff5294bdfL | l10)) * 765L
                                                        + (-764L * longValue5 + 278037911833L)), -1931498287L);
                                                int myUid = android.os.Process.myUid();
                                                int i307 = (int) (j5 >> 32) & (~(myUid | 0x94561b84) | 0x15ff8ed0) * 318
                                                        + ((~(0x6ba9e47b | myUid) | 0x80001104) * -318 + ((~(0x95ff9fd4
                                                        | myUid) | ~(~myUid | 0xeba9f57f)) * -318 + 1160584514));
                                                int i308 = (int) j5 & (~(0xae423fb3 | digestedLongs) | 0x5095c008
                                                        | ~(0x59bfea4d | i210)) * 988 + ((~(0xfed7ffbb | i210)
                                                        | ~(0x59bfea4d | digestedLongs)) * 988 - 1833973235);
                                                int i309;
                                                // Zero from the first mixed test lets the name go on
                                                // to the equality test. A non-zero result ends the
                                                // search at this index.
                                                if ((i307 & i308 | i307 ^ i308) == 0) {
                                                    int i310 = 12 - ~-TextUtils.indexOf("", '0', 0, 0);
                                                    int i311 = -(-KeyEvent.normalizeMetaState(0));
                                                    char c34 = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                                                    Object[] os52 = new Object[1];
                                                    decryptChars(i310, ((i311 | 0x752) << 1) - (i311 ^ 0x752), c34, os52);
                                                    // A name that differs from the decoded reference
                                                    // string is skipped.
                                                    if (!s15.equals((String) os52[0])) {
                                                        i309 = i305;
                                                        i305 = i309 + 1;
                                                        continue;
                                                    }
                                                    int i312 = branchStep + 33;
                                                    branchState = i312 % 128;
                                                    // The two arms use the same lookup key but different
                                                    // mixing. In both, a zero result moves on to the
                                                    // next name.
                                                    if (i312 % 2 != 0) {
                                                        long longValue6;
                                                        try {
                                                            Object[] os53 = {s15};
                                                            Object o2 = ReflectionCache.lookup(1683155349);
                                                            if (o2 == null) {
                                                                int i313 = 4082 - View.MeasureSpec.makeMeasureSpec(0, 0);
                                                                int i314 = 52 - TextUtils.getOffsetBefore("", 0);
                                                                char c35 = (char) (ViewConfiguration.getMinimumFlingVelocity()
                                                                        >> 16);
                                                                Object[] os54 = new Object[1];
                                                                decodeTable((byte) 1, 1, os54);
                                                                o2 = ReflectionCache.resolve(i313, i314, c35, 600834415,
                                                                        (String) os54[0], new Class[]{String.class});
                                                            }
                                                            longValue6 = (Long) ((Method) o2).invoke(null, os53);
                                                        } catch (Throwable e2) {
                                                            e = e2;
                                                            break l3;
                                                        }
                                                        int i313 = (int) Runtime.getRuntime().totalMemory();
                                                        i309 = i305;
                                                        long l13 = longValue6;
                                                        long l14 = i313;
                                                        long l15 = ~l14;
                                                        long j6 = CommonHelpers.mixLongs(220L, 0x23b4920L | l13 | l14,
                                                                (0x23b4920L | ~(l15 | l13)) * -440L + (220L
                                                                * (~(0xfffffffffdc4b6dfL | ~longValue6)
                                                                | ~(l15 | 0x23b4920L | l13))
                                                                + (-219L * longValue6 + 8274190496L)), 61116855L);
                                                        int i314 = (int) (j6 >> 32) & (~(0x9370153 | digestedLongs) | 0x5ee156fe)
                                                                * 376 + ((~(0xf6c8feac | i210) | 0x1160101) * -376
                                                                + ((0x57d657ad | digestedLongs) * 376 - 2088991750));
                                                        int i315 = ~(0x69f3652d | digestedLongs);
                                                        int i316 = (int) j6 & (i315 | ~(0xfffefffb | i210)) * 502
                                                                + ((~(0xbf9cbad3 | i210) | 0x40624528 | i315) * -502
                                                                - 351713595);
                                                        if ((i316 & i314 | i314 ^ i316) == 0) {
                                                            i305 = i309 + 1;
                                                            continue;
                                                        }
                                                    } else {
                                                        i309 = i305;
                                                        long longValue6;
                                                        try {
                                                            Object[] os53 = {s15};
                                                            Object o2 = ReflectionCache.lookup(1683155349);
                                                            if (o2 == null) {
                                                                int i313 = KeyEvent.normalizeMetaState(0) + 4082;
                                                                int i314 = 51
                                                                        - ExpandableListView.getPackedPositionChild(0L);
                                                                char c35 = (char) View.resolveSizeAndState(0, 0, 0);
                                                                Object[] os54 = new Object[1];
                                                                decodeTable((byte) 1, 1, os54);
                                                                o2 = ReflectionCache.resolve(i313, i314, c35, 600834415,
                                                                        (String) os54[0], new Class[]{String.class});
                                                            }
                                                            longValue6 = (Long) ((Method) o2).invoke(null, os53);
                                                        } catch (Throwable e2) {
                                                            e = e2;
                                                            break l3;
                                                        }
                                                        int i313 = (int) SystemClock.uptimeMillis();
                                                        long l13 = ~longValue6;
                                                        long l14 = i313;
                                                        long j6 = CommonHelpers.mixLongs(501L, ~(0x45f1a5adL | ~l14 | longValue6),
                                                                1002L * ~(0x45f1a5adL | l13) + ((~(l13
                                                                | 0xffffffffba0e5a52L)
                                                                | ~(0x45f1a5adL | longValue6 | l14)) * 501L
                                                                + (-500L * longValue6 + 586732247000L)), 1272021125L);
                                                        int i314 = (int) (j6 >> 32) & GeneralUtils.mixInts(~(0xc027a8bc | i210)
                                                                | 0x15d05643 | ~(0xea2e0198 | i210), 184,
                                                                (~(0xd5f7feff | i210) | ~(0xfffe57db | i210)) * -184
                                                                - 1019427974, -458255864);
                                                        int i315 = ~(0xff7ef6ee | digestedLongs);
                                                        int i316 = (int) j6 & ~(0xff7ef6ee | i210) * 476
                                                                + (i315 * 952 + ((0x15204080 | i315) * -476 + 39894201));
                                                        if ((i316 & i314 | i314 ^ i316) == 0) {
                                                            i305 = i309 + 1;
                                                            continue;
                                                        }
                                                    }
                                                } else {
                                                    i309 = i305;
                                                }
                                                // Index of the name that ended the search.
                                                i306 = i309;
                                                break;
                                            }
                                            // With no match (i306 = -1) this yields digestedLongs
                                            // unchanged. Otherwise it yields (i306 + 130) ^
                                            // digestedLongs. For example, a stop at index 5 gives
                                            // digestedLongs ^ 135.
                                            int i307 = ~i306;
                                            int i308 = (i307 | -i307) >> 31;
                                            int i309 = ~i308 & digestedLongs;
                                            int i310 = ((i306 & 0x82) + (i306 | 0x82) ^ digestedLongs) & i308;
                                            // i210 holds ~digestedLongs on every path, so ~x &
                                            // digestedLongs | x & i210 is x ^ digestedLongs. An
                                            // i219 that already differs from the baseline is kept.
                                            int i311 = ~i219 & digestedLongs | i219 & i210;
                                            int i312 = -i311;
                                            int i313 = (i311 & i312 | i311 ^ i312) >> 31;
                                            i219 = i219 & i313 | (i310 & i309 | i309 ^ i310) & ~i313;
                                        }
                                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                        int i226 = -(-(convertQuartSecToDecDegrees > 0.0 ? 1
                                                : convertQuartSecToDecDegrees == 0.0 ? 0 : -1));
                                        long packedPositionForGroup3 = ExpandableListView.getPackedPositionForGroup(0);
                                        int i227 = packedPositionForGroup3 < 0L ? -1
                                                : packedPositionForGroup3 == 0L ? 0 : 1;
                                        int opaqueValue1 = OpaqueValues.next();
                                        int i228 = i227 * -711 - -1391776;
                                        int i229 = ~opaqueValue1;
                                        int i230 = -(-((~(0xfffff85f ^ i227 | ~0x7a0 & i227) | ~(i229 | i227)) * -712));
                                        int i231 = ((i228 | i230) << 1) - (i228 ^ i230);
                                        int i232 = (~(opaqueValue1 | (i227 ^ 0x7a0 | i227 & 0x7a0))
                                                | ~(~0x7a0 & i229 | 0xfffff85f ^ i229 | i227)) * -712;
                                        int i233 = ~(i227 & i229 | i229 ^ i227);
                                        char c24 = (char) (11037 - ~Color.red(0));
                                        String[] ss11 = new String[2];
                                        Object[] os33 = new Object[1];
                                        decryptChars((i226 ^ 0xd) + ((i226 & 0xd) << 1),
                                                ((i231 | i232) << 1) - (i232 ^ i231)
                                                - ~((i233 & ~0x7a0 | 0xfffff85f ^ i233) * 712) - 1, c24, os33);
                                        ss11[0] = (String) os33[0];
                                        int i234 = -(-(ViewConfiguration.getTapTimeout() >> 16));
                                        int i235 = -TextUtils.indexOf("", '0', 0);
                                        float scrollFriction1 = ViewConfiguration.getScrollFriction();
                                        char c25 = (char) ((scrollFriction1 > 0.0F ? 1
                                                : scrollFriction1 == 0.0F ? 0 : -1) - 1);
                                        Object[] os34 = new Object[1];
                                        decryptChars((i234 ^ 5) + ((i234 & 5) << 1), (i235 & 0x7ac) + (i235 | 0x7ac), c25, os34);
                                        ss11[1] = (String) os34[0];
                                        String[] ss12 = ss11;
                                        int i236 = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 15;
                                        float minVolume = AudioTrack.getMinVolume();
                                        int i237 = -(-(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                                        int i238 = -(-AndroidCharacter.getMirror('0'));
                                        String[] ss13 = new String[3];
                                        Object[] os35 = new Object[1];
                                        decryptChars(i236, (i237 ^ 0x7b2) + ((i237 & 0x7b2) << 1),
                                                (char) ((i238 & 0x6e83) + (i238 | 0x6e83)), os35);
                                        ss13[0] = (String) os35[0];
                                        int defaultSize = View.getDefaultSize(0, 0);
                                        int i239 = 1984 - android.os.Process.getGidForName("");
                                        int i240 = -(-View.MeasureSpec.getSize(0));
                                        Object[] os36 = new Object[1];
                                        decryptChars((defaultSize ^ 0x13) + ((defaultSize & 0x13) << 1), i239,
                                                (char) (((i240 | 0xb53) << 1) - (i240 ^ 0xb53)), os36);
                                        ss13[1] = (String) os36[0];
                                        int i241 = -(ViewConfiguration.getWindowTouchSlop() >> 8);
                                        int i242 = -View.getDefaultSize(0, 0);
                                        long elapsedRealtime1 = SystemClock.elapsedRealtime();
                                        int i243 = -(elapsedRealtime1 < 0L ? -1 : elapsedRealtime1 == 0L ? 0 : 1);
                                        Object[] os37 = new Object[1];
                                        decryptChars((i241 & 0xe) + (i241 | 0xe), (i242 ^ 0x7d4) + ((i242 & 0x7d4) << 1),
                                                (char) ((i243 & 0x3ab6) + (i243 | 0x3ab6)), os37);
                                        ss13[2] = (String) os37[0];
                                        String[] ss14 = ss13;
                                        int i244 = -(ViewConfiguration.getTouchSlop() >> 8);
                                        int i245 = ViewConfiguration.getLongPressTimeout() >> 16;
                                        char c26 = (char) ExpandableListView.getPackedPositionGroup(0L);
                                        String[] ss15 = new String[2];
                                        Object[] os38 = new Object[1];
                                        decryptChars((i244 & 0x15) + (i244 | 0x15), (i245 & 0x7e2) + (i245 | 0x7e2), c26, os38);
                                        ss15[0] = (String) os38[0];
                                        int i246 = android.os.Process.myPid() >> 22;
                                        int i247 = 2038 - ~-(-(ViewConfiguration.getScrollBarSize() >> 8));
                                        char c27 = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                        Object[] os39 = new Object[1];
                                        decryptChars((i246 & 0xa) + (i246 | 0xa), i247, c27, os39);
                                        ss15[1] = (String) os39[0];
                                        String[] ss16 = ss15;
                                        int i248 = -(ViewConfiguration.getPressedStateDuration() >> 16);
                                        int i249 = (i248 & 0xb) + (i248 | 0xb);
                                        int i250 = android.os.Process.myPid() >> 22;
                                        int opaqueValue2 = OpaqueValues.next();
                                        int i251 = i250 * 319;
                                        int i252 = ~i250;
                                        int i253 = ~(i252 & opaqueValue2 | i252 ^ opaqueValue2);
                                        int i254 = (i251 & ~0x9e93c) + (i251 | 0xfff616c3)
                                                - ~((i253 & ~0x801 | 0xfffff7fe ^ i253) * -318) - 1;
                                        int i255 = ~opaqueValue2;
                                        int i256 = i255 ^ i250 | i255 & i250;
                                        int i257 = -(-((~(~0x801 & opaqueValue2 | 0xfffff7fe ^ opaqueValue2)
                                                | ~(i256 & 0x801 | i256 ^ 0x801)) * 318));
                                        int i258 = (i254 ^ i257) + ((i257 & i254) << 1);
                                        int i259 = ~0x801 & i255 | 0xfffff7fe ^ i255;
                                        int i260 = i250 & 0x801 | i250 ^ 0x801;
                                        int i261 = -(-((~(i260 & opaqueValue2 | i260 ^ opaqueValue2)
                                                | ~(i259 & i250 | i259 ^ i250)) * 318));
                                        char c28 = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                        String[] ss17 = new String[2];
                                        Object[] os40 = new Object[1];
                                        decryptChars(i249, (i258 & i261) + (i261 | i258), c28, os40);
                                        ss17[0] = (String) os40[0];
                                        int i262 = -(ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                        long uptimeMillis3 = SystemClock.uptimeMillis();
                                        int i263 = 587 - ~(uptimeMillis3 < 0L ? -1 : uptimeMillis3 == 0L ? 0 : 1);
                                        char c29 = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                                        Object[] os41 = new Object[1];
                                        decryptChars((i262 & 6) + (i262 | 6), i263, c29, os41);
                                        ss17[1] = (String) os41[0];
                                        String[] ss18 = ss17;
                                        double convertQuartSecToDecDegrees1 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                        int i264 = -(-(convertQuartSecToDecDegrees1 > 0.0 ? 1
                                                : convertQuartSecToDecDegrees1 == 0.0 ? 0 : -1));
                                        int i265 = ViewConfiguration.getDoubleTapTimeout() >> 16;
                                        long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
                                        int i266 = -(zoomControlsTimeout1 < 0L ? -1 : zoomControlsTimeout1 == 0L ? 0 : 1);
                                        String[] ss19 = new String[2];
                                        Object[] os42 = new Object[1];
                                        decryptChars(((i264 | 0x1c) << 1) - (i264 ^ 0x1c), (i265 ^ 0x80c) + ((i265 & 0x80c) << 1),
                                                (char) ((i266 & 0xc57e) + (i266 | 0xc57e)), os42);
                                        ss19[0] = (String) os42[0];
                                        int i267 = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 10;
                                        int i268 = 2038 - ~-KeyEvent.normalizeMetaState(0);
                                        char c30 = (char) (0 - ~-(-TextUtils.indexOf("", '0', 0, 0)));
                                        Object[] os43 = new Object[1];
                                        decryptChars(i267, i268, c30, os43);
                                        ss19[1] = (String) os43[0];
                                        // Five groups. In each group, element 0 is a file path and
                                        // the rest are needles searched in that file's first
                                        // token.
                                        String[][] ss20 = {ss12, ss14, ss16, ss18, ss19};
                                        int i269 = 0;
                                        while (true) {
                                            int i270;
                                            int i271;
                                            l26: {
                                                if (i269 < 5) {
                                                    String[] ss21 = ss20[i269];
                                                    String s15 = ss21[0];
                                                    String[] ss22 = Arrays.copyOfRange(ss21, 1, ss21.length);
                                                    int length2 = ss22.length;
                                                    int i272 = 0;
                                                    while (i272 < length2) {
                                                        String s16 = ss22[i272];
                                                        // Running count of file/needle pairs tried across
                                                        // all groups. It starts at 0 because i10 starts at
                                                        // -1, and the code for a hit is derived from it.
                                                        int i273 = i10 + 1;
                                                        // The file is reopened for every needle of its
                                                        // group. A missing or unreadable file just moves to
                                                        // the next needle.
                                                        File file2 = new File(s15);
                                                        int i274;
                                                        String[] ss23;
                                                        l27: {
                                                            l28: {
                                                                l29: {
                                                                    if (file2.exists() && file2.isFile()) {
                                                                        Scanner scanner;
                                                                        int i275;
                                                                        int i276;
                                                                        try {
                                                                            FileInputStream stream = new FileInputStream(file2);
                                                                            scanner = new Scanner(stream);
                                                                            int i277 = -TextUtils.getCapsMode("", 0, 0);
                                                                            i275 = ((i277 | 2) << 1) - (i277 ^ 2);
                                                                            int i278 = -(-android.os.Process.getGidForName(""));
                                                                            i270 = i219;
                                                                            i276 = (i278 & 0x173) + (i278 | 0x173);
                                                                        } catch (IOException e2) {
                                                                            // A failure to open the file is treated as a miss
                                                                            // for this needle.
                                                                            break l29;
                                                                        }
                                                                        char c31;
                                                                        try {
                                                                            if (false) {
                                                                                throw (IOException) null;
                                                                            }
                                                                            c31 = (char) ((android.os.Process.getThreadPriority(0)
                                                                                    + 20 >> 6) + 63348);
                                                                            i274 = i269;
                                                                            ss23 = ss22;
                                                                        } catch (IOException e2) {
                                                                            break l28;
                                                                        }
                                                                        try {
                                                                            if (false) {
                                                                                throw (IOException) null;
                                                                            }
                                                                            Object[] os44 = new Object[1];
                                                                            decryptChars(i275, i276, c31, os44);
                                                                            // Only the first token up to the decoded delimiter
                                                                            // is compared.
                                                                            Scanner scanner1 = scanner.useDelimiter((String) os44[0]);
                                                                            String s17 = scanner1.hasNext()
                                                                                    ? scanner1.next() : "";
                                                                            scanner1.close();
                                                                            // No match: try the next needle of this group.
                                                                            if (!s17.contains(s16)) {
                                                                                break l27;
                                                                            }
                                                                        } catch (IOException e2) {
                                                                            break l27;
                                                                        }
                                                                        int d = branchStep;
                                                                        branchState = ((d & 0x1b) + (d | 0x1b)) % 128;
                                                                        int opaqueValue3 = OpaqueValues.next();
                                                                        int i277 = ~i273;
                                                                        int i278 = (i277 | 0xaa) * 983
                                                                                + (-334051 - ~-(-(i273 * 984)));
                                                                        int i279 = ~opaqueValue3;
                                                                        int i280 = ~(i277 & i279 | i277 ^ i279);
                                                                        int i281 = -(-((i280 & ~0xaa | 0xffffff55 ^ i280)
                                                                                * -983));
                                                                        int i282 = (i278 & i281) + (i281 | i278);
                                                                        int i283 = ~(i279 & ~0xaa | 0xffffff55 ^ i279);
                                                                        int i284 = ~(0xffffff55 | i273);
                                                                        int i285 = (i283 & i284 | i283 ^ i284) * 983;
                                                                        int i286 = (i282 ^ i285) + ((i285 & i282) << 1);
                                                                        // ~(a & b) & (a | b) is a ^ b, so the code is i286 ^
                                                                        // digestedLongs. The first matching pair ends all
                                                                        // five groups.
                                                                        i271 = ~(digestedLongs & i286) & (i286 | digestedLongs);
                                                                        break l26;
                                                                    }
                                                                }
                                                                // Reached after an open failure. i219 is carried
                                                                // forward unchanged.
                                                                i270 = i219;
                                                            }
                                                            i274 = i269;
                                                            ss23 = ss22;
                                                        }
                                                        i272 = ((i272 | 1) << 1) - (i272 ^ 1);
                                                        i219 = i270;
                                                        ss22 = ss23;
                                                        i10 = i273;
                                                        i269 = i274;
                                                    }
                                                    i269++;
                                                    continue;
                                                }
                                                // All groups were searched without a match.
                                                i270 = i219;
                                                i271 = i3;
                                            }
                                            // Merge: i270 stands if it already differs from the
                                            // baseline, otherwise i271.
                                            int i272 = ~(digestedLongs & i270) & (digestedLongs | i270);
                                            int i273 = -i272;
                                            int i274 = (i272 & i273 | i272 ^ i273) >> 31;
                                            int i275 = i271 & ~i274;
                                            int i276 = i270 & i274;
                                            int i277 = i275 ^ i276 | i275 & i276;
                                            int i278;
                                            // Unlike the other lookups, any Exception in this
                                            // block, including one from decryptChars or the
                                            // unwrapped cause of an invocation failure, becomes
                                            // the code digestedLongs ^ 0x97 instead of aborting
                                            // the call. An Error still propagates.
                                            l30: {
                                                long longValue5;
                                                try {
                                                    int i279 = 12 - ~TextUtils.getTrimmedLength("");
                                                    int i280 = -Color.rgb(0, 0, 0);
                                                    long globalActionKeyTimeout4 = ViewConfiguration.getGlobalActionKeyTimeout();
                                                    int i281 = -(-(globalActionKeyTimeout4 < 0L ? -1
                                                            : globalActionKeyTimeout4 == 0L ? 0 : 1));
                                                    Object[] os44 = new Object[1];
                                                    decryptChars(i279, (i280 ^ 0xff000828) + ((i280 & ~0xfff7d7) << 1),
                                                            (char) (~i281 + (i281 << 1)), os44);
                                                    String s15 = (String) os44[0];
                                                    int i282 = -(-AndroidCharacter.getMirror('0'));
                                                    int i283 = ((i282 | 0xffffffd8) << 1) - (i282 ^ 0xffffffd8);
                                                    int i284 = ViewConfiguration.getJumpTapTimeout() >> 16;
                                                    int opaqueValue3 = OpaqueValues.next();
                                                    int i285 = i284 * 491;
                                                    int i286 = ~i284;
                                                    int i287 = i286 ^ 0xfffff7ca | i286 & ~0x835;
                                                    int i288 = ~opaqueValue3;
                                                    int i289 = ~(i284 & ~0x835 | 0xfffff7ca ^ i284);
                                                    int i290 = ~(opaqueValue3 | 0xfffff7ca);
                                                    int i291 = (i289 & i290 | i289 ^ i290) * 490 + ((i287 & i288
                                                            | i287 ^ i288) * -490
                                                            + ((i285 ^ 0xfff052c3) + ((i285 & ~0xfad3c) << 1)));
                                                    int i292 = -(-(i286 * 490));
                                                    char c31 = (char) View.MeasureSpec.getMode(0);
                                                    Object[] os45 = new Object[1];
                                                    decryptChars(i283, (i291 & i292) + (i291 | i292), c31, os45);
                                                    String s16 = (String) os45[0];
                                                    try {
                                                        Object[] os46 = new Object[2];
                                                        os46[1] = s16;
                                                        os46[0] = s15;
                                                        Object[] os47 = os46;
                                                        Object o2 = ReflectionCache.lookup(-2110951010);
                                                        if (o2 == null) {
                                                            int i293 = 4445
                                                                    - ExpandableListView.getPackedPositionType(0L);
                                                            int i294 = 52 - View.MeasureSpec.makeMeasureSpec(0, 0);
                                                            char c32 = (char) (Color.rgb(0, 0, 0) + 16777216);
                                                            Object[] os48 = new Object[1];
                                                            decodeTable((byte) 1, 0, os48);
                                                            o2 = ReflectionCache.resolve(i293, i294, c32, -978347676, (String) os48[0],
                                                                    new Class[]{String.class, String.class});
                                                        }
                                                        longValue5 = (Long) ((Method) o2).invoke(null, os47);
                                                    } catch (Throwable e2) {
                                                        // Unwraps the callee's own exception, so the catch
                                                        // below sees its real type.
                                                        Throwable cause = e2.getCause();
                                                        if (cause != null) {
                                                            throw cause;
                                                        }
                                                        throw e2;
                                                    }
                                                } catch (Exception e2) {
                                                    i278 = digestedLongs ^ 0x97;
                                                    break l30;
                                                }
                                                long l11 = ~longValue5;
                                                long j5 = CommonHelpers.mixLongs(45L,
                                                        ~(0xffffffffbf1f38aeL | l10) | l11 | ~(l6 | 0x40e0c751L),
                                                        -45L * (~(longValue5 | 0x40e0c751L) | ~(l11 | l10)) + (-90L
                                                        * (~(l11 | l6) | 0x40e0c751L)
                                                        + (46L * longValue5 + 50069753998L)), 148148814L);
                                                int i279 = ~(0xe6ec8667 | i210);
                                                int i280 = 0xf48e93d5 | i210;
                                                // A non-zero result gives digestedLongs ^ 0x96. Zero
                                                // leaves the baseline.
                                                i278 = ((int) (j5 >> 32) & (i279 | 0x66ac8643) * 970
                                                        + ((0x80400024 | i279) * -970 + 1047929908) | (int) j5
                                                        & (~i280 | 0xb4861280) * 495 + (i280 * 495 - 1692932412)) != 0
                                                        ? digestedLongs & ~0x96 | i210 & 0x96 : i3;
                                            }
                                            // Merge with i210 = ~digestedLongs: i277 stands if it
                                            // already differs, otherwise i278.
                                            int i279 = ~i277 & digestedLongs | i277 & i210;
                                            int i280 = (i279 | -i279) >> 31;
                                            int i281 = i278 & ~i280;
                                            int i282 = i277 & i280;
                                            int i283 = i281 & i282 | i281 ^ i282;
                                            int i284 = 47 - TextUtils.getCapsMode("", 0, 0);
                                            float length2 = PointF.length(0.0F, 0.0F);
                                            int i285 = -(length2 > 0.0F ? 1 : length2 == 0.0F ? 0 : -1);
                                            char c31 = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                            Object[] os44 = new Object[1];
                                            decryptChars(i284, (i285 & 0x83d) + (i285 | 0x83d), c31, os44);
                                            String s15 = (String) os44[0];
                                            long longValue5;
                                            try {
                                                Object[] os45 = {s15};
                                                Object o2 = ReflectionCache.lookup(101509299);
                                                if (o2 == null) {
                                                    int i286 = TextUtils.lastIndexOf("", '0') + 4083;
                                                    int i287 = TextUtils.indexOf("", '0') + 53;
                                                    char c32 = (char) View.MeasureSpec.getSize(0);
                                                    Object[] os46 = new Object[1];
                                                    decodeTable((byte) 1, 0, os46);
                                                    o2 = ReflectionCache.resolve(i286, i287, c32, 1099825225, (String) os46[0],
                                                            new Class[]{String.class});
                                                }
                                                longValue5 = (Long) ((Method) o2).invoke(null, os45);
                                            } catch (Throwable e2) {
                                                e = e2;
                                                break l3;
                                            }
                                            long j5 = CommonHelpers.mixLongs(301L, ~(l6 | longValue5),
                                                    -301L * (~(~longValue5 | 0x4bd4bec7L) | ~(0x4bd4bec7L | l10)
                                                    | ~(l6 | 0xffffffffb42b4138L | longValue5)) + (-602L
                                                    * (~(0x4bd4bec7L | l6) | longValue5)
                                                    + (603L * longValue5 + -384214568944L)), -841107592L);
                                            int i286 = (int) (j5 >> 32) & (~(0xaa6d83c6 | i210) | 0x54c32e1b) * 305
                                                    + ((~(0xaa6d83c6 | digestedLongs) | 0x54822c19) * 305 + 1704617878);
                                            int i287 = (int) j5 & (~(0xa3b6a97f | i210) | 0x4c085280 | ~(0x5e4d57d5 | digestedLongs))
                                                    * 676 + ((~(0x4e0c53d5 | i210) | 0x10410400) * 676
                                                    + ((0xefbefbff | digestedLongs) * -676 + 289054409));
                                            // Both masked halves are ORed and scaled by 263. A
                                            // result of 0 leaves the baseline below.
                                            int i288 = (i287 & i286 | i286 ^ i287) * 263;
                                            // Last merge: i283 stands if it already differs from
                                            // the baseline, otherwise (i288 ^ digestedLongs). The
                                            // result becomes slot [2].
                                            int i289 = ~(digestedLongs & i283) & (digestedLongs | i283);
                                            int i290 = (i289 | -i289) >> 31;
                                            int i291 = (i288 | digestedLongs) & ~(digestedLongs & i288) & ~i290;
                                            int i292 = i283 & i290;
                                            i207 = i292 & i291 | i291 ^ i292;
                                            // Leaves the five-group loop and goes on to build the
                                            // result.
                                            break;
                                        }
                                    } else {
                                        // Section skipped: slot [1] is null.
                                        i210 = i33;
                                        ss10 = null;
                                    }
                                    // Slots: [0] and [2] and [3] are one-element int arrays, [1]
                                    // is the String array or null.
                                    Object[] os30 = new Object[4];
                                    int[] is = new int[1];
                                    os30[0] = is;
                                    int[] is1 = new int[1];
                                    os30[2] = is1;
                                    int[] is2 = new int[1];
                                    os30[3] = is2;
                                    int i211 = ~i207 & digestedLongs | i210 & i207;
                                    // >> binds tighter than &, so this is 16 when the final check
                                    // value differs from digestedLongs and 0 otherwise.
                                    int i212 = (i211 | -i211) >> 31 & 0x10;
                                    is[0] = digestedLongs;
                                    is1[0] = i207;
                                    os30[1] = ss10;
                                    // Depends on digestedLongs alone.
                                    int i213 = (digestedLongs | 0xff9fffff) * 465 + ((0xfe0cdff5 | ~(0xdd9726cf | digestedLongs)) * 930
                                            + ((~(digestedLongs | 0xfe0cdff5) | 0xdd9726cf) * -465 - 1254252309));
                                    int i214 = -(-((i213 ^ i212) + ((i213 & i212) << 1)));
                                    // digestedStrings plus i214, with ordinary 32-bit wraparound
                                    // on overflow.
                                    int i215 = (digestedStrings ^ i214) + ((digestedStrings & i214) << 1);
                                    // Three xorshift steps: x ^= x << 13, x ^= x >>> 17, x ^= x <<
                                    // 5. For example, x = 1 gives 8193, then 8193, then 270369. An
                                    // input of 0 stays 0.
                                    int i216 = i215 << 13;
                                    int i217 = i216 & ~i215 | ~i216 & i215;
                                    int i218 = i217 >>> 17;
                                    int i219 = ~i217 & i218 | ~i218 & i217;
                                    is2[0] = i219 ^ i219 << 5;
                                    return os30;
                                }
                            }
                        }
                    }
                }
                // Rethrows the callee's own exception when the failure wraps one, otherwise the
                // failure itself.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw keyword here only satisfies the compiler, and
            // the original checked exception escapes undeclared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Each call replaces the array. References taken earlier keep the old contents.
     */
    public static void initFirstTable() {
        firstTable = new byte[]{23, -7, 110, 80, -6, 5, -3};
    }

    /**
     * Each call replaces the array. References taken earlier keep the old contents.
     */
    public static void initSecondTable() {
        secondTable = new byte[]{68, 125, 62, -25};
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is, without
        // wrapping.
        throw (T) thrown;
    }
}
