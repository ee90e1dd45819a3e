package unnamed;

public final class ProtoFieldEncoderRegistry implements ui8 {
	public static final ProtoFieldEncoderRegistry INSTANCE = new ProtoFieldEncoderRegistry();

	static {
		// Runs once when the class loads. The three t8e entries differ only in their first
		// argument, 1 to 3.
		s1e.h(s1e.g(p9e.class, new t8e(1, l9e.DEFAULT)));
		s1e.h(s1e.g(p9e.class, new t8e(2, l9e.DEFAULT)));
		s1e.h(s1e.g(p9e.class, new t8e(3, l9e.DEFAULT)));
	}

	// Every path throws: a null payload fails after the context cast, any other payload is rejected
	@Override
	public final void a(Object payload, Object context) {
		if (payload == null) {
			vi8 encoderContext = (vi8) context;
			throw null;
		}
		throw new ClassCastException();
	}
}
