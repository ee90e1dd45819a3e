package unnamed;

public final class RetryPolicyEncoder implements ExtensionMarker
{
    public RetryPolicyEncoder()
    {
    }

    public static final RetryPolicyEncoder INSTANCE;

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
        RetryPolicyEncoder instance = new RetryPolicyEncoder();
        INSTANCE = instance;
        Class<RetryPolicy2> type1 = RetryPolicy2.class;
        ConverterMode mode1 = ConverterMode.DEFAULT;
        EncoderRegistry2.register(EncoderRegistry2.bindEvent(type1, new ConverterBinding(1, mode1)));
        Class<RetryPolicy2> type2 = RetryPolicy2.class;
        ConverterMode mode2 = ConverterMode.DEFAULT;
        EncoderRegistry2.register(EncoderRegistry2.bindEvent(type2, new ConverterBinding(2, mode2)));
        Class<RetryPolicy2> type3 = RetryPolicy2.class;
        ConverterMode mode3 = ConverterMode.DEFAULT;
        EncoderRegistry2.register(EncoderRegistry2.bindEvent(type3, new ConverterBinding(3, mode3)));
    }
}
