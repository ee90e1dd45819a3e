/*
 * Loader with three behaviours chosen by kind. Kind 0 queries a content Uri for its file path and
 * delivers a File. Kind 1 converts a byte array with a ByteArrayConverter. Any other kind opens an
 * InputStream from a string through ConfigSource, keeps the stream in resource, and closes it in
 * cleanup. Every kind reports LOCAL as its data source, and cancel does nothing for any kind.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class LocalDataFetcher implements Loader
{

    public final int kind;
    /**
     * Holds the Context for kind 0, the byte array for kind 1, and the string passed to
     * ConfigSource for other kinds.
     */
    public final Object payload;
    /**
     * Holds the Uri to query for kind 0 and the ByteArrayConverter for kind 1. For other kinds it
     * is null until loadData stores the opened stream.
     */
    public Object resource;

    public LocalDataFetcher(int kind, Object payload, Object resource) {
        this.kind = kind;
        this.payload = payload;
        this.resource = resource;
    }

    @Override
    public final Class<?> getDataClass() {
        switch (kind) {
            case 0: return File.class;
            // Kind 1 reports whatever class its converter produces.
            case 1: return ByteArrayConverter.class.cast(resource).getDataClass();
            default: return InputStream.class;
        }
    }

    @Override
    public final void cancel() {
        switch (kind) {
            case 0:
                break;
            case 1:
                break;
            default:
        }
    }

    @Override
    public final void cleanup() {
        switch (kind) {
            case 0:
                break;
            case 1:
                break;
            default:  try {
                // Only closes a stream that loadData managed to open, and ignores any failure to
                // close it.
                if (resource instanceof InputStream) InputStream.class.cast(resource).close();
            } catch (IOException e) {/* do nothing */}
        }
    }

    @Override
    public final void loadData(DataFetcherCallbackParam param,  DataCallback callback) {
        Object source = payload;
        switch (kind) {
            case 0:
                // Asks only for the _data column, and the query may return null.
                Cursor cursor = ((Context)source).getContentResolver().query((Uri) resource, PROJECTION, null, null, null);
                String path = null;
                if (cursor != null) {
                    try {
                        // Only the first row is read, so an empty cursor leaves path null.
                        if (cursor.moveToFirst()) {
                            path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                        }
                    } finally {
                        // The cursor is closed even when the column lookup throws.
                        cursor.close();
                    }
                }

                // A null or empty path, including the case of a null cursor, is reported as a
                // FileNotFoundException that names the Uri.
                if (TextUtils.isEmpty(path)) {
                    callback.onLoadFailed((Exception)(new FileNotFoundException("Failed to find file path for: " + resource)));
                } else {
                    File file = new File(path);
                    callback.onDataReady(file);
                }
                break;
            case 1:
                callback.onDataReady(ByteArrayConverter.class.cast(resource).convert((byte[]) source));
                break;
            // Only an IllegalArgumentException from openStream reaches onLoadFailed; other
            // exceptions propagate to the caller.
            default: try {
                InputStream stream = ConfigSource.openStream(String.class.cast(source));
                // Storing the stream here is what lets cleanup close it later.
                this.resource = stream;
                callback.onDataReady(stream);
            } catch (IllegalArgumentException e) {
                callback.onLoadFailed((Exception)e);
            }
        }
    }

    @Override
    public final LoadSource getDataSource() {
        switch (kind) {
            case 0:
                return LoadSource.LOCAL;
            case 1:
                return LoadSource.LOCAL;
            default: return LoadSource.LOCAL;
        }
    }

    /**
     * Builds a kind 2 fetcher, and the ConfigSource argument is not stored.
     */
    public LocalDataFetcher(String payload, ConfigSource string) {
        this(2, payload, null);
    }

    private void closeStreams() {
    }

    private void flushBuffers() {
    }


    private void releaseResources() {
    }

    private void resetState() {
    }

    private void prepareBuffers() {
    }

    /**
     * Single column list used by the kind 0 query.
     */
    public static final String[] PROJECTION = new String[] { "_data" };
}
