/*
 * Holds one DependencyProvider in a final field set by the constructor.
 */
package unnamed;

public final class ProviderHolder2 {
    public final DependencyProvider provider;

    public ProviderHolder2(DependencyProvider provider) {
        this.provider = provider;
    }
}
