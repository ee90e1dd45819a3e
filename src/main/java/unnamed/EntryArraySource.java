/*
 * Contract for objects that supply their entries as a DocumentEntry array.
 */
package unnamed;

public interface EntryArraySource {
    DocumentEntry[] getEntries();
}
