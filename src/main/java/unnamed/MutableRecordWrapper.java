/*
 * Builder over a ProtoMessageBase whose behaviour is set by variant. Variant 0 freezes or clones
 * the ProtoMessage field set as the message moves between built and mutable. Any other variant
 * defers to RecordBuilderBase.
 */
package unnamed;

public final class MutableRecordWrapper extends RecordBuilderBase implements ProtoInterface {
    public final int variant;

    public MutableRecordWrapper(int variant, ProtoMessageBase protoMessageBase) {
        super(protoMessageBase);
        this.variant = variant;
    }

    @Override
    public ProtoMessageBase build() {
        switch (this.variant) {
            case 0:
                // When isImmutable reports true, the field set is frozen with makeImmutable before
                // super.build() runs; otherwise the current message is returned as it is.
                if (((ProtoMessage) this.message).isImmutable()) {
                    ((ProtoMessage) this.message).fields.makeImmutable();
                    return (ProtoMessage) super.build();
                }
                return (ProtoMessage) this.message;
            default:
                return super.build();
        }
    }

    @Override
    public ProtoMessageLite buildPartial() {
        switch (this.variant) {
            case 0:
                // Variant 0 behaves exactly like build, including the call to super.build().
                if (((ProtoMessage) this.message).isImmutable()) {
                    ((ProtoMessage) this.message).fields.makeImmutable();
                    return (ProtoMessage) super.build();
                }
                return (ProtoMessage) this.message;
            default:
                return super.buildPartial();
        }
    }

    @Override
    public void ensureMutable() {
        switch (this.variant) {
            case 0:
                super.ensureMutable();
                ProtoMessageBase protoMessageBase = this.message;
                // The shared FieldSet.EMPTY is left in place; any other field set is replaced by
                // its clone after super.ensureMutable().
                if (((ProtoMessage) protoMessageBase).fields != FieldSet.EMPTY) {
                    ProtoMessage protoMessage = (ProtoMessage) protoMessageBase;
                    protoMessage.fields = protoMessage.fields.clone();
                    return;
                }
                return;
            default:
                super.ensureMutable();
                return;
        }
    }
}
