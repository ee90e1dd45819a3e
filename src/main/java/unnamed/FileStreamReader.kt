/*
 * Reads a value of type T from a file through a serializer, giving the serializer's default when
 * the file does not exist, and refuses reads once close has been called.
 */
package unnamed

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Reads a value from [file] with [reader]. A missing file yields the reader's default value.
 */
open class FileStreamReader<T>(
    val file: File,
    val reader: FileSerializer<T>,
) : ClosableScope {
    val closed = AtomicBoolean(false)

    override fun close() {
        closed.set(true)
    }

    open suspend fun readFile(): T? {
        if (!closed.get()) {
            return try {
                FileInputStream(file).use { stream ->
                    reader.readFrom(stream)
                }
            } catch (fileNotFoundException: FileNotFoundException) {
                // A FileNotFoundException while the file still exists triggers one more read, and
                // a second failure propagates.
                if (file.exists()) {
                    FileInputStream(file).use { stream ->
                        reader.readFrom(stream)
                    }
                } else {
                    reader.createDefault()
                }
            }
        } else {
            // After close, reads go to FailureThrower.fail; null is returned only if that call
            // returns.
            FailureThrower.fail("This scope has already been closed.")
            return null
        }
    }
}
