/*
 * A store built from an AcquirerBuilder; loading the class first creates and initializes a
 * separate builder that is not kept.
 */
package unnamed;

public final class ConfigurableStore extends StoreBase {
    static {
        final AcquirerBuilder configuration = new AcquirerBuilder();
        configuration.init();
    }

    public ConfigurableStore(AcquirerBuilder builder) {
        super(builder);
    }
}
