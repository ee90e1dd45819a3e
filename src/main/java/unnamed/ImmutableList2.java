/*
 * Immutable list backed by the first count slots of an array, which may be longer; EMPTY is a
 * shared zero-length instance.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableList2 extends ImmutableListBase {
   public static final ImmutableList2 EMPTY = new ImmutableList2(new Object[0], 0);
   public final transient Object[] array;
   public final transient int count;

   public ImmutableList2(Object[] array, int count) {
      this.array = array;
      this.count = count;
   }
   @Override
   public final Object[] internalArray() {
      return this.array;
   }
   @Override
   public final int internalArrayStart() {
      return 0;
   }
   @Override
   public final int internalArrayEnd() {
      return this.count;
   }
   @Override
   public final boolean isPartialView() {
      return false;
   }
   @Override
   public final int copyIntoArray(Object[] destination) {
      int count = this.count;
      // destination must have room for count elements starting at index 0, or System.arraycopy
      // throws.
      System.arraycopy(this.array, 0, destination, 0, count);
      return count;
   }
   @Override
   public final Object get(int index) {
      // index is checked against count, not the array length, so slots past count stay hidden; a
      // null slot fails requireNonNull.
      IndexChecks.checkElementIndex(index, this.count);
      Object element = this.array[index];
      Objects.requireNonNull(element);
      return element;
   }
   @Override
   public final int size() {
      return this.count;
   }
}
