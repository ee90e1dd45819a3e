/*
 * Merges and freezes repeated list fields reached through raw field offsets on message objects.
 * makeImmutable clears a list's mutable flag, and mergeLists combines the lists at the same offset
 * in two messages.
 */
package unnamed;

public final class RepeatedFieldMerger extends RepeatedFieldCopier {

    @Override
    public final void makeImmutable(long offset, Object message) {
        ((MutableListFlag) UnsafeFieldAccess.getObject(offset, message)).isMutable = false;
    }

    @Override
    public final void mergeLists(Object message, long offset, Object other) {
        ProtoList list = (ProtoList) UnsafeFieldAccess.getObject(offset, message);
        ProtoList otherList = (ProtoList) UnsafeFieldAccess.getObject(offset, other);
        int size = list.size();
        int otherSize = otherList.size();
        // Appending happens only when both lists are non-empty; an immutable target is first
        // copied with room for both sizes.
        if (size > 0 && otherSize > 0) {
            if (!((MutableListFlag) list).isMutable) {
                list = list.mutableCopyWithCapacity(otherSize + size);
            }
            list.addAll(otherList);
        }
        // An empty target receives the other message's list object itself; for example sizes 0 and
        // 3 make both messages reference one list, while sizes 2 and 0 keep the original.
        if (size > 0) {
            otherList = list;
        }
        UnsafeFieldAccess.putObject(message, offset, otherList);
    }
}
