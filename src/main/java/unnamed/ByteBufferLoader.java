/*
 * Wraps a source object and hands it to a callback, choosing behaviour by kind. For kind 0 the
 * source is read as a File into a ByteBuffer through FileUtil.toByteBuffer, and read errors are
 * reported as a load failure. Any other kind passes the source through unchanged. getDataClass
 * follows the same split, and cancel and cleanup have no effect.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferLoader implements Loader {

    public final int kind;
    public final Object source;

    public ByteBufferLoader(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    private final void clearPending() {
    }

    private final void reset() {
    }

    private final void flush() {
    }

    private final void onIdle() {
    }

    @Override
    public final Class getDataClass() {
        // Kind 0 reports ByteBuffer because loadData converts the file. Other kinds report the
        // source's runtime class, since that object is delivered as is.
        switch (this.kind) {
            case 0:
                return ByteBuffer.class;
            default:
                return this.source.getClass();
        }
    }

    @Override
    public final void cancel() {
        int i = this.kind;
    }

    @Override
    public final void cleanup() {
        int i = this.kind;
    }

    @Override
    public final void loadData(DataFetcherCallbackParam dataFetcherCallbackParam, DataCallback dataCallback) {
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                try {
                    // For kind 0 the source must be a File. Only IOException is caught here, so a
                    // failed cast is not turned into onLoadFailed.
                    dataCallback.onDataReady(FileUtil.toByteBuffer((File) source));
                    return;
                } catch (IOException e) {
                    // Level 3 is Log.DEBUG, so the message is written only when that tag is
                    // enabled. The callback receives the failure either way.
                    if (Log.isLoggable("ByteBufferFileLoader", 3)) {
                        Log.d("ByteBufferFileLoader", "Failed to obtain ByteBuffer for file", e);
                    }
                    dataCallback.onLoadFailed(e);
                    return;
                }
            default:
                dataCallback.onDataReady(source);
                return;
        }
    }

    @Override
    public final LoadSource getDataSource() {
        // Both branches return LOCAL, so kind does not change the reported source.
        switch (this.kind) {
            case 0:
                return LoadSource.LOCAL;
            default:
                return LoadSource.LOCAL;
        }
    }
}
