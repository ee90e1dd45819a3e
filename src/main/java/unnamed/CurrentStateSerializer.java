/*
 * Serializes and deserializes CurrentState as a two-element structure: a string screenName at
 * index 0 and a context set at index 1. The serializer for the set comes lazily from
 * CurrentState.$childSerializers. The static block builds one shared INSTANCE and its descriptor.
 * Deserializing loops over decoded element indices until the decoder reports it is done, and
 * records which elements it saw in a bitmask. That bitmask goes to the CurrentState constructor
 * together with the values.
 */
package unnamed;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;

import java.util.Set;

import kotlin.Lazy;

import org.jetbrains.annotations.NotNull;

public final class CurrentStateSerializer implements GeneratedSerializer {
    public static final CurrentStateSerializer INSTANCE;

    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        CurrentStateSerializer currentStateSerializer = new CurrentStateSerializer();
        INSTANCE = currentStateSerializer;
        // Elements are registered in the order screenName, then context, so they get indices 0 and
        // 1. The hard-coded indices in serialize, deserialize and childSerializers must match this
        // order.
        GeneratedSerialDescriptor generatedSerialDescriptor = new GeneratedSerialDescriptor("com.moengage.inapp.internal.model.testinapp.CurrentState", currentStateSerializer, 2);
        generatedSerialDescriptor.addElement("screenName", false);
        generatedSerialDescriptor.addElement("context", false);
        descriptor = generatedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] lazyArr = CurrentState.$childSerializers;
        // Serializers are listed in element order. Slot 1 of the lazy array is resolved here,
        // which is the same entry used for context when encoding and decoding.
        return new KSerializer[]{StringSerializer.INSTANCE, (KSerializer) lazyArr[1].getValue()};
    }

    @Override
    public final Object deserialize(PrimitiveReader decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.readMessage(serialDescriptor);
        Lazy[] lazyArr = CurrentState.$childSerializers;
        String screenName = null;
        boolean z = true;
        // Bitmask of the elements read so far: bit 1 for screenName and bit 2 for context. For
        // example, if both are read the mask is 3; if only screenName is read it is 1.
        int i = 0;
        Set set = null;
        while (z) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            // -1 is the CompositeDecoder value for no more elements, which ends the loop.
            if (index == -1) {
                z = false;
            } else if (index == 0) {
                screenName = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                i |= 1;
            } else {
                // Any index other than 0 or 1 is passed to ErrorReporter.reportUnknownIndex, and
                // the method returns null at once, without reaching endStructure.
                if (index != 1) {
                    ErrorReporter.reportUnknownIndex(index);
                    return null;
                }
                // The set decoded so far is passed as the previous value, so a repeated context
                // element is decoded with the earlier set available to the serializer.
                set = (Set) compositeDecoder.decodeSerializableElement(serialDescriptor, 1, (KSerializer) lazyArr[1].getValue(), set);
                i |= 2;
            }
        }
        // The structure is closed only after the decoder reports completion.
        compositeDecoder.endStructure(serialDescriptor);
        return new CurrentState(i, screenName, set);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        CurrentState state = (CurrentState) value;
        // Throws NullPointerException if value is null, before any output is begun.
        state.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        Lazy[] lazyArr = CurrentState.$childSerializers;
        compositeEncoder.encodeStringElement(serialDescriptor, 0, state.screenName);
        // Elements are written with the same indices and serializers the descriptor and
        // deserialize use.
        compositeEncoder.encodeSerializableElement(serialDescriptor, 1, (KSerializer) lazyArr[1].getValue(), state.context);
        compositeEncoder.endStructure(serialDescriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // CurrentState has no type parameters, so a shared empty array is returned.
        return EmptySerializers.EMPTY;
    }
}
