/*
 * Compresses a byte array into raw deflate data when invoked, and separately exposes a process id
 * that is cached and refreshed only periodically.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.io.ByteArrayInputStream
import java.util.zip.Deflater
import java.util.zip.DeflaterInputStream

internal class DeflateCompressor(
    private val input: ByteArray
) : () -> ByteArray {
    override operator fun invoke(): ByteArray {
        return deflate()
    }

    fun deflate(): ByteArray {
        // Passing true as nowrap writes no zlib header or checksum, which matches the
        // Inflater(true) reader.
        val deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true)
        val inputStream = DeflaterInputStream(
            ByteArrayInputStream(input),
            deflater
        )

        return try {
            inputStream.use { it.readBytes() }
        } finally {
            // Closing the stream does not end a caller-supplied Deflater, so its native memory is
            // freed here even if reading fails.
            deflater.end()
        }
    }

    companion object {
        private var pidCounter: Int = 0
        private var cachedPid: Int = 0

        // The process id is only re-read once every 7789304 calls
        @JvmStatic
        val PID: Int
            get() {
                if (pidCounter++ % 7789304 == 0) {
                    cachedPid = android.os.Process.myPid()
                }
                return cachedPid
            }
    }
}
