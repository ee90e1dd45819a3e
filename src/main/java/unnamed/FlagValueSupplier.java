/*
 * Exposes six shared suppliers, each fixed to one kind, whose getValue reads a different
 * measurement setting on every call. Kinds 0, 2 and 3 read long flags and return them as Integer,
 * kind 1 returns a String, and kinds 4 and 5 return Boolean. Each branch first touches a cache,
 * provider or loader singleton and then reads its flag, and the class keeps no state beyond kind.
 */
package unnamed;

import java.util.List;

public final class FlagValueSupplier implements FlagSource, FlagSource2 {

    public static final FlagValueSupplier batchRetrievalLimit = new FlagValueSupplier(0);

    public static final FlagValueSupplier urlScheme = new FlagValueSupplier(1);

    public static final FlagValueSupplier maxItemScopedParameters = new FlagValueSupplier(2);

    public static final FlagValueSupplier maxBatchSize = new FlagValueSupplier(3);

    public static final FlagValueSupplier measurementFlag = new FlagValueSupplier(4);

    public static final FlagValueSupplier triggerUrisHighPriority = new FlagValueSupplier(5);

    /**
     * Selects the branch in getValue; the shared constants use 0 through 5, and any other value
     * takes the default branch, just as kind 5 does.
     */
    public final int kind;

    public FlagValueSupplier(int i) {
        this.kind = i;
    }

    @Override // unnamed.FlagSource
    public Object getValue() {
        switch (kind) {
            case 0:

                List list = FeatureFlag.flags;
                FlagCache.instance.get();
                // The (int) cast keeps only the low 32 bits of the long, so 65536 stays 65536 but
                // a value above Integer.MAX_VALUE would come back as a different number.
                return Integer.valueOf((int) ((Long) FlagRegistry.factory.longFlag("measurement.sgtm.upload.batches_retrieval_limit", 46, 5L).get()).longValue());
            case 1:

                List list2 = FeatureFlag.flags;
                FlagCache.instance.get();
                return (String) FlagRegistry.factory.stringFlag(8, "measurement.config.url_scheme", "https").get();
            case 2:

                List list3 = FeatureFlag.flags;
                FlagCache.instance.get();
                return Integer.valueOf((int) ((Long) FlagRegistry.factory.longFlag("measurement.upload.max_item_scoped_custom_parameters", 23, 27L).get()).longValue());
            case 3:

                List list4 = FeatureFlag.flags;
                FlagCache.instance.get();
                return Integer.valueOf((int) ((Long) FlagRegistry.factory.longFlag("measurement.upload.max_batch_size", 75, 65536L).get()).longValue());
            case 4:

                List list5 = FeatureFlag.flags;
                // Kind 4 goes through FlagHolderProvider instead of FlagCache and returns the
                // static FlagHolder.flag value cast to Boolean.
                FlagHolder holder = (FlagHolder) FlagHolderProvider.instance.delegate.value;
                return (Boolean) FlagHolder.flag.get();
            default:

                List list6 = FeatureFlag.flags;
                // Kind 5 and any unknown kind load ConfigLoader and read a boolean from
                // AttributionFlagRegistry rather than FlagRegistry.
                ConfigLoader.instance.get();
                return (Boolean) AttributionFlagRegistry.factory.booleanFlag("measurement.rb.attribution.service.trigger_uris_high_priority", 2, true).get();
        }
    }
}
