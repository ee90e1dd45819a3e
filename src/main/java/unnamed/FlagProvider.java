/*
 * Type-switched provider that serves both as a component factory and as a flag supplier. create
 * builds a ContentHolder for type 0; for every other type it registers a RegistryEntry under the
 * ServiceRegistry class lock and returns a fresh ServiceInstance. get reads one flag per type:
 * type 1 a double published on first use, type 2 a string, and types 3 and above booleans. The
 * shared constants use types 1 to 4.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class FlagProvider implements InstanceFactory, FlagSupplier {
    public static final FlagProvider TEST_DOUBLE_FLAG = new FlagProvider(1);
    public static final FlagProvider ATTRIBUTION_EVENT_PARAMS = new FlagProvider(2);
    public static final FlagProvider SERVICE_FLAG = new FlagProvider(3);
    public static final FlagProvider CLIENT_FLAG = new FlagProvider(4);
    public final int type;

    public FlagProvider(int type) {
        this.type = type;
    }

    @Override
    public final Object create(com.google.firebase.components.ComponentContainer fragmentBinding) {
        switch (this.type) {
            case 0:
                DependencyProvider contextResolver = fragmentBinding.getProvider(ResolverComponent.class);
                return new ContentHolder(contextResolver);
            default:
                Object defaultInstance = ServiceInstance.DEFAULT;
                SdkConfig sdkConfig = (SdkConfig) fragmentBinding.get(SdkConfig.class);
                synchronized (ServiceRegistry.class) {
                    ServiceRegistry.register(new RegistryEntry());
                }
                return new ServiceInstance(0);
        }
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 1:
                // Reading the static list forces FeatureFlag to initialize before its loader
                // supplier and registry are used.
                List list = FeatureFlag.FLAGS;
                DoubleFlagLoader.SUPPLIER.get();
                FlagRegistry registry = DoubleFlagStore.REGISTRY;
                AtomicReferenceArray slots = (AtomicReferenceArray) registry.slots;
                FlagValue flag = (FlagValue) slots.get(2);
                // The double flag object is built only while slot 2 is still empty.
                if (flag == null) {
                    FlagSource source = (FlagSource) ((SourceHolder) registry.source).value;
                    flag = new DoubleFlag("measurement.test.double_flag", source);
                    // Publish the new flag in slot 2 unless another thread already did
                    do {
                        // A thread that loses the race leaves the loop once the slot is non-null
                        // and reads the winner's flag, so all callers share one instance; it
                        // retries only if the slot is empty again.
                        if (slots.compareAndSet(2, null, flag)) {
                            return (Double) flag.get();
                        }
                    } while (slots.get(2) == null);
                    flag = (FlagValue) slots.get(2);
                }
                return (Double) flag.get();
            case 2:
                List list2 = FeatureFlag.FLAGS;
                FlagCache.SUPPLIER.get();
                // Uses registry slot 13, created on first use from this key and the string
                // "value|currency".
                return (String) AttributionFlags.REGISTRY.getOrCreate(13, "measurement.rb.attribution.event_params", "value|currency").get();
            case 3:
                List list3 = FeatureFlag.FLAGS;
                ServiceFlags serviceFlags = (ServiceFlags) ServiceFlagLoader.SUPPLIER.delegate.instance;
                return (Boolean) ServiceFlags.FLAG.get();
            default:
                List list4 = FeatureFlag.FLAGS;
                ClientFlags clientFlags = (ClientFlags) ClientFlagLoader.SUPPLIER.delegate.instance;
                return (Boolean) ClientFlags.FLAG.get();
        }
    }
}
