package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;

/**
 * Iterates the children of a ViewGroup by index, reading the child count live on each hasNext
 * call.
 */
public final class ViewChildIterator implements Iterator, KMappedMarker {
    public int index;
    final ViewGroup group;

    public ViewChildIterator(ViewGroup viewGroup) {
        this.group = viewGroup;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.group.getChildCount();
    }

    @Override
    public final Object next() {
        ViewGroup viewGroup = this.group;
        int i = this.index;
        // The index advances before the lookup, so a failed next still moves past the position.
        this.index = i + 1;
        View childAt = viewGroup.getChildAt(i);
        if (childAt != null) {
            return childAt;
        }
        // getChildAt returns null for an out-of-range index, which becomes
        // IndexOutOfBoundsException.
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final void remove() {
        ViewGroup viewGroup = this.group;
        // Steps back before removing so the child that slides into that slot is returned next;
        // calling remove before next passes -1.
        int i = this.index - 1;
        this.index = i;
        viewGroup.removeViewAt(i);
    }
}
