/*
 * Decompresses raw deflate bytes when invoked, the inverse of DeflateCompressor, and separately
 * exposes a total JVM memory figure that is refreshed only periodically.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.io.ByteArrayInputStream
import java.util.zip.Inflater
import java.util.zip.InflaterInputStream

internal class InflateDecompressor(
    private val input: ByteArray
) : () -> ByteArray {

    override operator fun invoke(): ByteArray {
        return inflate()
    }

    fun inflate(): ByteArray {
        // Passing true as nowrap expects no zlib header or trailer, as written by a Deflater
        // created with nowrap.
        val inflater = Inflater(true)
        val inputStream = InflaterInputStream(
            ByteArrayInputStream(input),
            inflater,
        )

        return try {
            inputStream.use { it.readBytes() }
        } finally {
            // The stream's close leaves a supplied Inflater open, so end() releases its native
            // memory even if reading fails.
            inflater.end()
        }
    }

    companion object {
        private var runtimeCounter: Int = 0
        private var totalMemory: Int = 0

        // The total memory is only re-read once every 7080936 calls
        @JvmStatic
        val memoryStampLocked: Int
            get() {
                if (runtimeCounter++ % 7080936 == 0) {
                    totalMemory = Runtime.getRuntime().totalMemory().toInt()
                }
                return totalMemory
            }
    }
}
