/*
 * VariantBase subclass with no members of its own, exposed through one shared INSTANCE.
 */
package unnamed;

public final class SingletonVariant extends VariantBase {
    
    public static final SingletonVariant INSTANCE = new SingletonVariant();
}
