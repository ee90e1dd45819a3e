/*
 * Produces, on demand, either a prepared file or a native counter handle, chosen by mode. Mode 0
 * and any mode other than 1 build a path from the owner's base path plus a suffix and prepare that
 * file. Mode 1 loads the native library, opens the mode 0 file read-write (creating it if needed),
 * truncates it and creates a native shared counter on it, returning a handle with the counter's
 * id.
 */
package unnamed

import android.os.ParcelFileDescriptor
import java.io.File
import java.io.IOException

class SharedCounterFactory(val owner: CounterFiles, val mode: Int)  : () -> Any?{
    override fun invoke(): Any? {
        when(mode) {
            0->{ return owner.run {
                val fn = File(baseFile.absolutePath + counterSuffix)
                CounterFiles.prepareFile(this, fn)
                return fn
            } }
            1->{ return owner.run {
                System.loadLibrary("datastore_shared_counter")
                val file = SharedCounterFactory(owner,0).invoke() as File
                var fd: ParcelFileDescriptor? = null
                try {
                    fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE or ParcelFileDescriptor.MODE_CREATE)
                    val rawFd = fd.getFd()
                    val nativeCounter = CounterHandle.nativeCounter
                    // A nonzero truncation result and a negative counter id are both turned into
                    // IOException.
                    if (nativeCounter.nativeTruncateFile(rawFd) != 0) {
                        throw IOException("Failed to truncate counter file")
                    }
                    val nativeSharedCounterId =
                        nativeCounter.nativeCreateSharedCounter(rawFd)
                    if (nativeSharedCounterId < 0) {
                        throw IOException("Failed to mmap counter file")
                    }
                    return CounterHandle(nativeSharedCounterId)
                } finally {
                    // The descriptor is closed in every case, including success, and the returned
                    // handle is built from the native id alone.
                    fd?.close()
                }
            } }
            else->{ return owner.run {
                val fn = File(baseFile.absolutePath + fileSuffix)
                CounterFiles.prepareFile(this, fn)
                return fn
            } }
        }
    }
}
