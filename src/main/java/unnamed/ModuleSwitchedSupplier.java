/*
 * Zero-argument Kotlin function whose result depends only on the index fixed at construction.
 * Indices 0 to 28 map to constant log-message strings, a serializer, a shared fallback value or
 * newly built configuration objects. Any other index falls to a default that builds a
 * UserRegistrationConfig. Cases 0 to 7 touch a static field of InAppModuleRegistry before
 * returning. The object cases build new instances on each call, so no two calls share them.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ModuleSwitchedSupplier
implements Function0 {
    /**
     * Selects the branch taken by invoke and never changes, so a given instance keeps returning
     * the same kind of result.
     */
    public final int caseIndex;

    public ModuleSwitchedSupplier(int n) {
        this.caseIndex = n;
    }

    /**
     * The owner argument is ignored and only the index is stored, so both constructors behave
     * alike.
     */
    public ModuleSwitchedSupplier(Object owner, int n) {
        this.caseIndex = n;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            // Runs only for indices outside 0 to 28, negatives included, and returns a new
            // UserRegistrationConfig built with false.
            default: {
                return new UserRegistrationConfig(false);
            }
            case 28: {
                // Builds a request config from text options holding two empty strings, flags that
                // are both false and an empty label, with true as the third constructor argument.
                RequestTextOptions textOptions = new RequestTextOptions("", "", false);
                RequestFlags flags = new RequestFlags(false, false);
                RequestLabel label = new RequestLabel("");
                return new NetworkRequestConfig(textOptions, flags, true, label);
            }
            case 27: {
                // Both numeric fields start at -1; the pattern gives an abbreviated month name
                // (MMM) and a 12-hour clock with an AM/PM marker (hh and a).
                return new DateDisplayConfig(-1, -1, "MMM dd, hh:mm a", true);
            }
            case 26: {
                // Reading SharedResources.DEFAULT initializes that class before the shared
                // FallbackValue singleton is returned.
                SharedResource resource = SharedResources.DEFAULT;
                return FallbackValue.INSTANCE;
            }
            case 25: {
                // Returns the serializer from VisitType's companion, the same call that case 9 of
                // SwitchedSupplier makes.
                return VisitType.Companion.serializer();
            }
            case 24: {
                // Cases 8 to 24, except 19, return constant log messages; the ones ending in a
                // colon and a space carry no detail of their own.
                return "InApp_11.0.0_InAppStateObserverCompanion setupStateObserver() : ";
            }
            case 23: {
                return "InApp_11.0.0_InAppStateObserver onSdkInitialised(): ";
            }
            case 22: {
                return "InApp_11.0.0_InAppStateObserver onSdkDeInitialised(): ";
            }
            case 21: {
                return "InApp_11.0.0_InAppStateObserver onStateChange() : ";
            }
            case 20: {
                return "InApp_11.0.0_InAppStateObserver onStateChange(): ";
            }
            case 19: {
                ulb element = ulb.a;
                // Unlike the string cases around it, this builds a new CollectionAdapter on each
                // call, with 0 as its second argument.
                return new CollectionAdapter(element, 0);
            }
            case 18: {
                return "InApp_11.0.0_InAppRepository updateCache() : Updating cache";
            }
            case 17: {
                return "InApp_11.0.0_InAppRepository clearDataAndUpdateCache() : ";
            }
            case 16: {
                return "InApp_11.0.0_InAppRepository syncAndResetData() : ";
            }
            case 15: {
                return "InApp_11.0.0_InAppRepository onLogout() : ";
            }
            case 14: {
                return "InApp_11.0.0_InAppRepository uploadStats() : Not pending batches";
            }
            case 13: {
                return "InApp_11.0.0_InAppRepository uploadStats() : ";
            }
            case 12: {
                return "InApp_11.0.0_InAppRepository fetchInAppCampaignMeta() : Meta API Failed.";
            }
            case 11: {
                return "InApp_11.0.0_InAppRepository getTestInAppMetaData(): ";
            }
            case 10: {
                return "InApp_11.0.0_InAppRepository getTestInAppMetaData(): Fetching Test InApp Meta Data";
            }
            case 9: {
                return "InApp_11.0.0_InAppRepository syncTestInAppEvents(): ";
            }
            case 8: {
                return "InApp_11.0.0_InAppRepository fetchInAppCampaignMeta() : Fetching in-app campaign meta";
            }
            case 7: {
                // Like case 0, cases 1, 2 and 4 to 7 read the lock before returning a constant
                // string.
                Object lock = InAppModuleRegistry.lock;
                return "InApp_11.0.0_InAppModuleManager clearCachedData() : ";
            }
            case 6: {
                Object lock = InAppModuleRegistry.lock;
                return "InApp_11.0.0_InAppModuleManager addInAppToViewHierarchy(): ";
            }
            case 5: {
                Object lock = InAppModuleRegistry.lock;
                return "InApp_11.0.0_InAppModuleManager resetShowInAppShowState(): ";
            }
            case 4: {
                Object lock = InAppModuleRegistry.lock;
                return "InApp_11.0.0_InAppModuleManager resetShowInAppShowState() : Resetting show state.";
            }
            case 3: {
                // The only case with a changing message: it appends the current string form of
                // showInAppCalledCache as it is at the moment invoke runs, and a null cache
                // appends the text null.
                return "InApp_11.0.0_InAppModuleManager clearIsShowInAppCalledForInstanceCache() : clearing.. " + InAppModuleRegistry.showInAppCalledCache;
            }
            case 2: {
                Object lock = InAppModuleRegistry.lock;
                return "InApp_11.0.0_InAppModuleManager clearIsShowInAppCalledForInstanceCache() : ";
            }
            case 1: {
                Object lock = InAppModuleRegistry.lock;
                return "InApp_11.0.0_InAppModuleManager onAppBackground() : ";
            }
            case 0: {
                // The field is read only so that InAppModuleRegistry gets loaded.
                Object lock = InAppModuleRegistry.lock;
                return "InApp_11.0.0_InAppModuleManager unRegisterActivity() : ";
            }
        }
    }
}
