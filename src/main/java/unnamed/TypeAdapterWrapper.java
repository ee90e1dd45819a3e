/*
 * Abstract BaseTypeAdapter whose subclasses must return another BaseTypeAdapter from unwrap.
 */
package unnamed;

public abstract class TypeAdapterWrapper extends BaseTypeAdapter {
    public abstract BaseTypeAdapter unwrap();
}
