/*
 * An immutable pairing of a name with a long timestamp. Its getter advances the shared static seed
 * and state before returning the stored value.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class NamedTimestamp {
    public static int state;
    public static int seed = 1;
    public final String name;
    public final long timestamp;

    public NamedTimestamp(String str, long j) {
        this.name = str;
        this.timestamp = j;
    }

    public final long getTimestamp() {
        int current = seed;
        int mixed = ((current | 0x2b) << 1) - (current ^ 0x2b);
        int reduced = mixed % 128;
        state = reduced;
        if (mixed % 2 != 0) {
            throw null;
        }
        // (a ^ b) + ((a & b) << 1) equals a + b, so seed becomes (state + 95) % 128. For example,
        // a state of 20 gives a seed of 115.
        seed = ((reduced ^ 0x5f) + ((reduced & 0x5f) << 1)) % 128;
        return this.timestamp;
    }
}
