/*
 * Contract for reading typed values one at a time: primitives, strings, enum indices and nested
 * messages. withField narrows the reader to a described field, and getSchema exposes the registry.
 */
package unnamed;

public interface PrimitiveReader
{
    boolean isDefined();

    PrimitiveReader withField(ValueDescriptor valueDescriptor);

    Object readObject(ValueDeserializer deserializer);

    short readShort();

    int readInt();

    long readLong();

    float readFloat();

    String readString();

    StructureReader readMessage(ValueDescriptor valueDescriptor);

    double readDouble();

    char readChar();

    boolean readBoolean();

    byte readByte();

    int readEnumValue(ValueDescriptor valueDescriptor);

    SerializerRegistry getSchema();
}
