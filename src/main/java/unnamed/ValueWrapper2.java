/*
 * A Provider that holds a single value in a final field set by the constructor.
 */
package unnamed;

public final class ValueWrapper2 implements Provider {
    public final Object value;

    public ValueWrapper2(Object obj) {
        this.value = obj;
    }
}
