/*
 * Serves several single-purpose callbacks from one class, chosen by kind. get() reads a numeric or
 * boolean measurement flag, resolveFlag combines two id lookups, and apply passes a byte array
 * through. In get, kinds 1 to 3 return the flag's long value narrowed to an Integer, kind 0
 * returns it as a Long, and every other kind returns a Boolean flag. The shared instances hold
 * kinds 0, 1, 2, 3 and 5.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class ConfigValueProvider implements MeasurementFlagSupplier, ResourceResolver, FlagDefaults, ValueFunction {

    public static final ConfigValueProvider PROVIDER_0 = new ConfigValueProvider(0);
    public static final ConfigValueProvider PROVIDER_1 = new ConfigValueProvider(1);
    public static final ConfigValueProvider PROVIDER_2 = new ConfigValueProvider(2);
    public static final ConfigValueProvider PROVIDER_3 = new ConfigValueProvider(3);
    public static final ConfigValueProvider PROVIDER_5 = new ConfigValueProvider(5);

    public final int kind;

    public ConfigValueProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public int resolveId(Context context, String packageName) {
        return ModuleResolver.resolve(context, packageName);
    }

    @Override
    public Object apply(Object input) {
        // The cast makes any non-null input that is not a byte[] throw ClassCastException;
        // otherwise the same array is returned.
        return (byte[]) input;
    }

    @Override
    public int resolveIdWithFlag(String packageName, boolean inTest, Context context) {
        return ModuleResolver.resolveWithFlag(packageName, inTest, context);
    }

    /**
     * Asks the resolver for an id without the flag first. A nonzero result sets third to -1 and
     * skips the second lookup. Otherwise it tries the flagged lookup with inTest true and sets
     * third to 1 only when that finds an id, so a miss on both leaves third as the new triple had
     * it.
     */
    @Override
    public IntTriple resolveFlag(Context context, String packageName, ResourceResolver getter) {
        IntTriple triple = new IntTriple();
        triple.first = getter.resolveId(context, packageName);

        if (triple.first != 0) {
            triple.third = -1;
            return triple;
        }

        triple.second = getter.resolveIdWithFlag(packageName, true, context);

        if (triple.second != 0) {
            triple.third = 1;
        }

        return triple;
    }

    @Override
    public Object get() {
        int value;
        // Kinds 1 to 3 break out to the shared Integer return at the end. Kind 0 and the default
        // branch return directly with their own types.
        switch (this.kind) {
            case 1:
                invokeFeatureFlagCheck();
                FlagCache.supplier.get();
                // The long value is cast to int, so a value beyond the int range would wrap.
                value = (int) ((Long) DescriptorHolder.descriptor.createLong(
                        "measurement.upload.retry_count",
                        76,
                        6L
                ).get()).longValue();
                break;
            case 2:
                invokeFeatureFlagCheck();
                FlagCache.supplier.get();
                value = (int) ((Long) DescriptorHolder.descriptor.createLong(
                        "measurement.max_bundles_per_iteration",
                        3,
                        100L
                ).get()).longValue();
                break;
            case 3:
                invokeFeatureFlagCheck();
                FlagCache.supplier.get();
                value = (int) ((Long) DescriptorHolder.descriptor.createLong(
                        "measurement.rb.attribution.max_retry_delay_seconds",
                        54,
                        16L
                ).get()).longValue();
                break;
            case 0:
                invokeFeatureFlagCheck();
                FlagCache.supplier.get();
                return Long.valueOf(((Long) DescriptorHolder.descriptor.createLong(
                        "measurement.sgtm.upload.min_delay_after_broadcast",
                        49,
                        1000L
                ).get()).longValue());
            case 5:
            default:
                invokeFeatureFlagCheck();
                BooleanFlagProvider provider = (BooleanFlagProvider) FlagProviderHolder.instance.provider.value;
                return (Boolean) BooleanFlagProvider.flag.get();
        }
        return Integer.valueOf(value);
    }

    private void invokeFeatureFlagCheck() {
        List validatorList = FeatureFlag.FLAGS;
    }
}
