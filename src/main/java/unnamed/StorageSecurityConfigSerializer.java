/*
 * Serializer for a configuration object with one nested field, the encryption config, whose
 * handling is delegated to that field's own serializer. A shared descriptor, built once at class
 * load, names the class and its single field. serialize always writes field 0, while deserialize
 * reads fields by index until the decoder signals the end.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class StorageSecurityConfigSerializer implements ClassSerializer {
    public static final StorageSecurityConfigSerializer INSTANCE = new StorageSecurityConfigSerializer();
    @NotNull
    private static final TypeDescriptor descriptor;

    static {
        // The single field added here is the one addressed as index 0 below and by
        // childSerializers.
        ClassTypeDescriptor classTypeDescriptor = new ClassTypeDescriptor("com.moengage.core.config.StorageSecurityConfig", INSTANCE, 1);
        classTypeDescriptor.addField("storageEncryptionConfig", false);
        descriptor = classTypeDescriptor;
    }

    @Override // unnamed.ClassSerializer
    public final ValueSerializer[] childSerializers() {
        return new ValueSerializer[]{StorageEncryptionConfigSerializer.INSTANCE};
    }

    @Override // unnamed.ClassSerializer
    public final Object deserialize(ValueDecoder decoder) {
        TypeDescriptor desc = descriptor;
        ObjectDecoder composite = decoder.beginObject(desc);
        boolean reading = true;
        // Bitmask of fields read: 1 when the field appeared, and 0 when it was absent, in which
        // case obj reaches the model constructor as null.
        int seen = 0;
        Object obj = null;
        while (reading) {
            int index = composite.nextFieldIndex(desc);
            // -1 ends the object; any index other than 0 is reported, and the method then returns
            // null without calling endObject.
            if (index == -1) {
                reading = false;
            } else if (index != 0) {
                ErrorReporter.reportUnknownIndex(index);
                return null;
            } else {
                // The previous value is passed back in, so a repeated field is read with the
                // earlier value available to the reader.
                obj = composite.readField(desc, 0, StorageEncryptionConfigSerializer.INSTANCE, obj);
                seen = 1;
            }
        }
        composite.endObject(desc);
        return new StorageSecurityConfigModel(seen, (StorageEncryptionConfigModel) obj);
    }

    @Override // unnamed.ClassSerializer
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // unnamed.ClassSerializer
    public final void serialize(ValueEncoder encoder, Object obj) {
        StorageSecurityConfigModel storageSecurityConfig = (StorageSecurityConfigModel) obj;
        TypeDescriptor desc = descriptor;
        ObjectEncoder composite = encoder.beginObject(desc);
        composite.writeField(desc, 0, StorageEncryptionConfigSerializer.INSTANCE, storageSecurityConfig.storageEncryptionConfig);
        composite.endObject(desc);
    }

    @Override // unnamed.ClassSerializer
    public final ValueSerializer[] typeParametersSerializers() {
        return EmptySerializers.EMPTY;
    }
}
