package unnamed;

/**
 * Holds an index that is fixed at construction and never changes.
 */
public final class IndexedItem extends TagBase {
   public final int index;

   public IndexedItem(int index) {
      this.index = index;
   }
}
