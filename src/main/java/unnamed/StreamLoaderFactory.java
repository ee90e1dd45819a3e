/*
 * Factory that wraps a given InputStream together with the shared ByteArrayPool in a
 * PresenterDelegate; getDataClass reports InputStream as the accepted input type.
 */
package unnamed;

import java.io.InputStream;

public final class StreamLoaderFactory implements RewindableDataFactory {
    public final ByteArrayPool streamResource;

    public StreamLoaderFactory(ByteArrayPool byteArrayPool) {
        this.streamResource = byteArrayPool;
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public final RewindableData buildLoadData(Object obj) {
        // Input that is not an InputStream throws ClassCastException here.
        InputStream inputStream = (InputStream) obj;
        return new PresenterDelegate(inputStream, this.streamResource);
    }
}
