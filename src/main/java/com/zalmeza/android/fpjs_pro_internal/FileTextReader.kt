/*
 * Reads the file at a path decoded from StringTable as UTF-8 text and trims surrounding
 * whitespace. Read errors propagate.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.io.File
import kotlin.text.Charsets

internal object FileTextReader : () -> String {
    override fun invoke(): String = readFileText()

    private fun readFileText(): String {
        return String(File(StringTable.sourcePath.encoded.decode()).readBytes(), Charsets.UTF_8)
            .trim()
    }
}
