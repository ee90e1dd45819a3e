/*
 * Message schema whose per-message work covers only the unknown field set. It sizes each unknown
 * entry as a message-set item and caches the total, and it compares and hashes messages by their
 * unknown fields alone. Merging is delegated to FieldMerger with the unknown-field handler, and
 * new messages come from the default instance.
 */
package unnamed;

public final class GeneratedMessageSchema implements MessageSchema {
    public final AbstractMessage defaultInstance;
    public final ExtensionSchema extensionSchema;
    public final UnknownFieldsHandler unknownFieldsHandler;

    public GeneratedMessageSchema(UnknownFieldsHandler unknownFieldsHandler, ExtensionSchema extensionSchema, AbstractMessage defaultInstance) {
        this.unknownFieldsHandler = unknownFieldsHandler;
        this.extensionSchema = extensionSchema;
        this.defaultInstance = defaultInstance;
    }

    @Override
    public final ViewHolderParent newInstance() {
        AbstractMessage abstractMessage = this.defaultInstance;
        if (abstractMessage instanceof ViewHolderParent) {
            // When the default instance is itself a ViewHolderParent, the fresh instance comes
            // from its own NEW_MUTABLE_INSTANCE dispatch.
            return (ViewHolderParent) ((ViewHolderParent) abstractMessage).invoke(ProtoMethodType.NEW_MUTABLE_INSTANCE);
        }
        ItemViewHolder2 itemViewHolder2 = (ItemViewHolder2) ((ViewHolderParent) abstractMessage).invoke(ProtoMethodType.NEW_BUILDER);
        boolean mutable = itemViewHolder2.message.isMutable();
        ViewHolderParent viewHolderParent = itemViewHolder2.message;
        if (!mutable) {
            return viewHolderParent;
        }
        SchemaRegistry.INSTANCE.schemaFor(viewHolderParent.getClass()).makeImmutable(viewHolderParent);
        viewHolderParent.markImmutable();
        return itemViewHolder2.message;
    }

    @Override
    public final int getSerializedSize(ViewHolderParent message) {
        // getClass() here only throws NullPointerException when the handler is null. The size
        // itself is read from the message's own unknown field set.
        this.unknownFieldsHandler.getClass();
        UnknownFieldSet unknownFieldSet = message.unknownFields;
        int i = unknownFieldSet.memoized;
        // -1 means the size has not been computed yet. Any other value is the cached total stored
        // at the end, so repeat calls return it directly.
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        // Each unknown field is sized as a message-set item
        for (int i3 = 0; i3 < unknownFieldSet.count; i3++) {
            // Shifting right by three drops the tag's low three bits, e.g. tag 42 gives field
            // number 5.
            int fieldNumber = unknownFieldSet.tags[i3] >>> 3;
            ProtoBytes bytes = (ProtoBytes) unknownFieldSet.values[i3];
            int itemTagsSize = CodedOutputStreamWriter.computeUInt32SizeNoTag(1) * 2;
            int typeIdTagSize = CodedOutputStreamWriter.computeUInt32SizeNoTag(2);
            int typeIdSize = CodedOutputStreamWriter.computeVarint32Size(fieldNumber) + typeIdTagSize + itemTagsSize;
            int messageTagSize = CodedOutputStreamWriter.computeUInt32SizeNoTag(3);
            int size = bytes.size();
            // Each entry adds the size computed for 1 twice, the sizes for 2 and 3, the size of
            // the field number, the length prefix and the payload byte count.
            i2 += CodedOutputStreamWriter.computeVarint32Size(size) + size + messageTagSize + typeIdSize;
        }
        unknownFieldSet.memoized = i2;
        return i2;
    }

    @Override
    public final void mergeFromReader(Object obj, ModeDispatcher modeDispatcher) {
        this.extensionSchema.getClass();
        StringUtils2.fail(obj);
        throw null;
    }

    @Override
    public final void mergeFrom(Object message, Object other) {
        FieldMerger.merge(this.unknownFieldsHandler, message, other);
    }

    @Override
    public final void makeImmutable(Object message) {
        this.unknownFieldsHandler.getClass();
        UnknownFieldSet unknownFieldSet = ((ViewHolderParent) message).unknownFields;
        // Clears the mutable flag on the unknown field set so it is frozen with the message.
        if (unknownFieldSet.isMutable) {
            unknownFieldSet.isMutable = false;
        }
        this.extensionSchema.getClass();
        StringUtils2.fail(message);
        throw null;
    }

    @Override
    public final int computeHash(ViewHolderParent message) {
        this.unknownFieldsHandler.getClass();
        return message.unknownFields.hashCode();
    }

    @Override
    public final boolean equals(ViewHolderParent first, ViewHolderParent second) {
        this.unknownFieldsHandler.getClass();
        // Only unknown field sets are compared, so two messages with equal unknown fields count as
        // equal here whatever else they hold.
        if (!first.unknownFields.equals(second.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean isInitialized(Object message) {
        this.extensionSchema.getClass();
        StringUtils2.fail(message);
        throw null;
    }
}
