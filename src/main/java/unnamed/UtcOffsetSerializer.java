/*
 * Converts offsets to and from strings for kotlinx.serialization. The singleton's descriptor
 * declares a STRING primitive named "kotlinx.datetime.UtcOffset". serialize writes the value's
 * toString. deserialize reads a string and parses it with the format held in
 * OffsetFormats.primaryFormat, through a java.time DateTimeFormatter when that format is one of
 * three known ones.
 */
package unnamed;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;

import java.time.format.DateTimeFormatter;

import kotlin.Lazy;

public final class UtcOffsetSerializer implements KSerializer {
	/**
	 * Created in the static block together with the descriptor.
	 */
	public static final UtcOffsetSerializer INSTANCE;
	public static final PrimitiveSerialDescriptor descriptor;

	static {
		UtcOffsetSerializer utcOffsetSerializer = new UtcOffsetSerializer();
		INSTANCE = utcOffsetSerializer;
		descriptor = PrimitiveDescriptors.newDescriptor("kotlinx.datetime.UtcOffset", PrimitiveKind.STRING.INSTANCE);
	}

	@Override
	public final Object deserialize(PrimitiveReader primitiveReader) {
		String text = primitiveReader.readString();
		Lazy primaryFormat = OffsetFormats.primaryFormat;
		// Lazy.getValue builds the format on first use and returns the same instance afterwards,
		// which makes the identity comparisons below meaningful.
		DateTimeFormatBase format = (OffsetFormat) primaryFormat.getValue();
		// Known formats are parsed with the matching platform formatter
		if (format == (OffsetFormat) primaryFormat.getValue()) {
			DateTimeFormatter formatter = (DateTimeFormatter) PlatformOffsetFormats.primary.getValue();
			return PlatformOffsetFormats.parse(text, formatter);
		}
		if (format == (OffsetFormat) OffsetFormats.secondaryFormat.getValue()) {
			DateTimeFormatter formatter = (DateTimeFormatter) PlatformOffsetFormats.secondary.getValue();
			return PlatformOffsetFormats.parse(text, formatter);
		}
		if (format == (OffsetFormat) OffsetFormats.tertiaryFormat.getValue()) {
			DateTimeFormatter formatter = (DateTimeFormatter) PlatformOffsetFormats.tertiary.getValue();
			return PlatformOffsetFormats.parse(text, formatter);
		}
		// Any other format parses the text itself, and the result is cast to SerializableOffset.
		return (SerializableOffset) format.parse(text);
	}

	@Override
	public final SerialDescriptor getDescriptor() {
		return descriptor;
	}

	@Override
	public final void serialize(Encoder encoder, Object obj) {
		SerializableOffset value = (SerializableOffset) obj;
		// An argument that is not a SerializableOffset fails with ClassCastException; the written
		// text is what deserialize must parse back.
		encoder.encodeString(value.toString());
	}
}
