/*
 * Contract for a store whose entries are read, tested, defaulted and written by EntryKey, with an
 * OverridePolicy reported per key.
 */
package unnamed;

import java.util.Set;

public interface KeyValueStore
{
    Object getEntry(final EntryKey p0);
    
    Set keySet();
    
    boolean containsEntry(final EntryKey p0);
    
    Object getOrDefault(final EntryKey p0, final Object p1);
    
    Object putEntry(final EntryKey p0, final OverridePolicy p1);
    
    OverridePolicy getMetadata(final EntryKey p0);
    
    Set getKeys(final EntryKey p0);
}
