/*
 * Holds one shared LazyInstance, read from the provider when the class is first loaded.
 */
package unnamed;

public abstract class LazyHolder {
    public static final LazyInstance instance = ((LazyInstance) LazyProvider.holder.getValue());
}
