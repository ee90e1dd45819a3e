/*
 * Turns packed numbers into strings by three routes that share the static tables and counters
 * declared here. buildStringFromBytes and fillStringSlot run plain byte arithmetic over keyData
 * and dataTable. decodeBlocks and decodeChars work block by block or char by char. Each step calls
 * a static method that MethodCache.lookup returns by integer id, or that MethodCache.resolve
 * returns from a name, parameter types and three computed ints when lookup gives null; the method
 * is then invoked reflectively. Results go back through slot 0 of a caller-supplied array.
 * Failures are unwrapped and passed to rethrow.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import java.lang.reflect.Method;

// Static tables and string decoders. initTableA() and initTableB() are declared elsewhere in this class.
public abstract class ReflectionProbe {
    /**
     * Byte table read by fillStringSlot from index 7 - start*3 upward; whether it is null decides
     * which start branch that method takes.
     */
    public static final byte[] dataTable = null;
    public static final int baseOffset;
    /**
     * Key bytes that buildStringFromBytes subtracts one by one; when null, that method also takes
     * the output length off its start value.
     */
    public static final byte[] keyData;
    /**
     * Both reflective decoders copy this into offsetSeed and pass offsetSeed - 2 as both offset
     * and base to buildStringFromBytes; with the 0 assigned below that is -2, which gives a 7-byte
     * name.
     */
    public static final int keyOffset;
    /**
     * Rewritten as (lastRotation + n) % 128 at several steps, so the values set there lie in
     * 0..127.
     */
    public static int rotationBase;
    /**
     * Its parity, plus a fixed addend, picks between the two branches in each round or char loop;
     * decodeChars sets it to (rotationBase + 19) % 128 after each char of its second pass.
     */
    public static int lastRotation;
    public static int errorCount;
    public static int blockCount;
    /**
     * Source of the round keys in decodeBlocks, which reads indices 0 through 17, so it needs at
     * least 18 entries.
     */
    public static final int[] intPool;
    /**
     * Source chars for decodeChars, read at offset + index or offset - index depending on branch
     * parity.
     */
    public static final char[] charPool;
    /**
     * Passed unchanged as the third argument to the per-char key method in decodeChars.
     */
    public static final long keyMask;

    static {
        baseOffset = 0;
        keyData = null;
        keyOffset = 0;
        // initTableB runs after baseOffset, keyData and keyOffset are assigned, and initTableA
        // after the rotation counters, so each sees those values instead of defaults.
        initTableB();
        rotationBase = 0;
        lastRotation = 1;
        initTableA();
        errorCount = 0;
        blockCount = 1;
        // intPool and charPool are assigned after both init calls, so those calls still see them
        // as null.
        intPool = new int[]{};
        charPool = new char[]{};
        keyMask = 129942624559305257L;
    }

    // Decodes a string by subtracting successive key bytes from a running value.
    public static String buildStringFromBytes(byte offset, int base, short len) {
        // Start value is 103 - len; len 1 gives 102, len -2 gives 105.
        int value = 103 - len;
        int length = 1 - offset * 3;
        // Key position is 3 - base*4 and is incremented before use, so base -2 gives 11 and the
        // first key byte read is key[12].
        int index = 3 - base * 4;
        byte[] out = new byte[length];
        byte[] key = keyData;
        int pos;
        // With no key the start value also drops by the length: len 1 and offset -2 give 102 - 7 =
        // 95 as the first byte.
        if (key == null) {
            pos = 0;
            value += -length;
        } else {
            pos = 0;
        }
        while (true) {
            index++;
            // Each byte is stored before the next subtraction, so byte 0 is the start value and
            // byte k is that value minus the first k key bytes.
            out[pos] = (byte) value;
            if (++pos == length) {
                // The hibyte constructor with 0 turns each byte b into the char b & 0xFF, so every
                // char lies in 0..255.
                return new String(out, 0);
            }
            value += -key[index];
        }
    }

    // Decodes a string from the data table and stores it in the first slot.
    public static void fillStringSlot(short start, byte base, byte count, Object[] slots) {
        // The output has count*3 + 1 bytes: count 1 gives 4, count 0 gives 1 with no table read.
        int last = count * 3;
        // 7 - start*3 is the first table index; start 0 gives 7, start 1 gives 4.
        int current = 7 - start * 3;
        // With a table, the first byte is base + 97, so base 0 starts at 97.
        int initial = base + 97;
        byte[] out = new byte[last + 1];
        byte[] table = dataTable;
        int pos = -1;
        fill: {
            int keyIndex;
            int step;
            // Without a table the loop starts from the index value itself with step = last, so
            // start 0 and count 1 make the first byte 7 - 3 + 6 = 10.
            if (table == null) {
                keyIndex = current;
                step = last;
            } else {
                keyIndex = current;
                current = initial;
                pos++;
                out[pos] = (byte) current;
                if (pos == last) {
                    break fill;
                }
                step = table[keyIndex];
            }
            while (true) {
                // Each later byte is the previous one minus the current table byte plus 6, reading
                // successive indices.
                current = current + -step + 6;
                keyIndex++;
                pos++;
                out[pos] = (byte) current;
                if (pos == last) {
                    break;
                }
                step = table[keyIndex];
            }
        }
        // Only slot 0 is written, so slots needs at least one element; the String(byte[], 0) form
        // keeps chars in 0..255.
        slots[0] = new String(out, 0);
    }

    /**
     * Decodes pairs of ints from {@code input} into chars and stores the first {@code length}
     * of them as a String in {@code out[0]}.
     */
    public static void decodeBlocks(int[] input, int length, Object[] out) {
        try {
            // state holds left, right and index; the same object goes to the reflective round and
            // advance methods, so they can read and change it.
            CipherState state = new CipherState();
            char[] block = new char[4];
            // Two chars per input int; pairs read input[index + 1], so an odd-length input runs
            // past the end on its last block.
            char[] output = new char[input.length * 2];
            Class<Integer> intType = int.class;
            int[] keys = intPool;
            Throwable error;
            resolve: {
                int[] transformed;
                // Each pool key is passed through the resolved int-to-int method; any failure
                // stops key setup and goes to the unwrapping step.
                if (keys != null) {
                    rotationBase = (lastRotation + 77) % 128;
                    int count = keys.length;
                    transformed = new int[count];
                    for (int j = 0; j < count; j++) {
                        int value = keys[j];
                        int result;
                        try {
                            Object[] args = {value};
                            Object method = MethodCache.lookup(-1204470644);
                            // When lookup gives null, resolve is asked for a method named "a"
                            // taking one int; its first three ints come from platform queries, so
                            // changing any call changes what resolve receives.
                            if (method == null) {
                                int first = 464 - TextUtils.lastIndexOf("", '0', 0, 0);
                                int second = 51 - (ViewConfiguration.getTouchSlop() >> 8);
                                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                method = MethodCache.resolve(first, second,
                                        (char) (degrees > 0.0 ? 1
                                        : degrees == 0.0 ? 0 : -1), -4729738, "a", new Class[]{intType});
                            }
                            // The null receiver means the resolved method must be static; its
                            // boxed result is unboxed into result.
                            result = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break resolve;
                        }
                        transformed[j] = result;
                    }
                } else {
                    transformed = keys;
                }
                int keyCount = transformed.length;
                int[] roundKeys = new int[keyCount];
                // This second pass replaces keys with the transformed values, so roundKeys is
                // filled from them rather than from the raw pool.
                if (keys != null) {
                    rotationBase = (lastRotation + 39) % 128;
                    int count = keys.length;
                    int[] resolved = new int[count];
                    for (int j = 0; j < count; j++) {
                        int value = keys[j];
                        int result;
                        try {
                            Object[] args = {value};
                            Object method = MethodCache.lookup(-1204470644);
                            if (method == null) {
                                method = MethodCache.resolve(View.resolveSizeAndState(0, 0, 0) + 465,
                                        51 - (ViewConfiguration.getPressedStateDuration() >> 16), (char) Color.red(0),
                                        -4729738, "a", new Class[]{intType});
                            }
                            result = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break resolve;
                        }
                        resolved[j] = result;
                    }
                    keys = resolved;
                }
                // roundKeys is a fresh array, so the updateKeys calls below change this copy and
                // not the resolved array.
                System.arraycopy(keys, 0, roundKeys, 0, keyCount);
                state.index = 0;
                blocks: while (true) {
                    // state.index is read again on every pass and nothing here advances it;
                    // progress comes from the method invoked with state after each block.
                    int index = state.index;
                    if (index < input.length) {
                        int firstWord = input[index];
                        char high1 = block[0] = (char) (firstWord >> 16);
                        char low1 = block[1] = (char) firstWord;
                        index++;
                        int secondWord = input[index];
                        char high2 = block[2] = (char) (secondWord >> 16);
                        char low2 = block[3] = (char) secondWord;
                        // Because the low half is an unsigned char, (high << 16) + low gives back
                        // the original word: 0x00010002 splits to 1 and 2 and rebuilds as 65538,
                        // and 0xFFFF0001 rebuilds exactly too.
                        state.left = (high1 << 16) + low1;
                        state.right = (high2 << 16) + low2;
                        // updateKeys is given the same round keys before the 16 rounds and again
                        // after the block is written.
                        CipherState.updateKeys(roundKeys);
                        int round = 0;
                        while (round < 16) {
                            // With lastRotation 1 the step is 26, which is even, so the branch
                            // ending in round++ runs; with lastRotation 2 it is 27, which is odd,
                            // and that branch adds 109 to round, so the loop test ends after that
                            // one round.
                            int step = lastRotation + 25;
                            rotationBase = step % 128;
                            int parity = step % 2;
                            int previousLeft = state.left;
                            // Read afresh each round, so the decrement by 2 on the resolve path
                            // never builds up across rounds.
                            int offsetSeed = keyOffset;
                            if (parity != 0) {
                                // left is XORed with roundKeys[round] and stored back into state
                                // before mixing, so the invoked method sees the updated left.
                                int mixed = CipherState.mix(state.left = roundKeys[round] ^ previousLeft);
                                int result;
                                try {
                                    // The argument order state, mixed, state, state matches the
                                    // parameter types Object, int, Object, Object given to
                                    // resolve.
                                    Object[] args = new Object[4];
                                    args[3] = state;
                                    args[2] = state;
                                    args[1] = mixed;
                                    args[0] = state;
                                    Object method = MethodCache.lookup(-817581776);
                                    if (method == null) {
                                        int first = 3182 - View.combineMeasuredStates(0, 0);
                                        long threadTime = SystemClock.currentThreadTimeMillis();
                                        int second = (threadTime < -1L ? -1
                                                : threadTime == -1L ? 0 : 1) + 70;
                                        float minVolume = AudioTrack.getMinVolume();
                                        char third = (char) (7015 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                                        offsetSeed -= 2;
                                        byte nameStart = (byte) offsetSeed;
                                        byte nameIndex = (byte) nameStart;
                                        // With keyOffset 0 the name comes from
                                        // buildStringFromBytes(-2, -2, 1): a 7-byte string
                                        // starting from 102 - 7.
                                        method = MethodCache.resolve(first, second, third, -2000266806,
                                                buildStringFromBytes(nameStart, nameIndex, (byte) (nameIndex + 3)),
                                                new Class[]{Object.class, intType, Object.class, Object.class});
                                    }
                                    result = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    error = t;
                                    break blocks;
                                }
                                // left takes the old right and right takes the call result, so the
                                // halves trade places each round.
                                state.left = state.right;
                                state.right = result;
                                round += 109;
                                continue;
                            }
                            int mixed = CipherState.mix(state.left = roundKeys[round] ^ previousLeft);
                            int result;
                            try {
                                Object[] args = new Object[4];
                                args[3] = state;
                                args[2] = state;
                                args[1] = mixed;
                                args[0] = state;
                                Object method = MethodCache.lookup(-817581776);
                                if (method == null) {
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    int first = 3183 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                                    int second = TextUtils.lastIndexOf("", '0', 0, 0) + 72;
                                    char third = (char) (7015 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                                    offsetSeed -= 2;
                                    byte nameStart = (byte) offsetSeed;
                                    byte nameIndex = (byte) nameStart;
                                    method = MethodCache.resolve(first, second, third, -2000266806,
                                            buildStringFromBytes(nameStart, nameIndex, (byte) (nameIndex + 3)),
                                            new Class[]{Object.class, intType, Object.class, Object.class});
                                }
                                result = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break blocks;
                            }
                            state.left = state.right;
                            state.right = result;
                            round++;
                        }
                        // Undo the last swap and apply the final two round keys.
                        int lastLeft = state.left;
                        int swapped = state.left = state.right;
                        state.right = lastLeft;
                        // The new right is the pre-swap left XOR roundKeys[16], and the new left
                        // is the pre-swap right XOR roundKeys[17].
                        int finalRight = lastLeft ^ roundKeys[16];
                        state.right = finalRight;
                        int finalLeft = swapped ^ roundKeys[17];
                        state.left = finalLeft;
                        // The unsigned shift splits each half into its upper and lower 16 bits
                        // without sign extension.
                        block[0] = (char) (finalLeft >>> 16);
                        block[1] = (char) finalLeft;
                        block[2] = (char) (finalRight >>> 16);
                        block[3] = (char) finalRight;
                        CipherState.updateKeys(roundKeys);
                        // The block read from input[i] and input[i + 1] fills output[2i] to
                        // output[2i + 3]; for i = 2 that is output[4..7].
                        int outPos = state.index * 2;
                        output[outPos] = block[0];
                        output[outPos + 1] = block[1];
                        output[outPos + 2] = block[2];
                        output[outPos + 3] = block[3];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            // The method named "b" gets state twice; continue then re-reads
                            // whatever index it left.
                            Object method = MethodCache.lookup(-1299640182);
                            if (method == null) {
                                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                                method = MethodCache.resolve(4961
                                        - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                                        51 - Color.alpha(0), (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                                        -183764880, "b", new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable t) {
                            error = t;
                            break;
                        }
                    }
                    // Once index reaches input.length, only the first length chars are kept; a
                    // length above 2 * input.length makes this constructor throw.
                    out[0] = new String(output, 0, length);
                    return;
                }
            }
            // A wrapped cause, such as the target exception of a failed Method.invoke, is thrown
            // in place of its wrapper.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // Every throwable from the body goes through rethrow, and the value it returns is what
            // gets thrown.
            throw rethrow(thrown);
        }
    }

    /**
     * Decodes {@code count} chars of {@code charPool}, starting at {@code offset}, with {@code key}
     * and stores the result as a String in {@code out[0]}.
     */
    public static void decodeChars(int offset, int count, char key, Object[] out) {
        try {
            ChunkState state = new ChunkState();
            // One long per output char; count 0 skips both passes and stores a zero-length String
            // without any reflective call.
            long[] values = new long[count];
            state.index = 0;
            rotationBase = (lastRotation + 89) % 128;
            Throwable error;
            while (true) {
                int index = state.index;
                // Reset from keyOffset on every iteration, so the -2 applied on resolve paths
                // never accumulates.
                int offsetSeed = keyOffset;
                // When every value is filled, a second pass with a reset index turns them into
                // chars.
                if (index >= count) {
                    char[] chars = new char[count];
                    state.index = 0;
                    while (true) {
                        int position = state.index;
                        if (position >= count) {
                            out[0] = new String(chars);
                            return;
                        }
                        // The casts keep only the low 16 bits: a decoded 0x10041 becomes 'A'
                        // (0x41).
                        chars[position] = (char) (int) values[position];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            // The same advance method as in the first pass; the position is
                            // re-read from state each time, so it must move index forward.
                            Object method = MethodCache.lookup(955297809);
                            if (method == null) {
                                int first = 3564 - TextUtils.indexOf("", "", 0);
                                long uptime = SystemClock.uptimeMillis();
                                int second = (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 51;
                                char third = (char) (MotionEvent.axisFromString("") + 47006);
                                byte nameStart = (byte) (offsetSeed - 2);
                                byte nameIndex = (byte) nameStart;
                                // Here len is nameIndex itself, -2, so the start value is 105 and
                                // the name is 7 bytes long.
                                method = MethodCache.resolve(first, second, third, 2138200299,
                                        buildStringFromBytes(nameStart, nameIndex, (byte) nameIndex),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break;
                        }
                        // lastRotation is updated after each char here, so later calls start from
                        // a different parity.
                        lastRotation = (rotationBase + 19) % 128;
                    }
                    break;
                }
                // With lastRotation 1 the step is 124, which is even, so the else branch reads the
                // pool forward at offset + index; an odd step reads backward, so offset 10 and
                // index 3 give pool[7].
                int step = lastRotation + 123;
                rotationBase = step % 128;
                int parity = step % 2;
                Class<Long> longType = long.class;
                long mask = keyMask;
                char[] pool = charPool;
                Class<Integer> intType = int.class;
                if (parity != 0) {
                    char source = pool[offset - index];
                    long decoded;
                    try {
                        // The char is widened to int for a one-int method that returns a Long.
                        Object[] args = {(int) source};
                        Object method = MethodCache.lookup(-916229443);
                        if (method == null) {
                            int first = ImageFormat.getBitsPerPixel(0) + 4290;
                            int second = 52 - Color.blue(0);
                            char third = (char) (59379 - View.getDefaultSize(0, 0));
                            byte nameStart = (byte) (offsetSeed - 2);
                            byte nameIndex = (byte) nameStart;
                            method = MethodCache.resolve(first, second, third, -1897817529,
                                    buildStringFromBytes(nameStart, nameIndex, (byte) (nameIndex + 1)),
                                    new Class[]{intType});
                        }
                        Long widened = (Long) ((Method) method).invoke(null, args);
                        // The key method gets the widened value, the index as a long, keyMask and
                        // the char key as an int, in that order, and returns the decoded long.
                        Object[] keyArgs = new Object[4];
                        keyArgs[3] = (int) key;
                        keyArgs[2] = mask;
                        keyArgs[1] = (long) index;
                        keyArgs[0] = widened;
                        Object keyMethod = MethodCache.lookup(-2046409558);
                        if (keyMethod == null) {
                            keyMethod = MethodCache.resolve(KeyEvent.getDeadChar(0, 0) + 516,
                                    TextUtils.getCapsMode("", 0, 0) + 50, (char) View.getDefaultSize(0, 0),
                                    -1048269744, "h", new Class[]{longType, longType, longType, intType});
                        }
                        decoded = (Long) ((Method) keyMethod).invoke(null, keyArgs);
                    } catch (Throwable t) {
                        error = t;
                        break;
                    }
                    values[index] = decoded;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = MethodCache.lookup(955297809);
                        if (method == null) {
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            int first = 3564 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
                            int second = 52 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                            char third = (char) (47005 - View.MeasureSpec.getSize(0));
                            offsetSeed -= 2;
                            byte nameStart = (byte) offsetSeed;
                            byte nameIndex = (byte) nameStart;
                            method = MethodCache.resolve(first, second, third, 2138200299,
                                    buildStringFromBytes(nameStart, nameIndex, (byte) nameIndex),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        // After the advance call the loop starts again; a failure there leaves
                        // error set and falls to the final break.
                        continue;
                    } catch (Throwable t) {
                        error = t;
                    }
                } else {
                    char source = pool[offset + index];
                    long decoded;
                    try {
                        Object[] args = {(int) source};
                        Object method = MethodCache.lookup(-916229443);
                        if (method == null) {
                            int first = (ViewConfiguration.getFadingEdgeLength() >> 16) + 4289;
                            int second = 52 - (ViewConfiguration.getEdgeSlop() >> 16);
                            char third = (char) (59379 - View.MeasureSpec.getMode(0));
                            byte nameStart = (byte) (offsetSeed - 2);
                            byte nameIndex = (byte) nameStart;
                            method = MethodCache.resolve(first, second, third, -1897817529,
                                    buildStringFromBytes(nameStart, nameIndex, (byte) (nameIndex + 1)),
                                    new Class[]{intType});
                        }
                        Long widened = (Long) ((Method) method).invoke(null, args);
                        Object[] keyArgs = new Object[4];
                        keyArgs[3] = (int) key;
                        keyArgs[2] = mask;
                        keyArgs[1] = (long) index;
                        keyArgs[0] = widened;
                        Object keyMethod = MethodCache.lookup(-2046409558);
                        if (keyMethod == null) {
                            // This branch builds the resolve arguments from different platform
                            // queries but uses the same id, name "h" and parameter types.
                            keyMethod = MethodCache.resolve(516 - View.MeasureSpec.getSize(0),
                                    50 - View.MeasureSpec.getMode(0), (char) View.resolveSize(0, 0),
                                    -1048269744, "h", new Class[]{longType, longType, longType, intType});
                        }
                        decoded = (Long) ((Method) keyMethod).invoke(null, keyArgs);
                    } catch (Throwable t) {
                        error = t;
                        break;
                    }
                    values[index] = decoded;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = MethodCache.lookup(955297809);
                        if (method == null) {
                            long elapsed = SystemClock.elapsedRealtime();
                            int first = (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) + 3563;
                            int second = Color.argb(0, 0, 0, 0) + 52;
                            char third = (char) (TextUtils.indexOf("", "", 0) + 47005);
                            offsetSeed -= 2;
                            byte nameStart = (byte) offsetSeed;
                            byte nameIndex = (byte) nameStart;
                            method = MethodCache.resolve(first, second, third, 2138200299,
                                    buildStringFromBytes(nameStart, nameIndex, (byte) nameIndex),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable t) {
                        error = t;
                    }
                }
                // Reached only after a failure, with error set; the unwrap below then throws it.
                break;
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
}
