/*
 * No-argument function whose result is chosen by index. Index 0 reads a system property through
 * reflection, parses its comma-separated numbers into a bit set and returns the positions of the
 * set bits, rebuilding this on every call. Indexes 1, 2 and 7 return serializers. The rest return
 * fixed log-message strings, and any index outside 0 to 28 falls to the default string.
 */
package unnamed;

import java.util.BitSet;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class LogMessageSupplier6 implements Function0 {
    public final int index;

    public LogMessageSupplier6(int i) {
        this.index = i;
    }

    public LogMessageSupplier6(Object obj, int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = 0;
        switch (this.index) {
            case 0:
                String str = "";
                try {
                    // SystemProperties is not public API, so it is reached by reflection; any
                    // exception, such as a missing class or method, is swallowed and the default
                    // value is kept.
                    Class<?> cls = Class.forName("android.os.SystemProperties");
                    Object invoke = cls.getMethod("get", String.class, String.class)
                            .invoke(cls, "ro.build.backported_fixes.alias_bitset.long_list", "");
                    // getClass null-checks the reflective result before the cast; a
                    // NullPointerException here is also caught, keeping the default.
                    invoke.getClass();
                    str = (String) invoke;
                } catch (Exception unused) {
                }
                MutableCrashList longs = kotlin.collections.a.b();
                // parse the comma-separated words, stopping at the first one that is not a number
                for (String str2 : (List<String>) StringsKt.Q(str, new char[]{','})) {
                    try {
                        longs.add(Long.valueOf(Long.parseLong(str2)));
                        continue;
                    } catch (NumberFormatException unused2) {
                    }
                    // A word that fails to parse ends the scan, so numbers after it are ignored
                    // even if valid; for example, 5,x,7 yields only 5.
                    break;
                }
                BitSet valueOf2 = BitSet.valueOf(CollectionsKt.h0(kotlin.collections.a.a(longs)));
                // size() is the bit capacity in use, a multiple of 64; it only sizes the builder,
                // and zero means no words at all, giving the shared empty list.
                int size = valueOf2.size();
                if (size != 0) {
                    ListBuilder listBuilder = new ListBuilder(size);
                    // The loop checks bit 0 itself, then uses nextSetBit to jump to each later set
                    // bit until it returns -1. For bits 0, 3 and 65: add 0, jump to 3, add it,
                    // jump to 65, add it, then -1 ends the loop.
                    for (; i >= 0; i++, i = valueOf2.nextSetBit(i)) {
                        if (valueOf2.get(i)) {
                            listBuilder.add(i);
                        }
                        // Stops before i++ can overflow to a negative index, which nextSetBit
                        // would reject with an exception.
                        if (i == Integer.MAX_VALUE) {
                            break;
                        }
                    }
                    return CollectionBuilders.build(listBuilder);
                }
                return EmptyCollections.INSTANCE;
            case 1:
                return OneboxDiagnosticsBody.Companion.serializer();
            case 2:
                return new CollectionAdapter(StringSerializer.INSTANCE, 0);
            // Indexes 3 to 6 and 8 to 28 return constant log prefixes or messages.
            case 3:
                return "PLATFORM_1.0.0_TaskHandlerImpl submitRunnable(): ";
            case 4:
                return "PLATFORM_1.0.0_TaskHandlerImpl executeRunnable(): ";
            case 5:
                return "PLATFORM_1.0.0_TaskHandlerImpl cancelAllJobs(): ";
            case 6:
                return "InApp_11.0.0_TestInAppAttributes addAttribute() : ";
            case 7:
                return new CollectionAdapter(ItemSerializer.INSTANCE, 0);
            case 8:
                return "InApp_11.0.0_TestInAppEventHelper onTriggerEvaluationFailed(): ";
            case 9:
                return "InApp_11.0.0_TestInAppEventHelper trackShowInAppCalledEvent(): ";
            case 10:
                return "InApp_11.0.0_TestInAppEventHelper trackTestInAppEvent(): Test InApp Session is not active, Ignoring the event";
            case 11:
                return "InApp_11.0.0_TestInAppEventHelper trackActivityLaunchEvent(): Meta sync is pending, Updating Test InAppCache";
            case 12:
                return "InApp_11.0.0_TestInAppEventHelper trackActivityLaunchEvent(): Activity Launched";
            case 13:
                return "InApp_11.0.0_TestInAppEventHelper trackActivityLaunchEvent():";
            case 14:
                return "InApp_11.0.0_TestInAppEventHelper trackSessionChangedEvent(): ";
            case 15:
                return "InApp_11.0.0_TestInAppEventHelper onCampaignEvaluationSuccess(): ";
            case 16:
                return "InApp_11.0.0_TestInAppEventProcessor trackTestInAppEvent() : Track test InApp event if required";
            case 17:
                return "InApp_11.0.0_TestInAppHelper syncData() : Sync TestInApp Data";
            case 18:
                return "InApp_11.0.0_TestInAppHelper createAndSaveBatches() : Error writing batch";
            case 19:
                return "InApp_11.0.0_TestInAppHelper createAndSaveBatches() : Error deleting data points";
            case 20:
                return "InApp_11.0.0_TestInAppHelper createAndSaveBatches() : ";
            case 21:
                return "InApp_11.0.0_TestInAppHelper writeEventsToStorage() : Writing Events to Storage";
            case 22:
                return "InApp_11.0.0_TestInAppHelper writeEventsToStorage(): ";
            case 23:
                return "hasCampaignPathChanged() : lastSyncedCampaignPath is Null";
            case 24:
                return "InApp_11.0.0_TestInAppHelper syncData() : Nothing found to send.";
            case 25:
                return "InApp_11.0.0_TestInAppHelper syncAndTerminateSession(): Sync And Terminate TestInApp Session";
            case 26:
                return "InApp_11.0.0_TestInAppHelper syncAndTerminateSession(): ";
            case 27:
                return "InApp_11.0.0_TestInAppHelper syncData() : Batch Syncing Failed, returning";
            case 28:
                return "InApp_11.0.0_TestInAppHelper syncData() : Account or SDK Disabled.";
            // Any other index, negative or above 28, gets this last message.
            default:
                return "InApp_11.0.0_TestInAppHelper syncData() : ";
        }
    }
}
