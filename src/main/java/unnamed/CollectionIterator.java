/*
 * Iterates one of three stores by position: the keys of an ArrayMap2 (kind 0), its values (kind 1)
 * or the elements array of an ArrayCollection (kind 2). The size is captured at construction and
 * changed only by this iterator's own remove.
 */
package unnamed;

import java.util.Iterator;

public final class CollectionIterator implements Iterator, KMappedMarker {
    public int index;
    public int kind;
    public Object source;
    public int size;
    public boolean canRemove;

    public CollectionIterator(ArrayMap2 map, int kind) {
        this(map.size);
        this.kind=kind;
        switch(kind){
            case 1: this.source=map;
            return;
            default:break;
        }
        this.source=map;
    }

    public CollectionIterator(ArrayCollection collection) {

        this(collection.size);
        this.kind=2;
        this.source=collection;

    }

    public CollectionIterator(int size){
        this.size=size;
    }

    public boolean hasNext() {
        return this.index < this.size;
    }

    /**
     * Past the end, ChecksHelper.throwNoSuchElement is called, and null is returned if that call
     * comes back.
     */
    public Object next() {
        Object result;
        if (this.hasNext()) {
            int current = this.index;
            switch(kind){
                case 0:
                    result= ((ArrayMap2)source).getKeyAt(current);
                    break;
                case 1:
                    result= ((ArrayMap2)source).getValueAt(current);
                    break;
                default:
                    ArrayCollection collection = (ArrayCollection) source;
                    result = collection.elements[current];
                    break;
            }
            this.index = this.index + 1;
            this.canRemove = true;
        } else {
            ChecksHelper.throwNoSuchElement();
            result = null;
        }

        return result;
    }

    /**
     * Removes the element last returned by next. The index steps back onto it, so the following
     * next sees the element that moved into its place. Example: with size 3, next returns position
     * 0 and index becomes 1; remove sets index to 0, removes position 0 and makes size 2, and next
     * then returns what was at position 1. A second remove without next only logs a warning.
     */
    public void remove() {
        if (this.canRemove) {
            this.index += -1;
            switch(kind){
                case 0:
                    ((ArrayMap2)source).removeAt(this.index);
                    break;
                case 1:
                    ((ArrayMap2)source).removeAt(this.index);
                    break;
                default:ArrayCollection collection = (ArrayCollection) source;
                    collection.removeAt(this.index);
                    break;
            }

            this.size = this.size + -1;
            this.canRemove = false;
        } else {
            FailureThrower.logWarning("Call next() before removing an element.");
        }


    }
}
