/*
 * Singleton extension marker whose class initialisation registers two ConfigOption converter
 * entries, numbered 1 and 2, with EncoderRegistry2.
 */
package unnamed;

public final class ProviderRegistrar implements ExtensionMarker {
	public static final ProviderRegistrar INSTANCE = new ProviderRegistrar();

	static {
		// Both entries use ConversionMode.DEFAULT and differ only in their number.
		EncoderRegistry2.build(EncoderRegistry2.annotate(ConfigOption.class, new ConverterEntry(1, ConversionMode.DEFAULT)));
		EncoderRegistry2.build(EncoderRegistry2.annotate(ConfigOption.class, new ConverterEntry(2, ConversionMode.DEFAULT)));
	}

	@Override
	public final void encode(Object serviceObj, Object environment) {
		if (serviceObj == null) {
			EncoderContext context = (EncoderContext) environment;
			throw null;
		}
		throw new ClassCastException();
	}
}
