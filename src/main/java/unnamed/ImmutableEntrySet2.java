/*
 * Presents an immutable map's entries as a set, testing membership by looking each entry's key up
 * in the map and iterating through a list view built on demand.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableEntrySet2 extends ImmutableCollectionBase {
   public final transient ImmutableMap2 map;
   public final transient Object[] entries;
   public final transient int count;

   public ImmutableEntrySet2(ImmutableMap2 map, Object[] entries) {
      super(3);
      this.map = map;
      this.entries = entries;
      this.count = 1;
   }

   @Override
   public final boolean contains(Object object) {
      if (object instanceof Map.Entry) {
         Map.Entry entry = (Map.Entry) object;
         Object key = entry.getKey();
         Object value = entry.getValue();
         // Entries with a null value never match; otherwise the value must equal the map's value
         // for that key.
         if (value != null && value.equals(this.map.get(key))) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int copyIntoArray(Object[] array) {
      ImmutableList2 list = this.asList;
      // The list view is created on first use and cached in asList, so copyIntoArray and iterator
      // share one instance.
      if (list == null) {
         list = new EntryList(this);
         this.asList = list;
      }

      return list.copyIntoArray(array);
   }

   @Override
   public final Iterator iterator() {
      ImmutableList2 list = this.asList;
      if (list == null) {
         list = new EntryList(this);
         this.asList = list;
      }

      return list.listIterator(0);
   }

   @Override
   public final int size() {
      return this.count;
   }
}
