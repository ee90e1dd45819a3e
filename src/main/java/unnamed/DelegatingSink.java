/*
 * Base sink that forwards writes, flushes, close and j to a wrapped g8b. Subclasses can override
 * the non-final write, flush and close to add behaviour around the delegate; toString shows the
 * subclass name and the delegate.
 */
package unnamed;

public abstract class DelegatingSink implements g8b {
    public final g8b delegate;

    @Override
    public void close() {
        this.delegate.close();
    }

    @Override
    public void flush() {
        this.delegate.flush();
    }

    @Override
    public final z6c j() {
        return this.delegate.j();
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + "(" + this.delegate + ")";
    }

    @Override
    public void J0(Buffer3 source, long byteCount) {
        // Rejects a null source with NullPointerException before anything reaches the delegate.
        source.getClass();
        this.delegate.J0(source, byteCount);
    }

    /**
     * A null sink fails here, at construction, rather than on first use.
     */
    public DelegatingSink(g8b sink) {
        sink.getClass();
        this.delegate = sink;
    }
}
