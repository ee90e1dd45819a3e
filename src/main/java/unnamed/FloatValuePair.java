/*
 * Pairs a boxed, possibly null Float threshold with a ValueHandler; both are fixed at
 * construction.
 */
package unnamed;

public final class FloatValuePair {
    public final Float threshold;
    public final ValueHandler handler;

    public FloatValuePair(Float f, ValueHandler valueHandler) {
        this.threshold = f;
        this.handler = valueHandler;
    }
}
