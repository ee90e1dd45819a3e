/*
 * Turns the bytes from the owner's byte source into a list of unsigned values. It requires the
 * native library to be loaded, and it rejects both a null array and an empty array with distinct
 * exceptions.
 */
package com.zalmeza.android.fpjs_pro_internal

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class ByteListProvider(private val owner: ByteSourceHolder) : Lambda<List<Int>>(0), Function0<List<Int>> {

    override fun invoke(): List<Int> {
        return readByteList()
    }

    // Reads the bytes from the source and returns them as unsigned values
    fun readByteList(): List<Int> {
        // This is checked before the source is touched, so nothing is read while the library is
        // not loaded.
        if (!NativeLibraryHolder.isLoaded()) {
            throw SdkStateException()
        }
        val bytes = owner.byteSource.readBytes() ?: throw JniByteArrayAllocationException()
        if (bytes.isEmpty()) throw EmptyByteArrayException()
        // Masking removes sign extension, so byte -1 becomes 255 and byte 127 stays 127.
        return bytes.map { byte ->
            byte.toInt() and 0xff
        }
    }
}
