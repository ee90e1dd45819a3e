/*
 * Appends every element of an iterable to a list and rejects null elements. On a null element, it
 * reports the element's position among the newly added elements, removes what this call added and
 * raises an error.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public abstract class MessageBase {
    protected int memoizedHashCode;

    public abstract int getSerializedSize(ProtoSizer protoSizer);

    public abstract void mergeFrom(ProtoReader protoReader) throws ProtoException;

    /**
     * Takes one of three paths. An ItemList source is copied element by element, with Strings
     * added and ByteSequence values passed to setCallback, and the target must then be an ItemList
     * too. An ImmutableListView is added in a single addAll call without the null scan. Any other
     * iterable is copied one element at a time. A null iterable throws at requireNonNull.
     */
    public static void addAll(Iterable iterable, List list) {
        Charset charset = CharsetHolder.UTF_8;
        Objects.requireNonNull(iterable);
        if (iterable instanceof ItemList) {
            List keys = ((ItemList) iterable).getKeys();
            ItemList itemList = (ItemList) list;
            int size = list.size();
            for (Object obj : keys) {
                if (obj == null) {
                    // The index counts only the elements added in this call; for example, a list
                    // that had 3 elements before and has 5 now gives index 2.
                    String message = "Element at index " + (itemList.size() - size) + " is null.";
                    // Undo the elements added so far
                    for (int index = itemList.size() - 1; index >= size; index--) {
                        itemList.remove(index);
                    }
                    ErrorThrower.raise(message);
                    return;
                }
                if (obj instanceof ByteSequence) {
                    itemList.setCallback((ByteSequence) obj);
                    continue;
                }
                itemList.add((String) obj);
            }
        } else {
            if (iterable instanceof ImmutableListView) {
                list.addAll((Collection) iterable);
                return;
            }
            if (list instanceof ArrayList && iterable instanceof Collection) {
                ArrayList arrayList = (ArrayList) list;
                int size = list.size();
                // Pre-sizes an ArrayList for a Collection source so the loop does not have to
                // resize it repeatedly.
                arrayList.ensureCapacity(((Collection) iterable).size() + size);
            }
            int size = list.size();
            for (Object obj : iterable) {
                if (obj == null) {
                    String message = "Element at index " + (list.size() - size) + " is null.";
                    // Undo the elements added so far
                    for (int index = list.size() - 1; index >= size; index--) {
                        list.remove(index);
                    }
                    ErrorThrower.raise(message);
                    return;
                }
                list.add(obj);
            }
        }
    }
}
