/*
 * A SortableValue that wraps any object. Its text form is the object's toString, or null when the
 * wrapped value is null.
 */
package unnamed;

public final class ObjectWrapper extends SortableValue {
    public final Object value2;

    public ObjectWrapper(Object value) {
        super(value, false);
        this.value2 = value;
    }

    @Override
    public final String asText() {
        Object value = this.value2;
        if (value == null) {
            return null;
        }
        return value.toString();
    }
}
