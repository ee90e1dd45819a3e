/*
 * Interface whose only member is a constant bound to DefaultProviderCompanion.INSTANCE.
 */
package unnamed;

public interface DefaultProvider {

    DefaultProviderCompanion DEFAULT_VALUE = DefaultProviderCompanion.INSTANCE;

}
