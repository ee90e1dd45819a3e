/*
 * Writes a ClientMetrics object as four named fields into the RegistryEntry passed as context. The
 * four FieldDescriptors are built once in the static initializer, each with a field name and a tag
 * number from 1 to 4 held in a map keyed by DroppedEvent.class. encode pairs each descriptor with
 * the matching field of the metrics object in tag order.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class ClientMetricsEncoder implements ExtensionMarker {
    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();

    public static final FieldDescriptor appNamespaceDescriptor;

    public static final FieldDescriptor globalMetricsDescriptor;

    public static final FieldDescriptor logSourceMetricsDescriptor;

    public static final FieldDescriptor windowDescriptor;

    static {
        // Each descriptor starts from a fresh builder so no tag carries over; tags 1, 2, 3 and 4
        // go to window, logSourceMetrics, globalMetrics and appNamespace in that order.
        CoreEventHandler builder = CoreEventHandler.builder();
        builder.tag = 1;
        HashMap annotations = StringUtils3.propertyMap(DroppedEvent.class, builder.build());
        windowDescriptor = new FieldDescriptor("window", StringUtils3.unmodifiableCopy(annotations));
        builder = CoreEventHandler.builder();
        builder.tag = 2;
        annotations = StringUtils3.propertyMap(DroppedEvent.class, builder.build());
        logSourceMetricsDescriptor = new FieldDescriptor("logSourceMetrics", StringUtils3.unmodifiableCopy(annotations));
        builder = CoreEventHandler.builder();
        builder.tag = 3;
        annotations = StringUtils3.propertyMap(DroppedEvent.class, builder.build());
        globalMetricsDescriptor = new FieldDescriptor("globalMetrics", StringUtils3.unmodifiableCopy(annotations));
        builder = CoreEventHandler.builder();
        builder.tag = 4;
        annotations = StringUtils3.propertyMap(DroppedEvent.class, builder.build());
        appNamespaceDescriptor = new FieldDescriptor("appNamespace", StringUtils3.unmodifiableCopy(annotations));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Both casts throw ClassCastException unless the caller passes a ClientMetrics and a
        // RegistryEntry; the fields are then added in tag order, 1 through 4.
        ClientMetrics metrics = (ClientMetrics) value;
        RegistryEntry registryEntry = (RegistryEntry) context;
        registryEntry.add(windowDescriptor, metrics.window);
        registryEntry.add(logSourceMetricsDescriptor, metrics.logSourceMetrics);
        registryEntry.add(globalMetricsDescriptor, metrics.globalMetrics);
        registryEntry.add(appNamespaceDescriptor, metrics.appNamespace);
    }
}
