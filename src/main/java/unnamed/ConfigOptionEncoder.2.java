package unnamed;

public final class ConfigOptionEncoder implements ExtensionMarker
{
    public ConfigOptionEncoder()
    {
    }

    public static final ConfigOptionEncoder INSTANCE;

    @Override
    public final void encodeValue(Object value, Object context)
    {
        if (value == null)
        {
            RegistryEntry entry = (RegistryEntry) context;
            throw null;
        }
        throw new ClassCastException();
    }

    static
    {
        ConfigOptionEncoder instance = new ConfigOptionEncoder();
        INSTANCE = instance;
        Class<ConfigOption> type1 = ConfigOption.class;
        ConversionMode mode1 = ConversionMode.DEFAULT;
        EncoderRegistry2.register(EncoderRegistry2.bindMessage(type1, new ConverterEntry(1, mode1)));
        Class<ConfigOption> type2 = ConfigOption.class;
        ConversionMode mode2 = ConversionMode.DEFAULT;
        EncoderRegistry2.register(EncoderRegistry2.bindMessage(type2, new ConverterEntry(2, mode2)));
        Class<ConfigOption> type3 = ConfigOption.class;
        ConversionMode mode3 = ConversionMode.DEFAULT;
        EncoderRegistry2.register(EncoderRegistry2.bindMessage(type3, new ConverterEntry(3, mode3)));
        Class<ConfigOption> type4 = ConfigOption.class;
        ConversionMode mode4 = ConversionMode.DEFAULT;
        EncoderRegistry2.register(EncoderRegistry2.bindMessage(type4, new ConverterEntry(4, mode4)));
        Class<ConfigOption> type5 = ConfigOption.class;
        ConversionMode mode5 = ConversionMode.DEFAULT;
        EncoderRegistry2.register(EncoderRegistry2.bindMessage(type5, new ConverterEntry(5, mode5)));
    }
}
