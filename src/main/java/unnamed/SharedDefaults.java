/*
 * Interface constant holding a shared value that Providers.create builds from a DefaultFactory
 * when the interface initializes.
 */
package unnamed;

public interface SharedDefaults {
    SharedValue defaults = Providers.create(new DefaultFactory(26));
}
