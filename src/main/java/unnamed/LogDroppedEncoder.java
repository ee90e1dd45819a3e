/*
 * Shared encoder that writes a DroppedEvent into a RegistryEntry as two fields, eventsDroppedCount
 * under tag 1 and reason under tag 3. The static block builds both field descriptors once.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class LogDroppedEncoder implements DataEncoder {
    public static final LogDroppedEncoder INSTANCE;
    public static final EncoderField eventsDroppedCountDescriptor;

    static {
        // Each descriptor carries an unmodifiable map from ProtobufTag to an annotation whose tag
        // is set on the builder before build().
        CoreEventHandler builder = CoreEventHandler.newBuilder();
        builder.tag = 1;
        HashMap eventsDroppedCount = StringUtils3.mapOf(ProtobufTag.class, builder.build());
        eventsDroppedCountDescriptor = new EncoderField( "eventsDroppedCount", StringUtils3.toUnmodifiable(eventsDroppedCount));

        CoreEventHandler builder2 = CoreEventHandler.newBuilder();
        builder2.tag = 3;
        HashMap reason = StringUtils3.mapOf(ProtobufTag.class, builder2.build());
        // reasonDescriptor is declared below but assigned here, which Java allows for a plain
        // assignment inside a static initializer.
        reasonDescriptor = new EncoderField("reason", StringUtils3.toUnmodifiable(reason));

        LogDroppedEncoder encoder = new LogDroppedEncoder();
        INSTANCE = encoder;
    }

    public static final EncoderField reasonDescriptor;
    @Override // unnamed.DataEncoder
    public final void encode(Object obj, Object obj2) throws IOException {
        // Casts throw ClassCastException if encode gets anything but a DroppedEvent and a
        // RegistryEntry.
        DroppedEvent droppedEvent = (DroppedEvent) obj;
        RegistryEntry registryEntry = (RegistryEntry) obj2;
        registryEntry.addLong(eventsDroppedCountDescriptor, droppedEvent.eventsDroppedCount);
        registryEntry.addObject(reasonDescriptor, droppedEvent.reason);

    }
}
