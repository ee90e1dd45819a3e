/*
 * Exposes the shared ConstantDefaults.defaults instance through a static field set once at class
 * load.
 */
package unnamed;

public abstract class Constants4 {

    public static final ConstantDefaults defaults;

    static {
        defaults = ConstantDefaults.defaults;
    }
}
