/*
 * Singleton extension whose static initializer registers two converter entries for AppLocale, both
 * in the default conversion mode. encode never completes normally: null input ends in a
 * NullPointerException and any other input in a ClassCastException.
 */
package unnamed;

public final class ModelTypeAdapter implements ExtensionMarker
{
	public static final ModelTypeAdapter INSTANCE = new ModelTypeAdapter();
	static {
		Class<AppLocale> cls = AppLocale.class;
		ConversionMode conversionMode = ConversionMode.DEFAULT;
		EncoderRegistry2.build(EncoderRegistry2.withAnnotation(cls, new ConverterEntry(1, conversionMode)));
		EncoderRegistry2.build(EncoderRegistry2.withAnnotation(cls, new ConverterEntry(2, conversionMode)));
	}

	@Override
	public final void encode(Object value, Object encoder) {
		if (value == null) {
			RegistryEntry entry = (RegistryEntry) encoder;
			throw null;
		}
		throw new ClassCastException();
	}
}
