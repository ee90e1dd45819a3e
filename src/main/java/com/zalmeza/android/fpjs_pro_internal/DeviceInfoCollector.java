package com.zalmeza.android.fpjs_pro_internal;

import java.nio.ByteBuffer;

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
}
