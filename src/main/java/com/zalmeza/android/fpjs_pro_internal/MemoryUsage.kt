package com.zalmeza.android.fpjs_pro_internal

sealed class MemoryUsage {

    object First : MemoryUsage()

    object Second : MemoryUsage()

    object Third : MemoryUsage()

    companion object {

        @JvmField
        var callCount = 0

        @JvmField
        var sample = 0

        // Reads the runtime's total memory only once every 9829942 calls and returns the cached value otherwise
        @JvmStatic
        fun sampleTotalMemory(): Int {
            val count = callCount
            // Call 0 reads fresh, calls 1 to 9829941 return the cached sample, and call 9829942
            // reads again.
            val remainder = count % 9829942
            callCount = count + 1
            return if (remainder != 0) {
                sample
            } else {
                // toInt keeps only the low 32 bits, so totals above Int.MAX_VALUE wrap.
                sample = Runtime.getRuntime().totalMemory().toInt()
                sample
            }
        }
    }
}
