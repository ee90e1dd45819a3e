/*
 * A shared singleton whose class loading registers a ConfigOption converter in default mode, and
 * whose onEvent never returns normally.
 */
package unnamed;

public final class EmptyEventHandler implements ExtensionMarker{
    public static final EmptyEventHandler INSTANCE;

    static {
        INSTANCE = new EmptyEventHandler();
        Class<ConfigOption> optionType = ConfigOption.class;
        ConversionMode mode = ConversionMode.DEFAULT;
        EncoderRegistry2.register(EncoderRegistry2.describe(optionType, new ConverterEntry(1, mode)));
    }

    @Override
    public final void onEvent(Object event, Object context) {
        // Nothing is handled here: null fails with a NullPointerException, anything else with a ClassCastException.
        if (event == null) {
            // With a null event, a non-null context that is not a RegistryEntry fails here first
            // with ClassCastException.
            RegistryEntry registryEntry = (RegistryEntry) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
