/*
 * Supplies one measurement flag value per instance, chosen by its id. Ids 0 to 2 yield Long values
 * built by a factory from a flag name, a number and a default, and ids 3 and 4 yield Booleans. Id
 * 5 and any other id fall past the switch to a ServiceFlags Boolean. Each case first touches its
 * flag source, a cache's get() or a supplier's value, before reading the flag.
 */
package unnamed;

import java.util.List;

public final class FlagValueProvider implements MeasurementFlagSupplier, ValueSupplier4{
    /**
     * Shared instances, one per id 0 to 5; no other id is created here, though the public
     * constructor accepts any.
     */
    public static final FlagValueProvider ALARM_INTERVAL_FLAG = new FlagValueProvider(0);
    public static final FlagValueProvider TEST_LONG_FLAG = new FlagValueProvider(1);
    public static final FlagValueProvider ENGAGEMENT_INTERVAL_FLAG = new FlagValueProvider(2);
    public static final FlagValueProvider BOOLEAN_FLAG_A = new FlagValueProvider(3);
    public static final FlagValueProvider REDACTION_TRIGGER_FLAG = new FlagValueProvider(4);
    public static final FlagValueProvider BOOLEAN_FLAG_B = new FlagValueProvider(5);

    public final int id;

    public FlagValueProvider(int id) {
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0: {
                List flags = FlagList.flags;
                FlagCache.instance.get();
                return (Long)
                        FlagRegistry.factory
                                .createLong("measurement.alarm_manager.minimum_interval", 27, 60000L)
                                .get();
            }
            // Unlike ids 0 and 2, the long test flag comes from TransportHolder's factory after
            // TestFlagCache.
            case 1: {
                List flags = FlagList.flags;
                TestFlagCache.instance.get();
                return (Long)
                        TransportHolder.factory
                                .createLong("measurement.test.long_flag", 4, -1L)
                                .get();
            }
            case 2: {
                List flags = FlagList.flags;
                FlagCache.instance.get();
                return (Long)
                        FlagRegistry.factory
                                .createLong("measurement.session.engagement_interval", 12, 3600000L)
                                .get();
            }
            case 3: {
                List flags = FlagList.flags;
                final ConfigFlags configFlags = (ConfigFlags) ConfigFlagsSupplier.instance.supplier.value;
                return (Boolean) ConfigFlags.flag.get();
            }
            case 4: {
                List flags = FlagList.flags;
                SharedProvider.instance.get();
                return (Boolean)
                        AttributionFlagRegistry.factory
                                .createBoolean("measurement.rb.attribution.enable_trigger_redaction", 7, true)
                                .get();
            }

        }
        // Reached for id 5 and for any id outside 0 to 5, since no case matches them.
        final ServiceFlags serviceFlags = (ServiceFlags) ServiceFlagsSupplier.instance.supplier.value;
        // Unboxing and reboxing throws NullPointerException if the flag yields null.
        return (boolean) (Boolean) ServiceFlags.flag.get();
    }
}
