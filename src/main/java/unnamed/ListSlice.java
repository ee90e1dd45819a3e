package unnamed;

import java.util.List;

/**
 * A list restricted to a subrange of another list.
 */
public final class ListSlice extends AbstractListBase {

  public final ListSource source;
  public final int start;

  public ListSlice(ListSource list, int fromIndex, int toIndex) {
    super(0);
    source = list;
    start = fromIndex;
    // The range is checked against the parent's size before length is derived, so a bad range
    // fails in the constructor.
    IndexChecks.checkRange(fromIndex, toIndex, list.size());
    length = toIndex - fromIndex;
  }

  public final int length;

  @Override
  public int getSize() {
    return this.length;
  }

  /**
   * Returns the {@code index}th element of the parent list, offset by the initial start index of
   * this slice. For example, if the slice is of {@code list.subList(4, 7)}, then {@code
   * contentList.get(2)} returns {@code parentList.get(6)}.
   */
  @Override
  public Object get(int index) {
    // Bounds are checked against this slice's length, not the parent's.
    IndexChecks.checkIndex(index, this.length);
    return this.source.get(index + this.start);
  }

  @Override
  public List subList(int fromIndex, int toIndex) {
    IndexChecks.checkRange(fromIndex, toIndex, this.length);
    // Offsets are shifted by start so the new slice reads the parent directly. Slicing 4..7 and
    // then 1..3 yields parent indices 5 and 6.
    return new ListSlice(this.source, fromIndex + this.start, this.start + toIndex);
  }
}
