/*
 * Read wrapper that records a failed read before rethrowing it, so the failure stays available
 * after the caller has seen it. Mode 0 keeps any Exception in owner itself; mode 1 writes only
 * IOExceptions into the owning ExceptionCatchingBody's thrownException.
 */
package unnamed;

import java.io.IOException;

public final class RethrowingSource extends WrappingSource {

    /**
     * Caught exception in mode 0; the ExceptionCatchingBody in mode 1.
     */
    public Object owner;
    public final int mode;

    public RethrowingSource(DataSource source) {
        super(source);
        mode = 0;
    }

    public RethrowingSource(ExceptionCatchingBody owner, BufferedDataSource source) {
        super(source);
        this.mode = 1;
        this.owner = owner;
    }

    @Override
    public final long read(Buffer3 sink, long byteCount) throws IOException {
        switch (mode) {
            case 0:
                try {
                    return super.read(sink, byteCount);
                } catch (Exception e) {
                    this.owner = e;
                    throw e;
                }
            default:
                try {
                    return super.read(sink, byteCount);
                } catch (IOException e) {
                    ((ExceptionCatchingBody) this.owner).thrownException = e;
                    throw e;
                }
        }
    }
}
