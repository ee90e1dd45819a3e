/*
 * Singleton that hands out one shared serializer per value type. Each getter ignores its name
 * argument and returns the same static instance every time, so callers asking about different keys
 * share one object.
 */
package unnamed;

public final class TypeSerializerProvider implements TypeSerializerSource {
    @Override
    public LongTypeSerializer getLongSerializer(String name) {
        return longSerializer;
    }

    @Override
    public ListTypeSerializer getListSerializer(String name) {
        return listSerializer;
    }

    @Override
    public BooleanTypeSerializer getBooleanSerializer(String name) {
        return booleanSerializer;
    }

    @Override
    public ConfigBuilder2 getStringSerializer(String name) {
        return stringSerializer;
    }

    /**
     * INSTANCE is created before the serializer fields are set, but the getters read those fields
     * only when called.
     */
    public static final TypeSerializerProvider INSTANCE = new TypeSerializerProvider();
    public static final DefaultStringSerializer stringSerializer = new DefaultStringSerializer();
    public static final DefaultLongSerializer longSerializer = new DefaultLongSerializer(2);
    public static final DefaultBooleanSerializer booleanSerializer = new DefaultBooleanSerializer();
    public static final DefaultListSerializer listSerializer = new DefaultListSerializer();

}
