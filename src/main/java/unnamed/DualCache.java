/*
 * Holds two separate EntryTable instances, created fresh for each DualCache.
 */
package unnamed;

public final class DualCache {
   public final EntryTable first = new EntryTable();
   public final EntryTable second = new EntryTable();
}
