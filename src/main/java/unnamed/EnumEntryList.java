package unnamed;

import java.util.List;

/**
 * A List of an enum's constants, as returned by getEntries here.
 */
public interface EnumEntryList extends List, KMappedMarker {
}
