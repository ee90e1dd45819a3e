/*
 * Zero-argument function whose result is chosen by a variant number fixed at construction. Most
 * variants return fixed log-message prefixes, and others build objects or fetch repository and
 * session singletons. Variants 1 and 2 look up SQLite methods by reflection: variant 1 finds the
 * database's thread-session accessor, and variant 2 reads the accessor held in
 * SqliteReflection.threadSessionMethod to find a transaction-begin method on that accessor's
 * return type. Any value outside 0 to 28 falls to the default prefix.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import com.taldaria.wazirx.views.wallet.search.FundsSearchActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import zendesk.ui.android.conversation.file.FileRendering;

public final class ConstantSupplier implements Function0 {
    /**
     * Selects the branch of invoke; because it is final, each instance always returns the same
     * kind of value.
     */
    public final int variant;

    public ConstantSupplier(int n) {
        this.variant = n;
    }

    @Override
    public final Object invoke() {
        Object obj = null;
        // Branches that only return a string literal give back the same interned String instance
        // on every call.
        switch (this.variant) {
            case 0: {
                return FileRendering.Builder.a();
            }
            case 1: {
                try {
                    // getDeclaredMethod searches only SQLiteDatabase itself, not its superclasses;
                    // setAccessible lets the method be called regardless of its declared access.
                    Method method = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                    method.setAccessible(true);
                    obj = method;
                } catch (Throwable unused) {
                }
                // Any failure, such as a missing method or a refused setAccessible, is swallowed
                // and null is returned, so callers must handle null.
                return obj;
            }
            case 2: {
                try {
                    String[] fragments = SqliteReflection.sqlFragments;
                    // If the lazily resolved accessor is null, no further lookup is tried and null
                    // is returned.
                    Method method = (Method) SqliteReflection.threadSessionMethod.getValue();
                    if (method != null) {
                        Class retType = method.getReturnType();
                        if (retType != null) {
                            // The lookup uses the exact parameter list int,
                            // SQLiteTransactionListener, int, CancellationSignal, and the method
                            // is returned without setAccessible being called on it.
                            obj = retType.getDeclaredMethod(
                                    "beginTransaction",
                                    new Class[]{int.class, SQLiteTransactionListener.class, int.class, CancellationSignal.class}
                            );
                        }
                    }
                } catch (Throwable unused2) {
                }
                return obj;
            }
            case 3: {
                return "InApp_11.0.0_FrequencyCappingDataUtils updateDeviceLevelFrequencyData(): ";
            }
            case 4: {
                return "InApp_11.0.0_FrequencyCappingDataUtils fetchCurrentUserFrequencyDataAsJson() : No stored frequency capping data found. Returning empty payload.";
            }
            case 5: {
                return "InApp_11.0.0_FrequencyCappingDataUtils syncDeviceLevelFrequencyData(): Frequency capping settings disabled";
            }
            case 6: {
                return "InApp_11.0.0_FrequencyCappingDataUtils storeDeviceLevelFrequencyDataOnPayloadFetch(): frequency data is outdated. Not updating";
            }
            case 7: {
                return "InApp_11.0.0_FrequencyCappingDataUtils storeDeviceLevelFrequencyDataOnPayloadFetch(): ";
            }
            case 8: {
                return "InApp_11.0.0_FrequencyCappingDataUtils getFrequencyDataStats(): Device level frequency data is null";
            }
            case 9: {
                return "InApp_11.0.0_FrequencyCappingDataUtils syncDeviceLevelFrequencyData(): Frequency capping settings disabled or no data to sync, aborting sync";
            }
            case 10: {
                return "InApp_11.0.0_FrequencyCappingDataUtils syncDeviceLevelFrequencyData(): cancelling the pending work and triggering immediate sync ";
            }
            case 11: {
                return "InApp_11.0.0_FrequencyCappingDataUtils syncDeviceLevelFrequencyData(): no pending data to sync";
            }
            case 12: {
                return "InApp_11.0.0_FrequencyCappingDataUtils syncDeviceLevelFrequencyData(): ";
            }
            case 13: {
                return "InApp_11.0.0_FrequencyCappingDataUtils updateAndSyncDeviceLevelFrequencyData(): Frequency capping settings not enabled, aborting update";
            }
            case 14: {
                int flags = FundsSearchActivity.DEFAULT_FLAGS;
                Lazy sessionLazy = SessionConfig.lazyInstance;
                // Returns the current session's wallets cache, or a new empty list when the cache
                // is null, so this branch never returns null.
                List wallets = AppSessionManager.getInstance().getWalletsAssistant().walletsCache;
                return wallets == null ? new ArrayList<>() : wallets;
            }
            case 15: {
                int flags = FundsSearchActivity.DEFAULT_FLAGS;
                Lazy repositoryLazy = WalletRepository.lazyInstance;
                // Returns the shared NetworkRepository instance, unlike variant 16, which builds a
                // new GiftRepository on every call.
                return NetworkRepository.getInstance();
            }
            case 16: {
                return new GiftRepository();
            }
            case 17: {
                return "Core_GlobalActivityLifecycleObserver notifyActivityStateChange() : ";
            }
            case 18: {
                Set set2 = CallbackDispatcher.stateObservers;
                return "Core_GlobalAppStateNotifier addObserver() : ";
            }
            case 19: {
                Set set3 = CallbackDispatcher.stateObservers;
                return "Core_GlobalAppStateNotifier notifyObservers() : ";
            }
            case 20: {
                Set set4 = CallbackDispatcher.stateObservers;
                return "Core_GlobalAppStateNotifier onAppBackground() : ";
            }
            case 21: {
                Set set5 = CallbackDispatcher.stateObservers;
                return "Core_GlobalAppStateNotifier onAppForeground() : ";
            }
            case 22: {
                return "Core_GlobalApplicationLifecycleHandler onStop() : ";
            }
            case 23: {
                return "Core_GlobalApplicationLifecycleHandler onCreate() : ";
            }
            case 24: {
                return "Core_GlobalApplicationLifecycleHandler onResume() : ";
            }
            case 25: {
                return "Core_GlobalApplicationLifecycleHandler onPause() : ";
            }
            case 26: {
                return "Core_GlobalApplicationLifecycleHandler onDestroy() : ";
            }
            case 27: {
                return "Core_GlobalApplicationLifecycleHandler onStart() : ";
            }
            case 28: {
                return "FCM_9.0.0_GlobalFcmStateObserver onStateChange() : ";
            }
            // Covers variant 29 and every value not listed above, including negative ones.
            default: {
                return "FCM_9.0.0_GlobalFcmStateObserver registerForPushToken() : ";
            }
        }
    }

    /**
     * Only n is kept and the owner argument is not stored, so instances from either constructor
     * behave the same for the same variant.
     */
    public ConstantSupplier(Object owner, int n) {
        this.variant = n;
    }
}
