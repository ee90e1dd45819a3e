/*
 * Singleton whose class initialization offers two encoder registry entries for ConfigOption, at
 * indices 1 and 2 with the default conversion mode, so loading INSTANCE registers both.
 */
package unnamed;

public final class ConfigRegistrar2 implements ExtensionMarker {
    public static final ConfigRegistrar2 INSTANCE = new ConfigRegistrar2();

    static {
        EncoderRegistry.offer(EncoderRegistry.forType(ConfigOption.class, new Index(1, ConversionMode.DEFAULT)));
        EncoderRegistry.offer(EncoderRegistry.forType(ConfigOption.class, new Index(2, ConversionMode.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        if (obj == null) {
            RegistryEntry registryEntry = (RegistryEntry) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
