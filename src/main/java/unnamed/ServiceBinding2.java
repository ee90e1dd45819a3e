/*
 * Pairs a ConfigSource2 service with a ConfigModel, both fixed at construction.
 */
package unnamed;

public final class ServiceBinding2 {
    public final ConfigModel config;
    public final ConfigSource2 service;

    public ServiceBinding2(ConfigSource2 configSource, ConfigModel configModel) {
        this.service = configSource;
        this.config = configModel;
    }
}
