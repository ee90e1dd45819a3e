/*
 * kotlinx.serialization serializer for TimeValue, as a structure whose only element, index 0, is
 * the int months. deserialize reads element indices until the decoder reports the end, rejects any
 * other index and requires months to have been seen. serialize opens the structure, writes months
 * as element 0 and closes it. Both directions use the same lazily built descriptor.
 */
package unnamed;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.MissingFieldException;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class MonthsSerializer implements KSerializer {
    public static final MonthsSerializer INSTANCE;
    public static final Lazy lazyDescriptor;

    static {
        MonthsSerializer months = new MonthsSerializer();
        INSTANCE = months;
        lazyDescriptor = LazyKt.lazy(LazyMode.PUBLICATION, new LogMessageSupplier2(29));
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        boolean hasMonths = false;
        SerialDescriptor descriptor = MonthsSerializer.INSTANCE.getDescriptor();
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        int months = 0;
    
        while (true) {
            int index = composite.decodeElementIndex(MonthsSerializer.INSTANCE.getDescriptor());
            // -1 is CompositeDecoder.DECODE_DONE and ends the loop.
            if (index != -1) {
                if (index != 0) {
                    // Any index other than 0 is an unknown element and throws; the throw null
                    // after it runs only if that helper returns.
                    FieldIndex.throwUnknownField(index);
                    throw null;
                }
                months = composite.decodeIntElement(MonthsSerializer.INSTANCE.getDescriptor(), 0);
                // A later months element overwrites an earlier one.
                hasMonths = true;
            } else {
                composite.endStructure(descriptor);
                if (hasMonths) {
                    return new TimeValue(months);
                }
                // Input without months, e.g. an empty object, raises MissingFieldException with
                // the field name and the descriptor's serial name, after endStructure has already
                // run.
                throw new MissingFieldException("months", getDescriptor().getSerialName());
            }
        }
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return (SerialDescriptor) lazyDescriptor.getValue();
    }

    @Override
    public final void serialize(Encoder rootEncoder, Object value) {
        TimeValue timeValue = (TimeValue) value;
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder encoder = rootEncoder.beginStructure(descriptor);
        SerialDescriptor descriptor2 = MonthsSerializer.INSTANCE.getDescriptor();
        encoder.v(0, timeValue.months, descriptor2);
        encoder.endStructure(descriptor);
    }
}
