/*
 * Generic kotlinx.serialization base for collections: subclasses supply the size, descriptor,
 * iteration and insertElement, while this class encodes every element with elementSerializer
 * inside one collection structure and, when decoding, reads element i with the same serializer and
 * passes it to insertElement together with the builder.
 */
package unnamed;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;

import java.util.Iterator;

public abstract class CollectionSerializer extends AbstractCollectionSerializer {
    public final KSerializer elementSerializer;

    public abstract void insertElement(int i, Object builder, Object element);

    public CollectionSerializer(KSerializer kSerializer) {
        this.elementSerializer = kSerializer;
    }

    @Override
    public void readElement(CompositeDecoder compositeDecoder, int i, Object builder) {
        insertElement(i, builder, compositeDecoder.decodeSerializableElement(getDescriptor(), i, (KSerializer) this.elementSerializer, null));
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // Exactly getSize(value) elements are pulled from the iterator, so an iterator that yields
        // fewer makes next() throw before endStructure is reached.
        int iterator = getSize(value);
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder collectionSize = encoder.beginCollection(descriptor, iterator);
        Iterator i = iterateBuilder(value);
        for (int i2 = 0; i2 < iterator; i2++) {
            collectionSize.encodeSerializableElement(getDescriptor(), i2, (KSerializer) this.elementSerializer, i.next());
        }
        collectionSize.endStructure(descriptor);
    }
}
