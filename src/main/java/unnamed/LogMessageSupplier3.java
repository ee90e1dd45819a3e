/*
 * Lazily supplies one value chosen by kind, computing it only when a caller invokes it. Kinds 0 to
 * 20, except 16, return fixed lifecycle-manager log messages. Kind 16 answers whether any
 * registered instance's state is enabled. Kind 21 returns the result of a static builder call.
 * Kinds 22 to 24 build date and date-time formats, and kind 25 throws. Kinds 26 to 28, and every
 * other value through the default branch, return repository log prefixes. One class with an
 * integer selector stands in for many small suppliers, so a kind value must match the case its
 * caller expects.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import zendesk.ui.android.common.loadmore.LoadMoreRendering;

public final class LogMessageSupplier3 implements Function0 {
    /**
     * Selects the invoke branch. Values 0 to 28 have their own cases, and anything else, including
     * negatives, gets the default message.
     */
    public final int kind;

    public LogMessageSupplier3(int i) {
        this.kind = i;
    }

    public LogMessageSupplier3(Object obj, int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Set set = StartupInitializer.pendingInitializers;
                return "Core_LifecycleManager removeAllBackgroundListeners(): ";
            case 1:
                Set set2 = StartupInitializer.pendingInitializers;
                return "Core_LifecycleManager unRegisterActivityLifecycleObserver() : ";
            case 2:
                Set set3 = StartupInitializer.pendingInitializers;
                return "Core_LifecycleManager unRegisterActivityLifecycleObserver(): skipping removing observer";
            case 3:
                Set set4 = StartupInitializer.pendingInitializers;
                return "Core_LifecycleManager unRegisterActivityLifecycleObserver() : removing observer";
            case 4:
                Set set5 = StartupInitializer.pendingInitializers;
                return "Core_LifecycleManager addProcessLifecycleObserver() : ";
            case 5:
                Set set6 = StartupInitializer.pendingInitializers;
                return "Core_LifecycleManager addProcessLifecycleObserver() : observer already added";
            case 6:
                Set set7 = StartupInitializer.pendingInitializers;
                return "Core_LifecycleManager addProcessLifecycleObserver() : adding observer";
            case 7:
                Set set8 = StartupInitializer.pendingInitializers;
                return "Core_LifecycleManager onAppBackground() : Application goes to background.";
            case 8:
                Set set9 = StartupInitializer.pendingInitializers;
                return "Core_LifecycleManager onAppForeground() : Application in foreground.";
            case 9:
                Set set10 = StartupInitializer.pendingInitializers;
                return "Core_LifecycleManager updateFirstOpenStatus(): ";
            case 10:
                Set set11 = StartupInitializer.pendingInitializers;
                return "Core_LifecycleManager onAppForeground() : ";
            case 11:
                Set set12 = StartupInitializer.pendingInitializers;
                return "Core_LifecycleManager onAppForeground() : Executing App foreground task";
            case 12:
                Set set13 = StartupInitializer.pendingInitializers;
                return "Core_LifecycleManager onAppForeground() : Executed App foreground task";
            case 13:
                Set set14 = StartupInitializer.pendingInitializers;
                return "Core_LifecycleManager onAppBackground() : Executing App background task";
            case 14:
                Set set15 = StartupInitializer.pendingInitializers;
                return "Core_LifecycleManager onAppBackground() : Executed App background task";
            case 15:
                Set set16 = StartupInitializer.pendingInitializers;
                return "Core_LifecycleManager notifyListeners() : ";
            case 16: {
                // true when the state of any registered instance has its flag set
                Map instances = SdkInstanceRegistry.instances;
                // Throws NullPointerException if the registry map is null.
                instances.getClass();
                // An empty registry gives false without any state lookups.
                if (!instances.isEmpty()) {
                    Iterator iterator = instances.entrySet().iterator();
                    while (iterator.hasNext()) {
                        // Returns at the first enabled state. For example, with three instances
                        // where only the second is enabled, the result is true after two lookups
                        // and the third is never checked.
                        if (InstanceStateProvider.stateFor((AdRequest) ((Map.Entry) iterator.next()).getValue()).flags.enabled) {
                            return true;
                        }
                    }
                    // Reached only when every registered instance's flag is false.
                    return false;
                }
                return false;
            }
            case 17:
                Set set17 = StartupInitializer.pendingInitializers;
                return "Core_LifecycleManager initialiseObservers() : ";
            case 18:
                Set set18 = StartupInitializer.pendingInitializers;
                return "Core_LifecycleManager registerForApplicationLifecycle() : ";
            case 19:
                Set set19 = StartupInitializer.pendingInitializers;
                return "Core_LifecycleManager registerForApplicationLifecycle() : posting on main thread";
            case 20:
                Set set20 = StartupInitializer.pendingInitializers;
                return "Core_LifecycleManager onSDKInitialized() : ";
            case 21:
                return LoadMoreRendering.Builder.a();
            case 22: {
                // ISO extended date layout: year, then month number, then day of month, with a '-'
                // character between each pair. The order of the append calls is the order of the
                // fields in the format.
                DateFormatBuilder dateFormatBuilder = new DateFormatBuilder(new FormatStructureBuilder(), 0);
                DateFormatFields.appendYear(dateFormatBuilder);
                FormatBuilders.appendChar(dateFormatBuilder, '-');
                DateFormatFields.appendMonthNumber(dateFormatBuilder);
                FormatBuilders.appendChar(dateFormatBuilder, '-');
                DateFormatFields.appendDayOfMonth(dateFormatBuilder);
                return new LocalDateFormat(StringUtils3.buildStructure(dateFormatBuilder));
            }
            case 23: {
                // The same three fields with no separators, giving the compact year-month-day
                // layout.
                DateFormatBuilder dateFormatBuilder = new DateFormatBuilder(new FormatStructureBuilder(), 0);
                DateFormatFields.appendYear(dateFormatBuilder);
                DateFormatFields.appendMonthNumber(dateFormatBuilder);
                DateFormatFields.appendDayOfMonth(dateFormatBuilder);
                return new LocalDateFormat(StringUtils3.buildStructure(dateFormatBuilder));
            }
            case 24: {
                // Date-time format made of three parts in order: the ISO date structure, an
                // alternatives block whose branches come from MessageListLambda 8 and 9, and the
                // ISO time structure.
                DateTimeFormatBuilder dateTimeFormatBuilder = new DateTimeFormatBuilder(new FormatStructureBuilder());
                BaseFormat dateFormat = (BaseFormat) LocalDateFormats.isoFormat.getValue();
                // Throws NullPointerException if the lazily obtained date format is null, before
                // its structure is read.
                dateFormat.getClass();
                FormatStructure dateStructure = ((LocalDateFormat) dateFormat).structure;
                FormatStructureBuilder structureBuilder = dateTimeFormatBuilder.structureBuilder;
                // The date structure is added before the alternatives and the time structure, so
                // the calls here fix the order of the parts in the parsed and printed text.
                structureBuilder.add(dateStructure);
                FormatBuilders.appendAlternatives(dateTimeFormatBuilder, new Function1[]{new MessageListLambda(8)}, new MessageListLambda(9));
                LocalTimeFormat timeFormat = (LocalTimeFormat) LocalTimeFormats.isoFormat.getValue();
                timeFormat.getClass();
                structureBuilder.add(timeFormat.structure);
                return new LazyInstance(StringUtils3.buildStructure(dateTimeFormatBuilder));
            }
            case 25:
                // Invoking kind 25 never returns a value. It always fails with an error saying the
                // LocalLifecycleOwner composition local is absent.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 26:
                // Kinds 26 and above return repository log prefixes, and any kind above 28 gets
                // the universal-link message.
                return "InApp_11.0.0_LocalRepositoryImpl updateStateForCampaign() : ";
            case 27:
                return "PushBase_10.0.0_LocalRepositoryImpl getPushPermissionRequestCount() : ";
            case 28:
                return "TriggerEvaluator_3.0.0_LocalRepositoryImpl getCampaignPath() : ";
            default:
                return "CAMPAIGNS_CORE_2.0.0_LocalRepositoryImpl updateUniversalLinkClick(): ";
        }
    }
}
