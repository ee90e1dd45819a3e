/*
 * Writes zip archives of frame files in two ways: a companion function builds a new archive that
 * merges an existing zip with in-memory byte entries, and an instance streams files from disk into
 * one archive. The instance opens its file and zip streams on construction and keeps them open
 * until close. Every addFile call must come before close, and after close addFile returns without
 * writing.
 */
package co.belrabex.hypersnapsdk

import co.belrabex.hypersnapsdk.utils.HVLogUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

class FileZipper(val framesZipFile: File) {

    private var zipStream: ZipOutputStream? = null
    private var fileStream: FileOutputStream? = null

    companion object {
        fun mergeZip(
            baseZip: File?,
            workDir: File,
            files: Map<String, ByteArray>,
            allowCreate: Boolean
        ): File? {
            // Empty byte arrays are dropped, so they neither add nor replace an entry.
            val validFiles = files
                .filterValues { it.isNotEmpty() }
            if (validFiles.isEmpty()) return baseZip

            // A null, missing or zero-length base counts as unreadable.
            val canReadBase = baseZip?.let { it.exists() && it.length() > 0L } ?: false
            if (!canReadBase && !allowCreate) return baseZip

            // Any exception is logged, and the caller gets baseZip back in place of the new file.
            return runCatching {
                // The output goes beside a readable base, otherwise into workDir. The base file
                // itself is never modified.
                val baseDir = if (canReadBase) baseZip?.parentFile else null
                val outputDir = baseDir ?: workDir
                if (!outputDir.exists()) outputDir.mkdirs()
                val outputFile = File(outputDir, "${System.currentTimeMillis()}_frames.zip")
                ZipOutputStream(FileOutputStream(outputFile)).use { zos ->
                    if (canReadBase) {
                        ZipInputStream(FileInputStream(baseZip!!)).use { zis ->
                            var entry: ZipEntry? = zis.nextEntry
                            while (entry != null) {
                                // Entries that are replaced by the new files are skipped
                                if (!validFiles.containsKey(entry.name)) {
                                    // A fresh entry carries only the name, so the original entry's
                                    // other fields are not copied.
                                    val newEntry = ZipEntry(entry.name)
                                    zos.putNextEntry(newEntry)
                                    zis.copyTo(zos)
                                    zos.closeEntry()
                                }
                                zis.closeEntry()
                                entry = zis.nextEntry
                            }
                        }
                    }
                    // New entries come after the copied ones. For example, a base with a.jpg and
                    // b.jpg plus a new b.jpg yields a.jpg, then the new b.jpg.
                    for ((name, data) in validFiles) {
                        zos.putNextEntry(ZipEntry(name))
                        zos.write(data)
                        zos.closeEntry()
                    }
                }
                outputFile
            }.onFailure { e ->
                HVLogUtils.e(
                    "FileZipper",
                    "817772030b22a4daa2be3a6bc552c4e23d5c4c1e3a75b6e67954a137e47e4aa2" + e.message,
                    e
                )
            }.getOrElse { baseZip }
        }
    }

    init {
        openStreams()
    }

    private fun openStreams() {
        HVLogUtils.d("FileZipper", "5e813fd53b43eef3a57d2578eebe5501c70306310649075e321acd3bbda8c664")
        // Opening the stream truncates any existing framesZipFile.
        fileStream = FileOutputStream(framesZipFile)
        zipStream = ZipOutputStream(fileStream)
    }

    @Throws(IOException::class)
    fun addFile(
        filePath: String,
        fileNameWithExtension: String,
        shouldDeleteOriginal: Boolean = false
    ) {
        if (Thread.currentThread().name == "main") {
        }

        // Once close has nulled the stream, calls return silently.
        val safeZipStream = zipStream ?: return

        val zipEntry = ZipEntry(fileNameWithExtension)
        safeZipStream.putNextEntry(zipEntry)

        val file = File(filePath)
        file.inputStream().use { it.copyTo(safeZipStream) }

        // The original file is deleted after its bytes are copied, before the entry is closed.
        if (shouldDeleteOriginal) {
            file.delete()
        }

        safeZipStream.closeEntry()
        safeZipStream.flush()
    }

    @Throws(IOException::class)
    fun close() {
        HVLogUtils.d("FileZipper", "88d5db869759dd7ebe6d7e05020606e73c542160100d5f2edc3d46d4933f832e")
        // Closing the zip stream writes the archive's central directory, which is needed for a
        // readable zip.
        zipStream?.close()
        fileStream?.close()
        zipStream = null
        fileStream = null
    }
}
