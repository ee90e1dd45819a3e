package unnamed;

/**
 * Proto encoder registry.
 */
public final class ProtoEncoderRegistrar2 implements ExtensionMarker {
	public static final ProtoEncoderRegistrar2 INSTANCE = new ProtoEncoderRegistrar2();

	static {
		// At class load, five delegates with ids 1 to 5, all using DEFAULT encoding, are
		// registered for Encodable.
		EncoderRegistry2.register(EncoderRegistry2.describe(Encodable.class, new ProtoEncodingDelegate2(1, EncodingType.DEFAULT)));
		EncoderRegistry2.register(EncoderRegistry2.describe(Encodable.class, new ProtoEncodingDelegate2(2, EncodingType.DEFAULT)));
		EncoderRegistry2.register(EncoderRegistry2.describe(Encodable.class, new ProtoEncodingDelegate2(3, EncodingType.DEFAULT)));
		EncoderRegistry2.register(EncoderRegistry2.describe(Encodable.class, new ProtoEncodingDelegate2(4, EncodingType.DEFAULT)));
		EncoderRegistry2.register(EncoderRegistry2.describe(Encodable.class, new ProtoEncodingDelegate2(5, EncodingType.DEFAULT)));
	}

	// No message can be encoded: a null message fails after the context cast, any other fails its cast.
	@Override
	public final void encode(Object message, Object context) {
		if (message == null) {
			ProtoEncoder protoEncoder = (ProtoEncoder) context;
			throw null;
		}
		throw new ClassCastException();
	}
}
