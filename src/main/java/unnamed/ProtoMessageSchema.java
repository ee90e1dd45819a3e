/*
 * A message schema whose only message state is the unknown-field set. getSerializedSize sums the
 * message-set size of each unknown field and caches the total on the set. equalsMessage and
 * hashCodeOf compare and hash only that set, newInstance builds from messageInfo, and copyInto
 * hands merging to SchemaUtils.
 */
package unnamed;

public final class ProtoMessageSchema implements ProtoSchema {
    public final MoEngageUtils instance;
    public final ListHelper messageInfo;

    public ProtoMessageSchema(
            final MoEngageUtils instance,
            final ListHelper messageInfo
    ) {
        NumberFormatUtil extensionSchema = SchemaDefaults.extensionSchema;
        this.instance = instance;
        this.messageInfo = messageInfo;
    }

    @Override
    public final void makeImmutable(Object message) {
        instance.getClass();
        UnknownFieldSetLite unknownFields = ((ProtoMessage) message).unknownFields;
        if (unknownFields.isMutable) {
            unknownFields.isMutable = false;
        }
        NumberFormatUtil extensionSchema = SchemaDefaults.extensionSchema;
        throw TypeErrors.castFailure(message);
    }

    @Override
    public final int getSerializedSize(ListHelper message) {
        UnknownFieldSetLite unknownFields = ((ProtoMessage) message).unknownFields;
        int size = unknownFields.memoizedSerializedSize;
        // -1 marks the size as not yet computed; any other value is returned without recounting.
        if (size == -1) {
            // Message-set wire size of every unknown field, cached on the field set.
            int total = 0;
            for (int i = 0; i < unknownFields.count; i++) {
                // Dropping the low three wire-type bits leaves the field number, which is written
                // as the item's type id; for example, tag 26 gives field 3.
                int fieldNumber = unknownFields.tags[i] >>> 3;
                ProtoBytes value = (ProtoBytes) unknownFields.objects[i];
                // Each item is a group, so its tag size is counted twice below, once for the start
                // marker and once for the end.
                int itemTagSize = VarintSizes.sizeOf(8);
                int typeIdTagSize = VarintSizes.sizeOf(16);
                int typeIdSize = VarintSizes.sizeOf(fieldNumber) + typeIdTagSize;
                int messageTagSize = VarintSizes.sizeOf(24);
                int length = value.size();
                total = SizeSums.combine(itemTagSize + itemTagSize, typeIdSize, FieldSizes.withLength(length, length, messageTagSize), total);
            }
            unknownFields.memoizedSerializedSize = total;
            return total;
        }
        return size;
    }

    @Override
    public final void parseFrom(Object message, byte[] data, int position, int limit, DecoderRegisters extensionRegistry) {
        ProtoMessage genMsg = (ProtoMessage) message;
        // The shared default set is swapped for a fresh one, so this message gets its own set
        // rather than the shared default.
        if (genMsg.unknownFields == UnknownFieldSetLite.DEFAULT_INSTANCE) {
            genMsg.unknownFields = UnknownFieldSetLite.newInstance();
        }
        throw TypeErrors.castFailure(message);
    }

    @Override
    public final int hashCodeOf(final ProtoMessage message) {
        UnknownFieldSetLite unknownFields = message.unknownFields;
        // Hashing only the unknown fields keeps hashCodeOf in step with equalsMessage.
        return unknownFields.hashCode();
    }

    @Override
    public final boolean isInitialized(Object message) {
        throw TypeErrors.castFailure(message);
    }

    @Override
    public final void writeTo(Object message, final TaggedDelegate writer) {
        throw TypeErrors.castFailure(message);
    }

    @Override
    public final void mergeFrom(Object message, final MapperHolder reader, ExtensionLookup extensionRegistry) {
        instance.getClass();
        MoEngageUtils.getUnknownFields(message);
        throw new ClassCastException();
    }

    @Override
    public final boolean equalsMessage(final ProtoMessage message, final ProtoMessage other) {
        // Two messages are equal exactly when their unknown-field sets are equal.
        if (!message.unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public final ProtoMessage newInstance() {
        ListHelper messageInfoLocal = messageInfo;
        // When messageInfo is itself a message, it produces the new mutable instance.
        if (messageInfoLocal instanceof ProtoMessage) {
            return ((ProtoMessage) messageInfoLocal).newMutableInstance();
        }
        MessageBuilder builder = (MessageBuilder) ((ProtoMessage) messageInfoLocal).dynamicMethod(5);
        if (builder.instance.isMutable()) {
            builder.instance.makeImmutable();
        }
        return builder.instance;
    }

    @Override
    public final void copyInto(Object source, Object dest) {
        SchemaUtils.merge(source, dest);
    }
}
