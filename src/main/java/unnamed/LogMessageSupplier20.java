/*
 * Lazily builds one log message or one frequency-capping result from a single boolean fixed at
 * construction, with invoke() choosing the branch by kind. Kinds 3 to 7 and 10 return a
 * FrequencyCappingEvaluationStatus whose settings hold the negated flag in one position, together
 * with a matching skip reason. The other kinds return a string ending in the flag's value, and any
 * kind outside 0 to 20 falls through to the final focus-change message.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LogMessageSupplier20 implements Function0 {
    public final int kind;
    public final boolean flag;

    /**
     * The boolean comes first here but second in the other constructor, after an owner that is not
     * used.
     */
    public LogMessageSupplier20(boolean z, int i) {
        this.kind = i;
        this.flag = z;
    }

    /**
     * owner is not stored, so this overload behaves exactly like the two-argument one.
     */
    public LogMessageSupplier20(Object owner, boolean z, int i) {
        this.kind = i;
        this.flag = z;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        boolean z = this.flag;
        switch (this.kind) {
            case 0:
                return "Core_ComplianceHelper enableSdk(): isAsyncOperation: " + z;
            case 1:
                return "InApp_11.0.0_DeliveryLogger isStatsLoggingEnabled() : " + z;
            case 2:
                return "TriggerEvaluator_3.0.0_Evaluator hasCampaignSecondaryPathExpired() : " + z;
            case 3:
                // In each capping branch only the settings argument tied to its reason becomes
                // !flag and the rest stay false: with flag false, kind 3 sets the fifth argument
                // to true and kind 6 sets the first. The final number differs per kind and is
                // passed through as given.
                return new FrequencyCappingEvaluationStatus(new FrequencyCapSettings2(false, false, false, false, !z, false, 47), NudgeSkipReason.FREQUENCY_CAPPING_ALL_TAGS_LIMIT_REACHED);
            case 4:
                return new FrequencyCappingEvaluationStatus(new FrequencyCapSettings2(false, !z, false, false, false, false, 61), NudgeSkipReason.FREQUENCY_CAPPING_SESSION_START_TRIGGER_LIMIT_REACHED);
            case 5:
                return new FrequencyCappingEvaluationStatus(new FrequencyCapSettings2(false, false, false, !z, false, false, 55), NudgeSkipReason.FREQUENCY_CAPPING_CUSTOM_EVENT_TRIGGER_LIMIT_REACHED);
            case 6:
                return new FrequencyCappingEvaluationStatus(new FrequencyCapSettings2(!z, false, false, false, false, false, 62), NudgeSkipReason.FREQUENCY_CAPPING_ALL_CAMPAIGNS_LIMIT_REACHED);
            case 7:
                return new FrequencyCappingEvaluationStatus(new FrequencyCapSettings2(false, false, false, false, false, !z, 31), NudgeSkipReason.FREQUENCY_CAPPING_ANY_TAGS_LIMIT_REACHED);
            case 8:
                return "InApp_11.0.0_Evaluator shouldIgnoreFrequencyCappingCount(): shouldIgnoreFcCount: " + z;
            case 9:
                return "TriggerEvaluator_3.0.0_Evaluator evaluateEnrichedEvent() : " + z;
            case 10:
                return new FrequencyCappingEvaluationStatus(new FrequencyCapSettings2(false, false, !z, false, false, false, 59), NudgeSkipReason.FREQUENCY_CAPPING_SCREEN_LOAD_TRIGGER_LIMIT_REACHED);
            case 11:
                return "InApp_11.0.0_InAppController updateSessionTerminationInProgressState(): " + z;
            case 12:
                return "InApp_11.0.0_InAppModuleManager updateInAppVisibility(): Visibility State: " + z;
            case 13:
                return "InApp_11.0.0_InAppRepository isModuleEnabled() : " + z;
            case 14:
                return "PushBase_10.0.0_PermissionHandler checkNotificationPermissionState(): isNotificationEnabled = " + z;
            case 15:
                return "Core_ReportsManager backgroundSync() : Did report add succeed for all instances? " + z;
            case 16:
                return "Core_ReportsManager batchAndSyncData() : isAsync: " + z;
            case 17:
                return "InApp_11.0.0_SystemBarInsetsHelper isStatusBarVisible() : " + z;
            case 18:
                return "InApp_11.0.0_SystemBarInsetsHelper isNavigationBarVisible() : " + z;
            case 19:
                return "InApp_11.0.0_Utils canShowInApp() : Can show InApp? " + z;
            case 20:
                return "InApp_11.0.0_ViewEngineUtils updateTextSizeOnFocusChange() : hasFocus:" + z;
            default:
                return "InApp_11.0.0_WidgetBuilder onFocusChange() : hasFocus: " + z;
        }
    }
}
