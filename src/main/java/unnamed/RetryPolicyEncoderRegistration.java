/*
 * Singleton ExtensionMarker whose static initializer registers three ConverterBinding tags for
 * RetryPolicy2 with EncoderRegistry2 as soon as the class loads. The tags are numbered 1, 2 and 3,
 * all in DEFAULT mode.
 */
package unnamed;

public final class RetryPolicyEncoderRegistration implements ExtensionMarker {
	public static final RetryPolicyEncoderRegistration INSTANCE;

	static {
		INSTANCE = new RetryPolicyEncoderRegistration();
		// Each call adds a separate tag for the same class, so all three numbers are registered.
		EncoderRegistry2.register(EncoderRegistry2.tagOf(RetryPolicy2.class, new ConverterBinding(1, ConverterMode.DEFAULT)));
		EncoderRegistry2.register(EncoderRegistry2.tagOf(RetryPolicy2.class, new ConverterBinding(2, ConverterMode.DEFAULT)));
		EncoderRegistry2.register(EncoderRegistry2.tagOf(RetryPolicy2.class, new ConverterBinding(3, ConverterMode.DEFAULT)));
	}

	// Throws for any input.
	@Override
	public final void encode(Object value, Object context) {
		if (value == null) {
			RegistryEntry entry = (RegistryEntry) context;
			throw null;
		} else {
			throw new ClassCastException();
		}
	}
}
