/*
 * Adapts a BuilderFactory to CacheProvider: find creates a builder for the given client name,
 * while get builds a source from the fixed name "noop".
 */
package unnamed;

public final class BuilderProvider implements CacheProvider {

    public final BuilderFactory builderFactory;

    public BuilderProvider(BuilderFactory builderFactory) {
        this.builderFactory = builderFactory;
    }

    @Override
    public final ProviderBuilder find(String clientName) {
        return this.builderFactory.create(clientName);
    }

    @Override
    public final ProviderSource get() {
        return this.builderFactory.create("noop").build();
    }
}
