package com.zalmeza.android.fpjs_pro_internal;

// Static tables and string decoders. initTableA() and initTableB() are declared elsewhere in this class.
public abstract class ReflectionProbe {
    public static final byte[] dataTable = null;
    public static final int baseOffset;
    public static final byte[] keyData;
    public static final int keyOffset;
    public static int rotationBase;
    public static int lastRotation;
    public static int errorCount;
    public static int blockCount;
    public static final int[] intPool;
    public static final char[] charPool;
    public static final long keyMask;

    static {
        baseOffset = 0;
        keyData = null;
        keyOffset = 0;
        initTableB();
        rotationBase = 0;
        lastRotation = 1;
        initTableA();
        errorCount = 0;
        blockCount = 1;
        intPool = new int[]{};
        charPool = new char[]{};
        keyMask = 129942624559305257L;
    }

    // Decodes a string by subtracting successive key bytes from a running value.
    public static String buildStringFromBytes(byte offset, int base, short len) {
        int value = 103 - len;
        int length = 1 - offset * 3;
        int index = 3 - base * 4;
        byte[] out = new byte[length];
        byte[] key = keyData;
        int pos;
        if (key == null) {
            pos = 0;
            value += -length;
        } else {
            pos = 0;
        }
        while (true) {
            index++;
            out[pos] = (byte) value;
            if (++pos == length) {
                return new String(out, 0);
            }
            value += -key[index];
        }
    }

    // Decodes a string from the data table and stores it in the first slot.
    public static void fillStringSlot(short start, byte base, byte count, Object[] slots) {
        int last = count * 3;
        int current = 7 - start * 3;
        int initial = base + 97;
        byte[] out = new byte[last + 1];
        byte[] table = dataTable;
        int pos = -1;
        fill: {
            int keyIndex;
            int step;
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
        slots[0] = new String(out, 0);
    }
}
