/*
 * Shared singleton handle that has no parent, returns false from cancelWith and does nothing on
 * dispose, so holding it never needs cleanup.
 */
package unnamed;

public final class NonDisposableHandle implements Disposable, CoroutineJobHandle {
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public final fk6 getParent() {
        return null;
    }

    @Override
    public final boolean cancelWith(Throwable cause) {
        return false;
    }

    @Override
    public final void dispose() {}

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }

}
