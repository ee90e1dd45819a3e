/*
 * Supplies one shared HolderBase instance that carries no fields of its own.
 */
package unnamed;

public final class NullObjectHolder extends HolderBase {
    public static final NullObjectHolder INSTANCE = new NullObjectHolder();
}
