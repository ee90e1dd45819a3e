/*
 * Singleton extension marker whose class initializer registers five tagged config option encoders,
 * tags 1 through 5, each with the default converter. Loading this class is therefore what installs
 * them. Its merge method never returns normally: a null first argument and any other first
 * argument both end in a thrown exception.
 */
package unnamed;

public final class DefaultMergeRegistrar implements ExtensionMarker {
    public static final DefaultMergeRegistrar INSTANCE = new DefaultMergeRegistrar();

    static {
        EncoderRegistry2.register(EncoderRegistry2.entryFor(ConfigOption.class, new TaggedConfigOption(1, ConverterEntry.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.entryFor(ConfigOption.class, new TaggedConfigOption(2, ConverterEntry.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.entryFor(ConfigOption.class, new TaggedConfigOption(3, ConverterEntry.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.entryFor(ConfigOption.class, new TaggedConfigOption(4, ConverterEntry.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.entryFor(ConfigOption.class, new TaggedConfigOption(5, ConverterEntry.DEFAULT)));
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
