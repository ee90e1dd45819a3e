/*
 * Serializer for InAppStatBatch that writes its statsByKey map as a map from strings to
 * collections of InAppStatEvent. Both directions go through one shared map serializer, and that
 * serializer's descriptor is reported as this one's own.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class StringListMapSerializer implements KSerializer {
    public static final StringListMapSerializer INSTANCE = new StringListMapSerializer();
    public static final MapAdapter mapSerializer;
    public static final SerialDescriptor descriptor;

    static {
        ParcelWriter.serializerFor(StringType.INSTANCE);
        StringSerializer keySerializer = StringSerializer.INSTANCE;
        KSerializer valueSerializer = InAppStatEvent.Companion.serializer();
        valueSerializer.getClass();
        mapSerializer = ParcelWriter.mapOf(keySerializer, new CollectionAdapter(valueSerializer, 0));
        descriptor = mapSerializer.descriptor;
    }

    @Override
    public final Object deserialize(PrimitiveReader reader) {
        Map map = (Map) reader.decode(mapSerializer);
        // The map is presized from the decoded entry count. Keys and order are kept, and each
        // value collection goes through CollectionsKt.i0.
        Map transformed = new LinkedHashMap(MapUtils.mapCapacity(map.size()));
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            transformed.put(entry.getKey(), CollectionsKt.i0((Collection) entry.getValue()));
        }
        // The result is copied into a fresh LinkedHashMap for the batch.
        LinkedHashMap copy = new LinkedHashMap(transformed);
        return new InAppStatBatch(copy);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder type, Object object) {
        LinkedHashMap map;
        InAppStatBatch value;
        value = (InAppStatBatch)object;
        // Null check: a null value throws NullPointerException before anything is encoded.
        value.getClass();
        map = value.statsByKey;
        type.encode(mapSerializer, map);
    }
}
