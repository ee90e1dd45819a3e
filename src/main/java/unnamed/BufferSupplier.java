/*
 * Supplies a buffer picked by kind: kind 0 takes one from a BufferPool owner, and any other kind
 * allocates a new 32000-sized SizedBuffer.
 */
package unnamed;

import java.util.function.Supplier;

public final class BufferSupplier
        implements Supplier {
    public final int kind;
    public final Object owner;

    public BufferSupplier(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        Object owner = this.owner;
        Object buffer;
        switch (kind) {
            case 0:
                buffer = BufferPool.obtainBuffer((BufferPool) owner);
                break;
            // The getClass call on the cast owner throws if the owner is null or is not a
            // MessageHandler, before any buffer is allocated.
            default:
                ((MessageHandler) owner).getClass();
                buffer = new SizedBuffer(32000);
        }

        return buffer;
    }
}
