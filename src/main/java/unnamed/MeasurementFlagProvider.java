/*
 * Six shared instances differ only by index, and get switches on that index to read one
 * measurement flag from FlagStore with a default value. Each branch reads FeatureFlag.FLAGS and
 * calls FlagCache.supplier first. Upload window and idle disconnect are returned as Long, the
 * daily realtime-event and per-bundle event limits are narrowed to Integer, and the trigger-uri
 * notification flag is a Boolean. Any other index reads FlagValue.FLAG instead. mergeMaps and
 * select are standalone helpers: one merges two flag maps, the other compares two resolved ids.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class MeasurementFlagProvider implements MeasurementFlagSupplier, FlagDefaults {
    public static final MeasurementFlagProvider uploadWindowFlags = new MeasurementFlagProvider(0);
    public static final MeasurementFlagProvider idleDisconnectFlags = new MeasurementFlagProvider(1);
    public static final MeasurementFlagProvider dailyDcuFlags = new MeasurementFlagProvider(2);
    public static final MeasurementFlagProvider notifyFlags = new MeasurementFlagProvider(3);
    public static final MeasurementFlagProvider maxEventsFlags = new MeasurementFlagProvider(4);
    public static final MeasurementFlagProvider fallbackFlags = new MeasurementFlagProvider(5);
    public final int index;

    public MeasurementFlagProvider(int index) {
        this.index = index;
    }

    /**
     * Returns target unchanged when source is empty. Otherwise an immutable target is replaced by
     * a new map, or by a mutable copy when it has entries, so the caller's immutable map is not
     * written to, and then all entries of source are put in.
     */
    public static final FlagMap mergeMaps(Object target, Object source) {
        FlagMap flagMap = (FlagMap) target;
        FlagMap flagMap2 = (FlagMap) source;
        if (!flagMap2.isEmpty()) {
            if (!flagMap.isMutable) {
                if (flagMap.isEmpty()) {
                    flagMap = new FlagMap();
                } else {
                    flagMap = new FlagMap(flagMap);
                    flagMap.isMutable = true;
                }
            }
            flagMap.ensureMutable();
            if (!flagMap2.isEmpty()) {
                flagMap.putAll(flagMap2);
            }
        }
        return flagMap;
    }

    @Override // unnamed.FlagDefaults
    public IntTriple select(Context context, String moduleId, ResourceResolver resourceResolver) {
        IntTriple intTriple = new IntTriple();
        int idOrZero = resourceResolver.resolveId(context, moduleId);
        intTriple.first = idOrZero;
        int identifier;
        if (idOrZero != 0) {
            identifier = resourceResolver.resolveIdWithFlag(moduleId, false, context);
        } else {
            identifier = resourceResolver.resolveIdWithFlag(moduleId, true, context);
        }
        intTriple.second = identifier;
        if (idOrZero == 0 && identifier == 0) {
            intTriple.third = 0;
        } else {
            intTriple.third = idOrZero >= identifier ? -1 : 1;
        }
        return intTriple;
    }

    @Override // unnamed.MeasurementFlagSupplier
    public Object get() {
        switch (this.index) {
            case 0:
                List list = FeatureFlag.FLAGS;
                // Its result is discarded and it is called before every flag read, not only this
                // one.
                FlagCache.supplier.get();
                // Falls back to 3600000 when the flag has no value.
                return (Long) FlagStore.INSTANCE.longFlag("measurement.upload.window_interval", 79, 3600000L).get();
            case 1:
                List list2 = FeatureFlag.FLAGS;
                FlagCache.supplier.get();
                return (Long) FlagStore.INSTANCE.longFlag("measurement.service_client.idle_disconnect_millis", 36, 5000L).get();
            case 2:
                List list3 = FeatureFlag.FLAGS;
                FlagCache.supplier.get();
                // The Long is cast to int, so a value outside int range wraps instead of failing.
                return Integer.valueOf((int) ((Long) FlagStore.INSTANCE.longFlag("measurement.dma_consent.max_daily_dcu_realtime_events", 18, 1L).get()).longValue());
            case 3:
                List list4 = FeatureFlag.FLAGS;
                FlagCache.supplier.get();
                return (Boolean) FlagStore.INSTANCE.booleanFlag("measurement.config.notify_trigger_uris_on_backgrounded", 31, true).get();
            case 4:
                List list5 = FeatureFlag.FLAGS;
                FlagCache.supplier.get();
                return Integer.valueOf((int) ((Long) FlagStore.INSTANCE.longFlag("measurement.upload.max_events_per_bundle", 70, 1000L).get()).longValue());
            default:
                // Covers index 5 and any other index. The delegate value is cast to FlagValue,
                // which throws ClassCastException for another type, and the Boolean is rewrapped
                // in a new object.
                FlagValue flagValue = (FlagValue) FlagHolder.INSTANCE.delegate.value;
                return new Boolean(((Boolean) FlagValue.FLAG.get()).booleanValue());
        }
    }
}
