/*
 * Manages a directory of cache files whose names are parsed as millisecond timestamps, and tracks
 * at most one open file and one open stream. findFileInWindow picks the oldest file whose age
 * falls inside the retention window. evictOldestFiles deletes the lowest-named file once the
 * directory would pass 10 MiB. Both close the matching open handle before returning or deleting a
 * file, and close releases both handles.
 */
package unnamed;

import java.util.Objects;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public final class FileCacheManager implements Closeable {
    public final java.io.File directory;
    public final RetentionWindow retentionPolicy;
    public OpenCacheFile activeFile;
    public OpenCacheStream activeStream;

    public FileCacheManager(File directory, RetentionWindow retentionPolicy) {
        this.directory = directory;
        this.retentionPolicy = retentionPolicy;
    }

    public final java.io.File findFileInWindow() throws IOException {
        // Divides the nanoseconds from ChainConfig.elapsedNanos(true) down to milliseconds, the
        // unit the window compares against file names.
        long windowNow = ChainConfig.elapsedNanos(true) / 1000000L;
        java.io.File oldest = null;
        File[] files = this.directory.listFiles();
        if (files != null) {
            long oldestTimestamp = 0L;
            for (java.io.File candidate : files) {
                // Every name must parse as a long; any other file name makes this throw
                // NumberFormatException.
                long candidateTimestamp = Long.parseLong(candidate.getName());
                RetentionWindow policy = this.retentionPolicy;
                // A file is accepted when now minus its timestamp lies between minAgeMillis and
                // maxAgeMillis, inclusive. With now 10000, min 1000 and max 5000, a file named
                // 7000 (age 3000) qualifies and one named 4000 (age 6000) does not.
                if (windowNow >= policy.minAgeMillis + candidateTimestamp
                        && windowNow <= policy.maxAgeMillis + candidateTimestamp) {
                    if (oldest == null || candidateTimestamp < oldestTimestamp) {
                        oldest = candidate;
                        oldestTimestamp = candidateTimestamp;
                    }
                }
            }
        }
        // If the chosen file is the one the active stream has open, that stream is closed before
        // the file is returned.
        if (oldest != null) {
            OpenCacheStream stream = this.activeStream;
            if (stream != null && oldest.equals(stream.file)) {
                this.activeStream.close();
            }
        }
        // Null when listing the directory fails or when no file falls inside the window.
        return oldest;
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        // Locks this object so both handles are released together; each is closed only if it is
        // set.
        synchronized (this) {
            OpenCacheFile file = this.activeFile;
            if (file != null) {
                file.close();
            }
            OpenCacheStream stream = this.activeStream;
            if (stream != null) {
                stream.close();
            }
        }
    }

    public final void evictOldestFiles(java.io.File[] files) throws IOException {
        if (files.length > 0) {
            int total = 0;
            for (java.io.File file : files) {
                total += (int) file.length();
            }
            // Evicts when the current total plus 1 MiB of headroom would exceed 10 MiB, that is,
            // once the files hold more than 9 MiB. For example, 9.5 MiB becomes 10.5 MiB and
            // triggers a deletion; each call deletes at most one file.
            if (total + 1048576 > 10485760) {
                java.io.File oldest = null;
                for (java.io.File file2 : files) {
                    // The file whose name is lowest by String comparison is taken as the oldest.
                    if (oldest == null || file2.getName().compareTo(oldest.getName()) < 0) {
                        oldest = file2;
                    }
                }
                Objects.requireNonNull(oldest);
                OpenCacheFile file3 = this.activeFile;
                if (file3 != null && oldest.equals(file3.file)) {
                    this.activeFile.close();
                }
                // A failed delete is logged, not thrown.
                if (!oldest.delete()) {
                    ChecksHelper.logFailure(oldest, "Could not delete the file: ");
                }
            }
        }
    }
}
