/*
 * Marker interface joining List and Collection with Kotlin's KMappedMarker; it declares nothing
 * itself.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Collection;
import java.util.List;

public interface ExtendedList2 extends List, Collection, KMappedMarker {}
