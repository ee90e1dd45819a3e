package unnamed;

public final class ReadOperation extends Operation {

    public long pendingOffset;
    public Continuation2 pendingHolder;

    /**
     * reserve() claims the current index only while pendingOffset is negative. It pulls rb.limit
     * down to that index if needed.
     */
    @Override
    public boolean reserve(ReadContext ctx) {
        BaseRingBuffer rb = (BaseRingBuffer) ctx;

        // Can't reserve something that is already reserved
        if (pendingOffset >= 0L) {
            return false;
        }
        // Pull the limit down to the current index when the index is below it
        long offset = rb.index;
        if (offset < rb.limit) {
            rb.limit = offset;
        }

        pendingOffset = offset;
        return true;
    }

    @Override
    public Continuation3[] consume(ReadContext ctx) {
        BaseRingBuffer rb = (BaseRingBuffer) ctx;
        // Reset pendingOffset to -1 and clear the holder before taking the range, so the operation
        // can be reserved again.
        long _pendingOffset = pendingOffset;
        pendingOffset = -1L;
        pendingHolder = null;
        return rb.takeRange(_pendingOffset);
    }
}
