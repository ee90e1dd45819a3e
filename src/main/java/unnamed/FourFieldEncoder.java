/*
 * Holds one shared encoder instance. Loading the class runs the static block, which builds four
 * field descriptors. Each is made by passing the FieldTag type and a new FieldTagValue, numbered 1
 * through 4 with TagEncoding.DEFAULT, to FieldDescriptorBuilder.withProperty, and the result to
 * build.
 */
package unnamed;

public final class FourFieldEncoder implements ValueEncoder {
    public static final FourFieldEncoder instance = new FourFieldEncoder();

    // Builds the descriptors for fields 1 to 4
    static {
        Class<FieldTag> tagType = FieldTag.class;
        TagEncoding encoding = TagEncoding.DEFAULT;
        // A new FieldTagValue per descriptor ties each tag number, the only thing that differs
        // among the four, to its own descriptor.
        FieldDescriptorBuilder.build(FieldDescriptorBuilder.withProperty(tagType, new FieldTagValue(1, encoding)));
        Class<FieldTag> tagType2 = FieldTag.class;
        TagEncoding encoding2 = TagEncoding.DEFAULT;
        FieldDescriptorBuilder.build(FieldDescriptorBuilder.withProperty(tagType2, new FieldTagValue(2, encoding2)));
        Class<FieldTag> tagType3 = FieldTag.class;
        TagEncoding encoding3 = TagEncoding.DEFAULT;
        FieldDescriptorBuilder.build(FieldDescriptorBuilder.withProperty(tagType3, new FieldTagValue(3, encoding3)));
        Class<FieldTag> tagType4 = FieldTag.class;
        TagEncoding encoding4 = TagEncoding.DEFAULT;
        FieldDescriptorBuilder.build(FieldDescriptorBuilder.withProperty(tagType4, new FieldTagValue(4, encoding4)));
    }

    @Override // unnamed.ValueEncoder
    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            ErrorTarget target = (ErrorTarget) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
