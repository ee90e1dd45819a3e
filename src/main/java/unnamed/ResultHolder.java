/*
 * Wraps a result payload so it prints in a bracketed form for logs.
 */
package unnamed;

public final class ResultHolder {
    public final Object value;

    public ResultHolder(ResultPayload value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        // For example, a payload that prints as X gives [Result: <Value: X>].
        return "[Result: <Value: " + value + ">]";
    }
}
