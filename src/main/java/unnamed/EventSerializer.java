/*
 * Reads and writes an event with four elements, name, attributes, time and isInteractiveEvent,
 * through one shared descriptor built in the static initializer. Decoding accepts element values
 * in whatever order the decoder reports them. It records which ones arrived in a bit mask that
 * goes to the AnalyticsEvent constructor. Encoding always writes name and attributes, and may
 * leave out time and isInteractiveEvent when they match the checks in serialize.
 */
package unnamed;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class EventSerializer implements GeneratedSerializer {
    @NotNull
    private static final SerialDescriptor descriptor;

    public static final EventSerializer INSTANCE = new EventSerializer();

    static {
        EventSerializer eventSerializer = INSTANCE;
        // The indices 0 to 3 used in deserialize and serialize follow the order of these
        // addElement calls. The second argument is false for name and attributes and true for time
        // and isInteractiveEvent.
        GeneratedSerialDescriptor eventSerializerSerialDescriptor = new GeneratedSerialDescriptor("com.moengage.core.internal.model.Event", eventSerializer, 4);
        eventSerializerSerialDescriptor.addElement("name", false);
        eventSerializerSerialDescriptor.addElement("attributes", false);
        eventSerializerSerialDescriptor.addElement("time", true);
        eventSerializerSerialDescriptor.addElement("isInteractiveEvent", true);
        descriptor = eventSerializerSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // This order must match the descriptor: string for name, the attributes serializer, long
        // for time and boolean for the flag.
        return new KSerializer[]{StringSerializer.INSTANCE, EventAttributesSerializer.INSTANCE, LongSerializer.INSTANCE, BooleanSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(PrimitiveReader primitiveReader) {
        SerialDescriptor descriptor2 = descriptor;
        CompositeDecoder compositeDecoder = primitiveReader.readMessage(descriptor2);
        String name = null;
        EventAttributes attributes = null;
        long time = 0;
        boolean isInteractiveEvent = false;
        // Bit 1 marks name, 2 marks attributes, 4 marks time and 8 marks isInteractiveEvent. If
        // only name and time are read, the mask is 1 | 4 = 5, and it is passed unchanged to
        // AnalyticsEvent.
        int seenMask = 0;
        boolean reading = true;
        while (reading) {
            int elementIndex = compositeDecoder.h(descriptor2);
            // An index of -1 ends the loop. Any other index can arrive in any order, and a
            // repeated index overwrites the earlier value.
            if (elementIndex != -1) {
                if (elementIndex == 0) {
                    name = compositeDecoder.m(descriptor2, 0);
                    seenMask |= 1;
                } else if (elementIndex == 1) {
                    attributes = (EventAttributes) compositeDecoder.q(descriptor2, 1, EventAttributesSerializer.INSTANCE, attributes);
                    seenMask |= 2;
                } else if (elementIndex == 2) {
                    time = compositeDecoder.C(descriptor2, 2);
                    seenMask |= 4;
                } else {
                    // For an index outside 0 to 3, the index is reported and decoding returns null
                    // without calling b on the decoder.
                    if (elementIndex != 3) {
                        ErrorReporter.reportUnknownIndex(elementIndex);
                        return null;
                    }
                    isInteractiveEvent = compositeDecoder.x(descriptor2, 3);
                    seenMask |= 8;
                }
            } else {
                reading = false;
            }
        }
        compositeDecoder.b(descriptor2);
        return new AnalyticsEvent(seenMask, name, attributes, time, isInteractiveEvent);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        AnalyticsEvent analyticsEvent = (AnalyticsEvent) obj;
        analyticsEvent.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.c(serialDescriptor);
        String name = analyticsEvent.name;
        boolean isInteractiveEvent = analyticsEvent.isInteractiveEvent;
        long time = analyticsEvent.time;
        compositeEncoder.encodeStringElement(serialDescriptor, 0, name);
        compositeEncoder.n(serialDescriptor, 1, EventAttributesSerializer.INSTANCE, analyticsEvent.attributes);
        // Time is written when e returns true or when it differs from the clock reading taken at
        // this moment. Otherwise the element is left out.
        if (compositeEncoder.e(serialDescriptor) || time != System.currentTimeMillis()) {
            compositeEncoder.encodeLongElement(serialDescriptor, 2, time);
        }
        // The flag is left out only when e returns false and the flag equals
        // SdkHelper(13).isEnabled for the event's payload. Both branches end with b on the
        // encoder.
        if (!compositeEncoder.e(serialDescriptor) && isInteractiveEvent == new SdkHelper(13).isEnabled(analyticsEvent.payload)) {
            compositeEncoder.b(serialDescriptor);
        } else {
            compositeEncoder.encodeBooleanElement(serialDescriptor, 3, isInteractiveEvent);
            compositeEncoder.b(serialDescriptor);
        }
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return EmptySerializers.EMPTY;
    }
}
