/*
 * Gives a single source either as a stream or as a temporary file, and can copy the stream into
 * that file once. Until openFileSink succeeds, source holds the data and cachedFile is null. After
 * it succeeds, source and directoryProvider are null, and openSource reopens the file. The
 * synchronized methods serialize these changes, and after close every opening method throws
 * "closed".
 */
package unnamed;

import java.io.File;

import kotlin.jvm.functions.Function0;

/**
 * Holds a source that is copied on demand into a temporary file inside a cache directory. Closing it closes the
 * source and deletes the file.
 */
public final class TempFileCache extends SourceHandle {

    /**
     * Non-null before the copy, or after openSource has reopened the cached file.
     */
    public BufferedInput source;
    public Function0 directoryProvider;
    /**
     * Set only once the copy and the sink close have both succeeded.
     */
    public Path2 cachedFile;
    public boolean closed;
    public final SourceOwner owner;

    public TempFileCache(BufferedInput source, Function0 directoryProvider, SourceOwner owner) {
        this.owner = owner;
        this.source = source;
        this.directoryProvider = directoryProvider;
    }

    @Override
    public final synchronized BufferedInput openSource() {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        BufferedInput source = this.source;
        // A stream already held is returned again, not reopened, so callers share its read
        // position.
        if (source != null) {
            return source;
        }
        FileSystemAccess fileSystem = FileSystems.system;
        Path2 cached = this.cachedFile;
        // Reached only when the source has been consumed into the file, so the stream is rebuilt
        // from cachedFile.
        RawInput input = fileSystem.source(cached);
        return this.source = new RealBufferedInput(input);
    }

    @Override
    public final synchronized void close() {
        // The flag is set first, so the open methods reject later calls even if closing the stream
        // or deleting the file throws.
        this.closed = true;
        BufferedInput source = this.source;
        if (source != null) {
            ImageUtils.closeQuietly(source);
        }
        Path2 cached = this.cachedFile;
        if (cached != null) {
            FileSystemAccess fileSystem = FileSystems.system;
            // Deleting the cached file means close also discards any path that openFileSink
            // returned earlier.
            fileSystem.delete(cached);
        }
    }

    @Override
    public final synchronized Path2 getFileOrNull() {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        return this.cachedFile;
    }

    @Override
    public final SourceOwner getOwner() {
        return this.owner;
    }

    /**
     * Copies the source into a new temporary file in the cache directory once and returns that file.
     */
    @Override
    public final synchronized Path2 openFileSink() {
        try {
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
            Path2 cached = this.cachedFile;
            if (cached != null) {
                return cached;
            }
            Function0 provider = this.directoryProvider;
            // The directory provider is called only on the first successful copy, because it is
            // cleared afterwards.
            File directory = (File) provider.invoke();
            if (!directory.isDirectory()) {
                throw new IllegalStateException("cacheDirectory must be a directory.");
            }
            String separator = Path2.SEPARATOR;
            // File.createTempFile with a null suffix gives a unique file named with the "tmp"
            // prefix and the ".tmp" suffix.
            Path2 path = PathConversions.toPath(File.createTempFile("tmp", null, directory));
            RawOutput output = FileSystems.system.sink(path);
            CloseableSink sink = new CloseableSink(output);
            Throwable failure;
            // If writing fails, the sink is still closed and any close error is added as
            // suppressed to the write error. If writing succeeds but closing fails, the close
            // error is thrown instead.
            copy: {
                try {
                    BufferedInput pending = this.source;
                    sink.writeAll(pending);
                } catch (Throwable copyError) {
                    failure = copyError;
                    try {
                        sink.close();
                        break copy;
                    } catch (Throwable closeError) {
                        ExceptionUtils.addSuppressed(failure, closeError);
                        break copy;
                    }
                }
                try {
                    sink.close();
                    failure = null;
                } catch (Throwable closeError) {
                    failure = closeError;
                }
            }
            if (failure != null) {
                throw failure;
            }
            // These fields change only after a full copy, so a failed attempt leaves cachedFile
            // null and the next call tries again.
            this.source = null;
            this.cachedFile = path;
            this.directoryProvider = null;
            return path;
        } catch (Throwable thrown) {
            // Checked errors from file creation or copying reach the caller unwrapped, even though
            // the method declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so the original throwable is thrown unchanged;
        // the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
