/*
 * Holds one shared EmptyInstance, exposed through INSTANCE, as a BaseValue.
 */
package unnamed;

public final class EmptyInstance extends BaseValue {
    public static final EmptyInstance INSTANCE = new EmptyInstance();
}
