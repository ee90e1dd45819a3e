/*
 * Serves as the base for a set of map entries; contains and remove return false for anything that
 * is not a Map.Entry and hand entries to matchesEntry and removeEntry.
 */
package unnamed;

import java.util.Map;

public abstract class EntrySetBase2 extends SizedSet {
   public EntrySetBase2() {
      super(0);
   }

   public boolean removeEntry(Map.Entry entry) {
      // By default removal goes to the parent set; subclasses may override it.
      return super.remove(entry);
   }

   @Override
   public final boolean contains(Object object) {
      if (!(object instanceof Map.Entry)) {
         return false;
      }
      return this.matchesEntry((Map.Entry) object);
   }

   @Override
   public final boolean remove(Object object) {
      if (!(object instanceof Map.Entry)) {
         return false;
      }
      return this.removeEntry((Map.Entry) object);
   }

   public abstract boolean matchesEntry(Map.Entry entry);

   /**
    * The argument is ignored; this behaves like the no-argument constructor.
    */
   public EntrySetBase2(int unused) {
      super(0);
   }
}
