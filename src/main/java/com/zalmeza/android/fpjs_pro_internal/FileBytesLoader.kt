/*
 * Loads a whole file under the source's base path as bytes, and reports a missing file as a failed
 * probe result instead of throwing.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.io.File
import java.io.FileNotFoundException
import kotlin.io.readBytes

internal class FileBytesLoader(
    private val source: FileSource,
    private val fileName: String
) : () -> ProbeResult<ByteArray, FileNotFoundException> {
    override fun invoke(): ProbeResult<ByteArray, FileNotFoundException> {
        val file = File("${source.basePath}/$fileName")
        // Only existence is checked here, so readBytes can still throw if the path is a directory
        // or cannot be read.
        return if(file.exists()) {
            ProbeSuccess(file.readBytes())
        } else {
            ProbeFailure(FileNotFoundException())
        }
    }
}
