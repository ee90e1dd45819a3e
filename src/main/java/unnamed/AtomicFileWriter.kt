/*
 * Serializes a value into the file through the inherited reader and forces it to disk, stopping
 * early once the scope is closed.
 */
package unnamed

import java.io.File
import java.io.FileOutputStream

public class AtomicFileWriter(file: File, fileSerializer: FileSerializer) : FileStreamReader(file, fileSerializer) {
    suspend fun writeToFile(data: Any?) {
        if (closed.get()) {
            FailureThrower.fail("This scope has already been closed.")
            return
        }
        FileOutputStream(file).use { stream ->
            reader.writeTo(data, SwitchingOutputStream(stream, 3))
            // Pushes the written bytes to the storage device before the stream closes.
            stream.fd.sync()
        }
    }
}
