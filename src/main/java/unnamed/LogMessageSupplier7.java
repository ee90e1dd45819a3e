/*
 * Builds a log message only when invoke is called, choosing a fixed prefix by type and joining the
 * stored text to it. Cases that return directly use String.concat. Types 14 and 15 pass a prefix,
 * the text and a fixed suffix to CurrencyFormatter.concatThreeStrings. Type 28 gives the text
 * alone to MessageComposerKt.L. All other listed cases break to Build_configKt.concatenate. Both
 * constructors take the text first and the type second.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import zendesk.ui.android.conversation.composer.MessageComposerKt;

public final class LogMessageSupplier7 implements Function0 {
    /**
     * Selects the message template; values 0 to 28 have their own cases and every other value uses
     * the default.
     */
    public final int type;
    /**
     * Joined after the prefix; the String.concat cases throw NullPointerException if it is null.
     */
    public final String text;

    public LogMessageSupplier7(String text, int type) {
        this.type = type;
        this.text = text;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String prefix;
        int type = this.type;
        String text = this.text;
        // Example: type 6 with text "Main" returns the onCreateActivity prefix followed directly
        // by "Main", with no extra space added.
        switch (type) {
            case 0:
                prefix = "PushBase_10.0.0_ImageHelper getBitmapFromUrl(): Downloading Image - ";
                break;
            case 1:
                prefix = "InApp_11.0.0_InAppFileManager  downloadAndSaveFiles() : file already exists. file:";
                break;
            case 2:
                prefix = "InApp_11.0.0_InAppFileManager deleteHtmlAssetsForCampaignIds() : campaignId:";
                break;
            case 3:
                prefix = "InApp_11.0.0_InAppFileManager  downloadAndSaveFiles() : downloading files for campaignId: ";
                break;
            case 4:
                prefix = "InApp_11.0.0_InAppFileManager getRemoteImage() : Downloading image, url - ";
                break;
            case 5:
                prefix = "InApp_11.0.0_InAppModuleManager getCurrentActivityName() : Activity Name: ";
                // Types 5, 6, 7, 8, 10, 17, 18 and 20 return from inside the switch and never
                // reach the joining call at the end.
                return prefix.concat(text);
            case 6:
                prefix = "InApp_11.0.0_InAppModuleManager onCreateActivity(): ";
                return prefix.concat(text);
            case 7:
                prefix = "InApp_11.0.0_InAppModuleManager clearNudgesCache() : Activity name: ";
                return prefix.concat(text);
            case 8:
                // Types 8 and 10 use the same prefix, so their messages can't be told apart by
                // text.
                prefix = "InApp_11.0.0_InAppModuleManager onDestroyActivity(): ";
                return prefix.concat(text);
            case 9:
                prefix = "InApp_11.0.0_InAppModuleManager removeProcessingNudgeCampaignActivity() : campaignId: ";
                break;
            case 10:
                prefix = "InApp_11.0.0_InAppModuleManager onDestroyActivity(): ";
                return prefix.concat(text);
            case 11:
                prefix = "PushBase_10.0.0_LocalRepositoryImpl getTemplatePayload() : ";
                break;
            case 12:
                prefix = "TriggerEvaluator_3.0.0_LocalRepositoryImpl isCampaignPathExist() : ";
                break;
            case 13:
                prefix = "PushBase_10.0.0_LocalRepositoryImpl getTemplatePayloadCursor() : ";
                break;
            case 14:
                prefix = "TriggerEvaluator_3.0.0_LocalRepositoryImpl isCampaignPathExist() : path for ";
                // Types 14 and 15 share a prefix and differ only in the suffix, " exists" or " not
                // exists".
                return CurrencyFormatter.concatThreeStrings(prefix, text, " exists");
            case 15:
                prefix = "TriggerEvaluator_3.0.0_LocalRepositoryImpl isCampaignPathExist() : path for ";
                return CurrencyFormatter.concatThreeStrings(prefix, text, " not exists");
            case 16:
                prefix = "TriggerEvaluator_3.0.0_LocalRepositoryImpl deleteCampaign() : ";
                break;
            case 17:
                prefix = "InApp_11.0.0_LocalRepositoryImpl Store TestInAppMeta to Preference ";
                return prefix.concat(text);
            case 18:
                prefix = "InApp_11.0.0_LocalRepositoryImpl storeTestInAppMeta() : TestInAppMeta : ";
                return prefix.concat(text);
            case 19:
                prefix = "InApp_11.0.0_LocalRepositoryImpl getTestInAppMeta() : TestInApp Data: ";
                break;
            case 20:
                prefix = "cursorToCampaignPath(): Campaign Path: ";
                return prefix.concat(text);
            case 21:
                prefix = "CAMPAIGNS_CORE_2.0.0_MediaUtils fetchBitmap(): actual url ";
                break;
            case 22:
                prefix = "CAMPAIGNS_CORE_2.0.0_MediaUtils fetchBitmap(): mapped url ";
                break;
            case 23:
                prefix = "CAMPAIGNS_CORE_2.0.0_MediaUtils fetchBitmap(): Image download failed: ";
                break;
            case 24:
                prefix = "CAMPAIGNS_CORE_2.0.0_MediaUtils fetchAndSaveFile(): actual url ";
                break;
            case 25:
                prefix = "CAMPAIGNS_CORE_2.0.0_MediaUtils fetchAndSaveFile(): mapped url ";
                break;
            case 26:
                prefix = "CAMPAIGNS_CORE_2.0.0_MediaUtils fetchAndSaveFile(): asset download or saved failed: ";
                break;
            case 27:
                prefix = "PushBase_10.0.0_MemoryCache removeImageFromCache(): Removing image from Cache -";
                break;
            case 28:
                // No prefix is used; the result is whatever L returns for the text.
                return MessageComposerKt.L(text);
            // Any type above 28 or below 0 lands here as well as any unlisted value.
            default:
                prefix = "PushBase_10.0.0_PermissionHandler trackNotificationStatusChangeEvent() : Event to track: ";
                return prefix.concat(text);
        }
        // Reached only by the cases that break: 0 to 4, 9, 11 to 13, 16, 19 and 21 to 27.
        return Build_configKt.concatenate(prefix, text);
    }

    /**
     * The third argument is ignored, giving the same object as the two-argument constructor.
     */
    public LogMessageSupplier7(String text, int type, Object unused) {
        this.type = type;
        this.text = text;
    }
}
