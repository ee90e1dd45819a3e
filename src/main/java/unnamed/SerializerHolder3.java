/*
 * Holds one static NullableValueWrapper, created when the class loads.
 */
package unnamed;

public abstract class SerializerHolder3 {
    public static final NullableValueWrapper serializer = new NullableValueWrapper(new LogMessageSupplier3(25));
}
