/*
 * Describes a field through its schema, default value, name and owner; the final toString always
 * prints the name and default value.
 */
package unnamed;

public abstract class AbstractFieldSpec {
    public abstract FieldSchema getSchema();

    public abstract Object getDefaultValue();

    public abstract String getName();

    public abstract FieldOwner getOwner();

    @Override
    public final String toString() {
        return "The field " + getName() + " (default value is " + getDefaultValue() + ")";
    }
}
