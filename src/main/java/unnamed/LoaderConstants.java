/*
 * Holds a constant zero and, when the class initializes, looks up its own class loader without
 * keeping it.
 */
package unnamed;

public abstract class LoaderConstants {
    public static final int zero;

    static {
        zero = 0;
        LoaderConstants.class.getClassLoader();
    }

}
