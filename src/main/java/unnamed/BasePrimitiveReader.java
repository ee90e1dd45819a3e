/*
 * Decodes values one primitive at a time, with one object acting as both the element reader and
 * the composite reader. Each per-element method checks its descriptor for null with getClass(),
 * ignores the index and delegates to the matching single-value read, so a subclass only has to
 * supply those reads. Reads for char, float, double, string, boolean and enum values fail through
 * failUntypedValue unless they are overridden; short, int, long and byte are abstract.
 * beginComposite and withField return this same instance, so nested structures and inline fields
 * all read from one shared position.
 */
package unnamed;

public abstract class BasePrimitiveReader implements PrimitiveReader, y82 {
   @Override
   public void endComposite(sxa descriptor) {
      descriptor.getClass();
   }

   @Override
   public y82 beginComposite(sxa descriptor) {
      descriptor.getClass();
      return this;
   }

   /**
    * Always throws ValidationException naming the concrete reader's Kotlin class, so a read that
    * reaches it never returns a value.
    */
   public void failUntypedValue() {
      throw new ValidationException(v3a.kotlinClassOf(this.getClass()) + " can't retrieve untyped values");
   }

   @Override
   public Object readObject(vp6 serializer) {
      serializer.getClass();
      // Hands this reader to the serializer, which pulls the values it needs back through the read
      // methods above and below.
      return serializer.deserialize(this);
   }

   @Override
   public char readCharElement(IndexedDescriptor descriptor, int index) {
      descriptor.getClass();
      return this.readChar();
   }

   @Override
   public char readChar() {
      failUntypedValue();
      throw null;
   }

   @Override
   public boolean readBooleanElement(sxa descriptor, int index) {
      descriptor.getClass();
      return this.readBoolean();
   }

   @Override
   public float readFloatElement(IndexedDescriptor descriptor, int index) {
      descriptor.getClass();
      return this.readFloat();
   }

   @Override
   public float readFloat() {
      failUntypedValue();
      throw null;
   }

   @Override
   public byte readByteElement(IndexedDescriptor descriptor, int index) {
      descriptor.getClass();
      return this.readByte();
   }

   @Override
   public double readDouble() {
      failUntypedValue();
      throw null;
   }

   @Override
   public int readEnumValue(sxa descriptor) {
      descriptor.getClass();
      failUntypedValue();
      throw null;
   }

   @Override
   public long readLongElement(sxa descriptor, int index) {
      descriptor.getClass();
      return this.readLong();
   }

   @Override
   public boolean isDefined() {
      return true;
   }

   @Override
   public String readStringElement(sxa descriptor, int index) {
      descriptor.getClass();
      return this.readString();
   }

   @Override
   public Object readNullableObjectElement(sxa descriptor, int index, vp6 serializer, Object previous) {
      descriptor.getClass();
      serializer.getClass();
      Object value;
      // Returns null without reading only when the target type rejects null and isDefined() is
      // false; because isDefined() here returns true, this class reads the value unless a subclass
      // overrides isDefined().
      if (!serializer.getDescriptor().acceptsNull() && !this.isDefined()) {
         value = null;
      } else {
         value = this.readObject(serializer);
      }

      return value;
   }

   @Override
   public short readShortElement(IndexedDescriptor descriptor, int index) {
      descriptor.getClass();
      return this.readShort();
   }

   @Override
   public String readString() {
      failUntypedValue();
      throw null;
   }

   @Override
   public Object readObjectElement(sxa descriptor, int index, vp6 serializer, Object previous) {
      descriptor.getClass();
      serializer.getClass();
      return this.readObject(serializer);
   }

   @Override
   public int readIntElement(sxa descriptor, int index) {
      descriptor.getClass();
      return this.readInt();
   }

   @Override
   public double readDoubleElement(sxa descriptor, int index) {
      descriptor.getClass();
      return this.readDouble();
   }

   @Override
   public PrimitiveReader readInlineElement(IndexedDescriptor descriptor, int index) {
      descriptor.getClass();
      // Looks up the element's own descriptor by index and reads through withField, which here
      // returns this same reader.
      return this.withField(descriptor.elementAt(index));
   }

   @Override
   public PrimitiveReader withField(sxa descriptor) {
      descriptor.getClass();
      return this;
   }

   @Override
   public boolean readBoolean() {
      failUntypedValue();
      throw null;
   }

   @Override
   public abstract short readShort();

   @Override
   public abstract int readInt();

   @Override
   public abstract long readLong();

   @Override
   public abstract byte readByte();
}
