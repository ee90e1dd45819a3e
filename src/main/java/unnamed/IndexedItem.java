/*
 * Immutable holder of a single int index, set at construction.
 */
package unnamed;

public final class IndexedItem {
   public final int index;

   public IndexedItem(int index) {
      this.index = index;
   }
}
