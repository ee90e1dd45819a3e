/*
 * Converts AnyValue attribute values into SettingOption encodings, recursing through key-value
 * lists. checkNotNull passes its message to ErrorReporter.fail when its argument is null.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;

public abstract class AttributeValueConverter {
    public static void checkNotNull(Object obj, String str) {
        if (obj == null) {
            ErrorReporter.fail(str);
        }
    }

    /**
     * Dispatches on the value type. Strings and raw bytes both become LengthPrefixedBytes, told
     * apart by the first argument (1 for strings, 0 for bytes). An unsupported type is logged and
     * yields null.
     */
    public static SettingOption convertValue(AnyValue anyValue) {
        switch (anyValue.getType()) {
            case STRING:
                String str = (String) anyValue.getValue();
                return new LengthPrefixedBytes(1, StringEncoder.encode(str));
            case BOOLEAN:
                boolean booleanValue = ((Boolean) anyValue.getValue()).booleanValue();
                return new BooleanSettingOption(booleanValue);
            case LONG:
                long longValue = ((Long) anyValue.getValue()).longValue();
                return new LongSettingOption(longValue);
            case DOUBLE:
                double doubleValue = ((Double) anyValue.getValue()).doubleValue();
                return new DoubleSettingOption(doubleValue);
            case BYTES:
                // Only the bytes from the buffer's position to its limit are copied; get advances
                // that position, so the caller's buffer ends up fully consumed.
                ByteBuffer byteBuffer = (ByteBuffer) anyValue.getValue();
                byte[] bArr = new byte[byteBuffer.remaining()];
                byteBuffer.get(bArr);
                return new LengthPrefixedBytes(0, bArr);
            case ARRAY:
                List list = (List) anyValue.getValue();
                return ArrayOption.fromList(list, new ElementMapper(4));
            case KEY_VALUE_LIST:
                List list2 = (List) anyValue.getValue();
                int size = list2.size();
                KeyValueEntry[] keyValueEntryArr = new KeyValueEntry[list2.size()];
                for (int i = 0; i < size; i++) {
                    KeyValue keyValue = (KeyValue) list2.get(i);
                    // Keys are encoded as UTF-8 and values are converted recursively, so nesting
                    // of any depth is handled. A nested unsupported value becomes an entry holding
                    // null.
                    keyValueEntryArr[i] = new KeyValueEntry(keyValue.key.getBytes(StandardCharsets.UTF_8), convertValue(keyValue.value));
                }
                return new ArrayOption(new KeyValueArray(keyValueEntryArr), (byte) 0);
            default:
                Logger3.log(anyValue.getType(), "Unsupported Value type: ");
                return null;
        }
    }
}
