/*
 * Builds one shared BackoffConfig during class initialization from a PriceComparatorFactory, a
 * ConversionFunction, false and 17, and exposes it as DEFAULT_CONFIG.
 */
package unnamed;

public abstract class DefaultBackoffConfig {
    public static final BackoffConfig DEFAULT_CONFIG;

    static {
        PriceComparatorFactory priceComparatorFactory = new PriceComparatorFactory(18);
        ConversionFunction conversionFunction = new ConversionFunction(22);
        DEFAULT_CONFIG = new BackoffConfig(priceComparatorFactory, false, conversionFunction, 17);
    }
}
