/*
 * Holds one object, fixed at construction, as a Provider.
 */
package unnamed;

public final class ValueHolder implements Provider {
    public final Object value;

    public ValueHolder(Object obj) {
        this.value = obj;
    }
}
