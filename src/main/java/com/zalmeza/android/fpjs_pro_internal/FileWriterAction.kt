/*
 * Writes a fixed byte array to a named file under the storage path, creating the directory and the
 * file first if they are absent.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.io.File
import java.io.FileOutputStream
import unnamed.GeneralUtils

internal class FileWriterAction(
    private val pathHolder: KeyValueStorageImpl,
    private val fileName: String,
    private val content: ByteArray
) : () -> Unit {

    override fun invoke() {
        val dir = File(pathHolder.path)
        if (!dir.exists()) dir.mkdirs()

        val file = File(GeneralUtils.concat(pathHolder.path, "/", fileName))
        if (!file.exists()) {
            file.createNewFile()
        }

        // FileOutputStream truncates existing content, so each invoke replaces the whole file.
        FileOutputStream(file).use { fos ->
            fos.write(content)
        }
    }
}
