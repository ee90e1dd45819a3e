/*
 * ValueHolderBase subclass holding a single ValueSource that is fixed at construction.
 */
package unnamed;

public final class ValueHolder3 extends ValueHolderBase {
    public final ValueSource source;

    public ValueHolder3(ValueSource source) {
        this.source = source;
    }
}
