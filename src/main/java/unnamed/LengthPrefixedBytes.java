/*
 * Encodes a byte array as a length-delimited field. Its encoded size is computed once and passed
 * to the superclass, and writeTo then follows the same rule chosen by kind. Kind 1 uses
 * WireFields.primary and skips empty arrays; any other kind uses WireFields.secondary.
 */
package unnamed;

public final class LengthPrefixedBytes extends SettingOption {
    public final byte[] data;
    public final int kind; // 1: nothing is written for empty data; any other value: always written

    public LengthPrefixedBytes(final int kind, final byte[] bytes) {
        // The size must be known before super() runs, so computeSize is static and takes kind and
        // bytes as arguments.
        super(computeSize(kind, bytes));
        this.kind = kind;
        this.data = bytes;
    } 
    
    @Override
    public void writeTo(final ProtoWriter output) {
        switch (kind) {
        // Any kind other than 1 writes the field even for an empty array.
        default: {
            output.writeBytes(WireFields.secondary, data);
            break;
        }
        case 1: {
            if (data.length != 0) {
                output.writeBytesField(WireFields.primary, data);
            }
            break;
        }
        }
    }
    
    /**
     * Size is tag size + varint size of the length + length; for example a 200-byte array needs a
     * 2-byte varint, so with a 1-byte tag the total is 203.
     */
    private static int computeSize(final int kind, byte[] data) {
        switch (kind) {
        default: {
            int size = WireFields.secondary.tagSize;
            
            final int dataSize = data.length;
            size += ProtobufOutputWriter.computeUInt32SizeNoTag(dataSize) +
                            dataSize;
            return size;
        }
        case 1: {
            final int dataSize;
            if (data.length == 0) {
                dataSize = 0;
            } else {
                int size = WireFields.primary.tagSize;
                
                int length = data.length;
                size += length + ProtobufOutputWriter.computeUInt32SizeNoTag(length);
                
                dataSize = size;
            }
            return dataSize;
        }
        }
    }
}
