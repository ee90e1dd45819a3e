/*
 * Wraps a byte array in a final field and hands it back through a getter that also steps the
 * shared static stateIndex counter modulo 128 on each call.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.Nullable;

public class ByteArrayHolder {
    public static int stateIndex;
    public final byte[] data;

    public ByteArrayHolder(byte[] data) {
        this.data = data;
    }

    @Nullable
    public final byte[] getData() {
        int index = stateIndex;
        int next = (index & 0x19) + (index | 0x19);
        int state = next % 128;
        if (next % 2 == 0) {
            int trap = 78 / 0;
        }
        state += 51;
        stateIndex = state % 128;
        return data;
    }
}
