/*
 * Set view over one slice of a SortedKeyTable's key array. Index -1 covers keys from 0 up to
 * offsets[0], and any other index covers offsets[index] up to offsets[index + 1]. Example: offsets
 * {2, 5, 9} with index 0 give range 2 to 5 and size 3.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;

public final class KeyRangeSet extends AbstractSet {
   public final SortedKeyTable map;
   public final int index;

   public KeyRangeSet(SortedKeyTable map, int index) {
      this.map = map;
      this.index = index;
   }

   public final int getStart() {
      int start;
      if (this.index == -1) {
         start = 0;
      } else {
         start = this.map.offsets[this.index];
      }

      return start;
   }

   public final int getEnd() {
      return this.map.offsets[this.index + 1];
   }

   @Override
   public final int size() {
      return this.getEnd() - this.getStart();
   }

   @Override
   public final boolean contains(Object key) {
      boolean found;
      // Binary search needs the slice sorted by the comparator chosen here: the table's default
      // one for index -1 and the shared key comparator otherwise.
      if (Arrays.binarySearch(this.map.keys, this.getStart(), this.getEnd(), key, this.index == -1 ? SortedKeyTable.defaultComparator : LogConfig.keyComparator) >= 0) {
         found = true;
      } else {
         found = false;
      }

      return found;
   }

   @Override
   public final Iterator iterator() {
      return new SourceIterator(this, 1);
   }
}
