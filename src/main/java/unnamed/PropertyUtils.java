/*
 * Helpers for semantics inspection: setProperties copies a semantics configuration into a
 * name-keyed map and stores it as the properties of a NamedValue, and thenWith chains a merge
 * element onto a modifier.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public abstract class PropertyUtils {
    public static final AtomicInteger idCounter = new AtomicInteger(0);

    public static final void setProperties(NamedValue namedValue, SemanticsConfiguration semanticsConfiguration) {
        InspectorProperties inspectorProperties = namedValue.listeners;
        int iA = MapUtils.mapCapacity(CollectionsKt.t(semanticsConfiguration));
        // The mapCapacity result is raised to at least 16 before the map is made.
        if (iA < 16) {
            iA = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(iA);
        Iterator it = semanticsConfiguration.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            SemanticsEntry key = (SemanticsEntry) entry.getKey();
            Object value = entry.getValue();
            // Keys are the entry keys' names, in iteration order; if two entries share a name, the
            // later value replaces the earlier one but keeps its first position.
            Pair pair = new Pair(key.name, value);
            linkedHashMap.put(pair.getFirst(), pair.getSecond());
        }
        inspectorProperties.put(linkedHashMap, "properties");
    }

    public static Modifier2 thenWith(Modifier2 modifier, Function1 function1) {
        return modifier.then(new SemanticsMergeElement(function1, false));
    }
}
