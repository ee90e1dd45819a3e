/*
 * Converts NotificationConfig to and from kotlinx.serialization formats through a descriptor of
 * seven optional elements: three ints followed by four booleans. deserialize reads elements in any
 * order until the decoder signals the end, records in a bit mask which ones were present, and
 * passes that mask to the NotificationConfig constructor along with the values. serialize leaves
 * out each field that holds its skip value unless compositeEncoder.e returns true. The skip value
 * is -1 for the ints, false for two of the flags and true for the other two.
 */
package unnamed;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class NotificationConfigSerializer implements GeneratedSerializer {
    @NotNull
    private static final SerialDescriptor descriptor;

    public static final NotificationConfigSerializer INSTANCE = new NotificationConfigSerializer();

    static {
        NotificationConfigSerializer notificationConfigSerializer = INSTANCE;
        // The serial name and the element order are the format's contract: indexes 0 to 6 below
        // follow this order, and 7 is the element count.
        PluginGeneratedSerialDescriptor generatedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.moengage.core.config.NotificationConfig", notificationConfigSerializer, 7);
        // Passing true marks each element optional, so the input may omit any of them.
        generatedSerialDescriptor.addElement("smallIcon", true);
        generatedSerialDescriptor.addElement("largeIcon", true);
        generatedSerialDescriptor.addElement("notificationColor", true);
        generatedSerialDescriptor.addElement("isMultipleNotificationInDrawerEnabled", true);
        generatedSerialDescriptor.addElement("isBuildingBackStackEnabled", true);
        generatedSerialDescriptor.addElement("isLargeIconDisplayEnabled", true);
        generatedSerialDescriptor.addElement("isDirectPostingForHeadsUpEnabled", true);
        descriptor = generatedSerialDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        // The order matches the descriptor, with three ints for the icons and color and then four
        // booleans for the flags.
        return new KSerializer[]{intSerializer, intSerializer, intSerializer, booleanSerializer, booleanSerializer, booleanSerializer, booleanSerializer};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        int smallIcon = 0;
        boolean decoding = true;
        int largeIcon = 0;
        int notificationColor = 0;
        boolean multipleNotificationInDrawer = false;
        boolean buildingBackStack = false;
        boolean largeIconDisplay = false;
        boolean directPostingForHeadsUp = false;
        // Bit i is set when element i is read, so reading only smallIcon and notificationColor
        // gives 1 | 4 = 5.
        int seenMask = 0;
        while (decoding) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            switch (index) {
                // -1 is CompositeDecoder.DECODE_DONE, which marks the end of the structure.
                case -1:
                    decoding = false;
                    break;
                case 0:
                    smallIcon = compositeDecoder.decodeIntElement(serialDescriptor, 0);
                    seenMask |= 1;
                    break;
                case 1:
                    largeIcon = compositeDecoder.decodeIntElement(serialDescriptor, 1);
                    seenMask |= 2;
                    break;
                case 2:
                    notificationColor = compositeDecoder.decodeIntElement(serialDescriptor, 2);
                    seenMask |= 4;
                    break;
                case 3:
                    multipleNotificationInDrawer = compositeDecoder.decodeBooleanElement(serialDescriptor, 3);
                    seenMask |= 8;
                    break;
                case 4:
                    buildingBackStack = compositeDecoder.decodeBooleanElement(serialDescriptor, 4);
                    seenMask |= 16;
                    break;
                case 5:
                    largeIconDisplay = compositeDecoder.decodeBooleanElement(serialDescriptor, 5);
                    seenMask |= 32;
                    break;
                case 6:
                    directPostingForHeadsUp = compositeDecoder.decodeBooleanElement(serialDescriptor, 6);
                    seenMask |= 64;
                    break;
                default:
                    // Any other index goes to aua.c, and no config is built.
                    aua.c(index);
                    return null;
            }
        }
        // endStructure is reached only when the loop ends through DECODE_DONE.
        compositeDecoder.endStructure(serialDescriptor);
        // Fields that were never read are passed as the local values 0 or false, and the mask
        // records that they were absent.
        return new NotificationConfig(seenMask, smallIcon, largeIcon, notificationColor, multipleNotificationInDrawer, buildingBackStack, largeIconDisplay, directPostingForHeadsUp);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        NotificationConfig notificationConfig = (NotificationConfig) value;
        // Throws NullPointerException for a null value before anything is written.
        notificationConfig.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // Each int is written when e returns true or when it differs from -1, so a value of -1 is
        // left out of the output.
        if (compositeEncoder.e(serialDescriptor) || notificationConfig.smallIcon != -1) {
            compositeEncoder.v(0, notificationConfig.smallIcon, serialDescriptor);
        }
        if (compositeEncoder.e(serialDescriptor) || notificationConfig.largeIcon != -1) {
            compositeEncoder.v(1, notificationConfig.largeIcon, serialDescriptor);
        }
        if (compositeEncoder.e(serialDescriptor) || notificationConfig.notificationColor != -1) {
            compositeEncoder.v(2, notificationConfig.notificationColor, serialDescriptor);
        }
        // This flag and the heads-up flag are written only when true, unless e returns true.
        if (compositeEncoder.e(serialDescriptor) || notificationConfig.isMultipleNotificationInDrawerEnabled) {
            compositeEncoder.encodeBooleanElement(serialDescriptor, 3, notificationConfig.isMultipleNotificationInDrawerEnabled);
        }
        // The back-stack and large-icon-display flags are written only when false, unless e
        // returns true, which is the opposite of the other two flags.
        if (compositeEncoder.e(serialDescriptor) || !notificationConfig.isBuildingBackStackEnabled) {
            compositeEncoder.encodeBooleanElement(serialDescriptor, 4, notificationConfig.isBuildingBackStackEnabled);
        }
        if (compositeEncoder.e(serialDescriptor) || !notificationConfig.isLargeIconDisplayEnabled) {
            compositeEncoder.encodeBooleanElement(serialDescriptor, 5, notificationConfig.isLargeIconDisplayEnabled);
        }
        if (compositeEncoder.e(serialDescriptor) || notificationConfig.isDirectPostingForHeadsUpEnabled) {
            compositeEncoder.encodeBooleanElement(serialDescriptor, 6, notificationConfig.isDirectPostingForHeadsUpEnabled);
        }
        compositeEncoder.endStructure(serialDescriptor);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
