package unnamed;

public final class ErrorThrowingAdapter implements ExtensionMarker {
    public static final ErrorThrowingAdapter INSTANCE;

    // Encoding is unsupported: a null value fails fast, anything else is rejected as the wrong type.
    @Override
    public void encode(Object fileData, Object encoderState) {
        if (fileData == null) {
            RegistryEntry registryEntry = (RegistryEntry) encoderState;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        INSTANCE = new ErrorThrowingAdapter();
        Class cls = ConfigOption.class;
        ConversionMode cvtMode = ConversionMode.DEFAULT;
        ConverterEntry entry = new ConverterEntry(1, cvtMode);
        EncoderRegistry2.register(EncoderRegistry2.create(cls, entry));
    }
}
