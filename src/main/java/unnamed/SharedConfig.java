/*
 * Holds one static ValueHolder, created at class load, that wraps a NullableValueWrapper built
 * with 28.
 */
package unnamed;

public abstract class SharedConfig {
    public static final ValueHolder instance = new ValueHolder(new NullableValueWrapper(28));
}
