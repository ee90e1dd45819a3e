/*
 * An output buffer that is also an EventTimeline and forwards timeline queries to a delegate,
 * shifted by offset. kind records which constructor built the object. release uses kind to choose
 * between returning the buffer to a BufferPool free list and handing it back to its BufferDecoder.
 */
package unnamed;

import java.util.List;

public final class OffsetIndexWrapper extends OutputBuffer implements EventTimeline {
    public long offset;
    public EventTimeline delegate;
    public final int kind;
    public Object owner;

    public OffsetIndexWrapper(BufferDecoder decoder) {
        super(1);
        this.kind = 1;
        this.owner = decoder;
    }

    @Override
    public final int getPositionAt(long timeUs) {
        EventTimeline delegate = this.delegate;
        // getClass() throws a NullPointerException when no delegate is set, for example after
        // clearState.
        delegate.getClass();
        // Times passed in have offset subtracted, and times returned have it added. With offset
        // 1000, a query at 1500 looks up 500 on the delegate, and a delegate time of 500 comes
        // back as 1500.
        return delegate.getPositionAt(timeUs - this.offset);
    }

    @Override
    public final long getOffsetAt(int index) {
        EventTimeline delegate = this.delegate;
        delegate.getClass();
        return delegate.getOffsetAt(index) + this.offset;
    }

    @Override
    public final List getItemsAt(long timeUs) {
        EventTimeline delegate = this.delegate;
        delegate.getClass();
        return delegate.getItemsAt(timeUs - this.offset);
    }

    @Override
    public final int getSize() {
        EventTimeline delegate = this.delegate;
        delegate.getClass();
        return delegate.getSize();
    }

    @Override
    public final void clearState() {
        this.flags = 0;
        this.timeUs = 0L;
        this.skipped = false;
        // Dropping the delegate means the timeline methods fail until a new one is assigned.
        this.delegate = null;
    }

    @Override
    public final void release() {
        switch(this.kind) {
            // For kind 0 (no-argument constructor), owner must already hold a TaggedDispatcher
            // whose target is a BufferPool, because that constructor leaves owner unset. The state
            // is cleared before the buffer joins the free list.
            case 0: {
                OffsetIndexWrapper buffer = this;
                BufferPool pool = (BufferPool)((TaggedDispatcher)this.owner).target;
                buffer.clearState();
                pool.freeBuffers.add(buffer);
                return;
            }
            default: {
                ((BufferDecoder)this.owner).releaseOutputBuffer(this);
            }
        }
    }

    public OffsetIndexWrapper() {
        super(1);
        this.kind = 0;
    }
}
