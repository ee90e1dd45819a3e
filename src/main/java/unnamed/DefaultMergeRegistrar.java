package unnamed;

public final class DefaultMergeRegistrar implements ExtensionMarker {
    public static final DefaultMergeRegistrar INSTANCE = new DefaultMergeRegistrar();

    static {
        EncoderRegistry2.register(EncoderRegistry2.entryFor(ConfigOption.class, new ConverterEntry(1, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.entryFor(ConfigOption.class, new ConverterEntry(2, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.entryFor(ConfigOption.class, new ConverterEntry(3, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.entryFor(ConfigOption.class, new ConverterEntry(4, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.entryFor(ConfigOption.class, new ConverterEntry(5, ConversionMode.DEFAULT)));
    }

    @Override
    public final void merge(Object obj, Object obj2) {
        if (obj == null) {
            MergeContext context = (MergeContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
