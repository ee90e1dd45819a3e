/*
 * An immutable holder for a nullable Integer and two nullable Booleans; only the third has a
 * getter. Its static fields hold a call counter and a cache of the runtime's max memory, plus
 * shared state and seed integers.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class MemoryInfo {
    public static int callCount;
    public static int cachedValue;
    public static int state;
    public static int seed = 1;
    public final Integer firstValue;
    public final Boolean secondFlag;
    public final Boolean thirdFlag;

    public MemoryInfo(Integer num, Boolean bool, Boolean bool2) {
        this.firstValue = num;
        this.secondFlag = bool;
        this.thirdFlag = bool2;
    }

    // Refreshes the cached value only once every 8215523 calls.
    public static int cachedMaxMemory() {
        int count = callCount;
        // Call 0 and every 8215523rd call after it read maxMemory. The cast to int wraps: for
        // example, 4294967296 bytes is cached as 0.
        int remainder = count % 8215523;
        callCount = count + 1;
        if (remainder != 0) {
            return cachedValue;
        }
        return cachedValue = (int) Runtime.getRuntime().maxMemory();
    }

    public final Boolean getThirdFlag() {
        int current = seed;
        int mixed = (current ^ 0x61) + ((current & 0x61) << 1);
        state = mixed % 128;
        if (mixed % 2 != 0) {
            throw null;
        }
        return this.thirdFlag;
    }
}
