/*
 * Singleton extension marker whose static initializer describes four ProtoField tags, numbered 1
 * to 4, each with the default integer encoding.
 */
package unnamed;

public final class EncoderConfig2 implements ExtensionMarker {
  public static final EncoderConfig2 INSTANCE = new EncoderConfig2();

  static {
    Class<ProtoField> fieldType1 = ProtoField.class;
    IntegerEncoding encoding1 = IntegerEncoding.DEFAULT;
    FieldSpec.create(FieldSpec.annotate(fieldType1, new ProtoFieldTag(1, encoding1)));
    Class<ProtoField> fieldType2 = ProtoField.class;
    IntegerEncoding encoding2 = IntegerEncoding.DEFAULT;
    FieldSpec.create(FieldSpec.annotate(fieldType2, new ProtoFieldTag(2, encoding2)));
    Class<ProtoField> fieldType3 = ProtoField.class;
    IntegerEncoding encoding3 = IntegerEncoding.DEFAULT;
    FieldSpec.create(FieldSpec.annotate(fieldType3, new ProtoFieldTag(3, encoding3)));
    Class<ProtoField> fieldType4 = ProtoField.class;
    IntegerEncoding encoding4 = IntegerEncoding.DEFAULT;
    FieldSpec.create(FieldSpec.annotate(fieldType4, new ProtoFieldTag(4, encoding4)));
  }

  /**
   * encode never returns normally: a null value reaches throw null, which raises a
   * NullPointerException, and any other value gets a ClassCastException; the context is cast to
   * MethodCaller only on the null path.
   */
  @Override
  public final void encode(Object value, Object context) {
    if (value == null) {
      MethodCaller caller = (MethodCaller) context;
      throw null;
    }
    throw new ClassCastException();
  }
}
