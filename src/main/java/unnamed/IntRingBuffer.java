/*
 * Ring buffer of int values whose current value is the most recently buffered slot. Both the read
 * and the update hold the object's lock.
 */
package unnamed;
import kotlinx.coroutines.channels.BufferOverflow;

public final class IntRingBuffer extends BaseRingBuffer implements IntValueSource {
    public IntRingBuffer(int i, int i2, BufferOverflow bufferOverflow) {
        super(i, i2, bufferOverflow);
    }

    public final void addToLast(int i) {
        synchronized (this) {
            Object[] buffer = this.buffer;
            // Reads the last value and emits it plus i; with 5 stored, addToLast(3) emits 8. The
            // read and the emit share one lock, so other locked updates cannot land between them.
            tryEmit(((Number) buffer[(int) (replayIndex + (int) (getHead() + bufferSize - replayIndex) - 1L) & buffer.length - 1]).intValue() + i);
        }
    }

    @Override
    public final Object getValue() {
        Integer integer;
        // The index reduces to head + bufferSize - 1. With head 5 and bufferSize 3 it is 7, which
        // the mask keeps at 7 for an eight-slot array.
        synchronized (this) {
            Object[] buffer = this.buffer;
            // last replayed slot, wrapped to the power-of-two buffer size
            integer = ((Number) buffer[(int) (replayIndex + (int) (getHead() + bufferSize - replayIndex) - 1L) & buffer.length - 1]).intValue();
        }
        return integer;
    }
}
