/*
 * List type returned for enum constant entries, marked as a Kotlin-mapped collection.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface EnumEntryList extends List, KMappedMarker {
}
