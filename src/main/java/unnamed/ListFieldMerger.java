/*
 * Merges and freezes list-valued message fields that are reached by raw offset through
 * UnsafeAccess.
 */
package unnamed;

import java.util.List;

public final class ListFieldMerger extends ListFieldHandler {
  @Override
  public final void mergeListsAt(Object from, long offset, Object to) {
    MutableFieldList repeatedFieldFrom = (MutableFieldList) UnsafeAccess.getObject(from, offset);
    MutableFieldList repeatedFieldTo = (MutableFieldList) UnsafeAccess.getObject(to, offset);
    int sizeFrom = ((List)repeatedFieldFrom).size();
    int sizeTo = ((List)repeatedFieldTo).size();
    // When both lists have items, to's items are appended after from's. If from cannot be
    // modified, it is first replaced by a copy sized to sizeTo + sizeFrom.
    if (sizeFrom > 0 && sizeTo > 0) {
      if (!repeatedFieldFrom.isModifiable()) {
        repeatedFieldFrom = repeatedFieldFrom.withCapacity(sizeTo + sizeFrom);
      }

      ((List)repeatedFieldFrom).addAll((List)repeatedFieldTo);
    }

    // The result is written back into from: the combined list if from had items, otherwise to's
    // list object itself. For example, an empty from and a to of [a] leave both fields holding the
    // same list.
    if (sizeFrom > 0) {
      repeatedFieldTo = repeatedFieldFrom;
    }

    UnsafeAccess.putObject(from, offset, repeatedFieldTo);
  }

  @Override
  public final void makeImmutableListAt(long offset, Object message) {
    Object field = UnsafeAccess.getObject(message, offset);
    ((MutableFieldList) field).makeImmutable();
  }
}
