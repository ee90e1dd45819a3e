/*
 * Keeps a call-counted cache of the runtime's maximum heap size as an int.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class MemoryProbe {
    public static int calls, cachedMaxMemory, flowState, flowStep = 1;

    public MemoryProbe() {}

    // Refreshes the cached value only once every 9912905 calls.
    public static int maxMemory() {
        if ((calls++) % 9912905 == 0) {
            // Runtime.maxMemory returns a long, so the cast keeps only its low 32 bits.
            cachedMaxMemory = (int)Runtime.getRuntime().maxMemory();
        }
        return cachedMaxMemory;
    }

    public MemoryProbe(int unused) {}
}
