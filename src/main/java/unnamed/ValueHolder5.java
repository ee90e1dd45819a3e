/*
 * Holder with one final StateValue reference set at construction.
 */
package unnamed;

public final class ValueHolder5 {

    public final StateValue value;

    public ValueHolder5(StateValue value) {
        this.value = value;
    }
}
