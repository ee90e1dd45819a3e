/*
 * Immutable list backed by the front of an array. Only the first size slots of elements count, and
 * the backing-array accessors report that range as 0 to size, so callers can copy straight from
 * it. EMPTY wraps a single zero-length array.
 */
package unnamed;

public final class ImmutableObjectList2 extends ImmutableListBase {
   public static final ImmutableObjectList2 EMPTY;
   public final transient Object[] elements;
   public final transient int size;

   static {
      EMPTY = new ImmutableObjectList2(new Object[0], 0);
   }

   public ImmutableObjectList2(Object[] elements, int size) {
      super(0);
      this.elements = elements;
      this.size = size;
   }

   @Override
   public final int copyToArray(Object[] dst) {
      Object[] elements = this.elements;
      int size = this.size;
      // dst must hold at least size slots; only the live prefix is copied and its length is
      // returned.
      System.arraycopy(elements, 0, dst, 0, size);
      return size;
   }

   @Override
   public final Object get(int index) {
      IndexChecks.checkElementIndex(index, this.size);
      Object element = elements[index];
      // Calling getClass throws a NullPointerException if the slot holds null, so get never
      // returns null.
      element.getClass();
      return element;
   }

   @Override
   public final int backingArrayEnd() {
      return this.size;
   }

   @Override
   public final int backingArrayStart() {
      return 0;
   }

   @Override
   public final Object[] backingArray() {
      return elements;
   }

   @Override
   public final int size() {
      return size;
   }
}
