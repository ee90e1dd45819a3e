/*
 * Builds log text on demand for many call sites. Each instance holds one string and one index.
 * invoke picks a fixed message template by index and appends, prefixes or wraps that string.
 * Indexes 0 to 28 each have their own template, and any other index falls through to the default
 * one. Nothing is concatenated until invoke runs, so an instance costs no string building if its
 * message is never requested.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LogMessageSupplier8 implements Function0 {

    @Override
    public Object invoke() {

        // Worked example: index 14 with text "abc" returns the batch-data prefix followed by abc.
        // Index 27 with "abc" returns abc followed by the cancel-work phrase.
        switch(this.index) {
            case 0: return "InApp_11.0.0_ActionHandler shareAction() : Not a valid share action. " + this.text;
            case 1: return "InApp_11.0.0_ActionHandler shareAction() : Text empty, aborting. " + this.text;
            case 2: return "InApp_11.0.0_ActionHandler trackAction() : Not a valid track action. " + this.text;
            case 3: return "InApp_11.0.0_ActionHandler copyAction() : Not a valid copy action, " + this.text;
            case 4: return "InApp_11.0.0_ActionHandler copyAction() : Text to copy is blank, aborting " + this.text;
            case 5: return "InApp_11.0.0_ActionHandler smsAction() : Not a valid sms action. " + this.text;
            case 6: return "InApp_11.0.0_ActionHandler smsAction() : Number or message is null, " + this.text;
            case 7: return "InApp_11.0.0_ActionHandler callAction() : Not a valid call action. " + this.text;
            case 8: return "InApp_11.0.0_ActionHandler callAction() : Empty/Invalid number. " + this.text;
            case 9: return "InApp_11.0.0_ActionHandler trackUserAttribute() : Attribute name is blank, cannot track, " + this.text;
            case 10: return "InApp_11.0.0_ActionHandler trackEvent() : Event name is blank, cannot track. " + this.text;
            // String.concat throws NullPointerException for a null text, unlike the + cases, which
            // render null as "null"; cases 14 and 27 behave the same way.
            case 11: return "PushBase_10.0.0_ActionParser actionFromJson() : Not a supported action : ".concat(this.text);
            case 12: return "Core_AnalyticsLocalRepositoryImpl getDeviceAttributeByName() : Attribute Name: " + this.text;
            // The text is wrapped between a fixed prefix and suffix instead of only being
            // appended; cases 15 and 16 follow the same shape.
            case 13: return CurrencyFormatter.concatThreeStrings(new StringBuilder("InApp_11.0.0_ApiManager appendOSTypeIfRequired(): Appending OS Type - "), this.text, " to the request");
            case 14: return "Core_BatchHelper getBatchData() : encoded batch: ".concat(this.text);
            case 15: return CurrencyFormatter.concatThreeStrings(new StringBuilder("TriggerEvaluator_3.0.0_CampaignHandler updateCampaignsForEvaluation(): "), this.text, " already available in cache, ignoring campaign");
            case 16: return CurrencyFormatter.concatThreeStrings(new StringBuilder("TriggerEvaluator_3.0.0_CampaignHandler updateCampaignsForEvaluation(): "), this.text, " already available in cache, will update the expiry time");
            case 17: return "TriggerEvaluator_3.0.0_CampaignHandler processEventForPrimaryCondition() : campaignId = " + this.text;
            case 18: return "TriggerEvaluator_3.0.0_CampaignHandler processEventForSecondaryCondition() : campaignId = " + this.text;
            case 19: return "TriggerEvaluator_3.0.0_CampaignHandler scheduleHasNotProcessing() : job scheduled for " + this.text;
            case 20: return "TriggerEvaluator_3.0.0_CampaignModuleCache removeCampaignFromCache() : " + this.text;
            case 21: return "InApp_11.0.0_CampaignResponseHandler updateCampaignStateForControlGroup() : Campaign: " + this.text;
            case 22: return "Core_CoreInternalHelper initialiseSDKIfNotInitialised(): " + this.text;
            case 23: return "Core_CoreRepository syncReports() : Syncing reports: requestId: " + this.text;
            case 24: return "Core_Utils getSha256ForString() : Hashing with SHA-256 failed for " + this.text;
            case 25: return "Core_Utils isIsoDate() : Not an ISO Date String " + this.text;
            case 26: return GeneralUtils.concatThree(this.text, " cancelWork() : Cancelling work with tag - ", this.text);
            // Here text is the prefix rather than the suffix, and a null text throws.
            case 27: return this.text.concat(" cancelWork() : ");
            case 28: return "Core_CrashExceptionHandler processException(): " + this.text;
            // Any index above 28, or any negative index, lands here.
            default: return "Core_MoEDatabaseSchemaHandler copyUniqueIdToPreference() : " + this.text;
        }
    }

    /**
     * Fixed at construction, so a given instance always yields the same template.
     */
    public final int index;
    public final String text;

    /**
     * Out-of-range index values are accepted here and produce the default message.
     */
    public LogMessageSupplier8(String text, int index) {

        this.index = index;
        this.text = text;
    }

    public LogMessageSupplier8(String text, int index, Object marker) {
        this.text = text;
        this.index = index;
    }
}
