/*
 * File helpers that append a string as text and list a directory's immediate entries.
 */
package co.belrabex.hyperlogger.utils

import java.io.File

fun File.appendLog(log: String) {
    this.appendText(log)
}

fun File.getAllFilesFromFolder(): List<File> {
    val files = mutableListOf<File>()
    if(this.isDirectory) {
        // A null from listFiles, such as on an I/O error, leaves the list empty.
        this.listFiles()?.let { files.addAll(it) }
    }
    return files
}
