/*
 * Holds one int id constant, set once in the static initializer.
 */
package unnamed;

public abstract class BindingIds {
    public static final int dataBinding;

    static {
        dataBinding = 2131362496;
    }
}
