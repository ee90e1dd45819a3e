/*
 * Function0 that returns a fixed log message string, picked by the index given at construction;
 * invoke does no other work.
 */
package unnamed;

import kotlin.jvm.functions.Function0;


/**
 * Lazy supplier whose result is fixed by index: SDK log message strings. (The merged chat SDK
 * builder roles, indices 7 to 14, were removed: those SDK classes are not in the build.)
 */
public final class MessageSupplier implements Function0 {
    /**
     * Selects the message; the value never changes after construction.
     */
    public final int index;

    /**
     * Index-only constructor; invoke reads the index on each call, so the message choice is fixed
     * for each instance.
     */
    public MessageSupplier(int index) {
        this.index = index;
    }

    /**
     * The owner argument is not stored; only index affects what invoke returns.
     */
    public MessageSupplier(Object owner, int index) {
        this.index = index;
    }

    /**
     * Builds no new text on any call: every case returns a string literal.
     */
    @Override
    public final Object invoke() {
        // Indices 0 to 6 and 15 to 28 have their own strings; every other int, including 7 to 14,
        // negatives and values above 28, returns the default string.
        switch (this.index) {
            case 0:
                // Indices 0 to 4 are messages from notification image building, 5 and 6 from a
                // boolean condition check, and 15 onward from campaign path handling.
                return "buildImageNotification(): Bitmap is null, cannot build Big Picture style";
            case 1:
                return "PushBase_10.0.0_BigPictureNotificationBuilder applyAnimatedImageStyle(): Animated Image URL is null or blank.";
            case 2:
                return "PushBase_10.0.0_BigPictureNotificationBuilder applyAnimatedImageStyle(): Animated Image not supported on current Android version.";
            case 3:
                return "PushBase_10.0.0_BigPictureNotificationBuilder applyAnimatedImageStyle(): Animated Image not supported on current OEM";
            case 4:
                return "PushBase_10.0.0_BigPictureNotificationBuilder applyAnimatedImageStyle():  Cannot fetch animated image url";
            case 5:
                return "ConditionEvaluator_BoolEvaluator evaluate(): filter value is null";
            case 6:
                return "ConditionEvaluator_BoolEvaluator evaluate(): operator not supported";
            case 15:
                return "TriggerEvaluator_3.0.0_CampaignHandler deleteAllCampaignPaths() : deleting campaigns & cancelling th scheduled job";
            case 16:
                return "TriggerEvaluator_3.0.0_CampaignHandler deleteAllCampaignPaths() : campaigns deleted";
            case 17:
                return "TriggerEvaluator_3.0.0_CampaignHandler onEventPerformed() : path not ready for evaluation, adding event to pending list";
            // Messages that end in a colon and space, like this one, carry no detail after the
            // method name.
            case 18:
                return "TriggerEvaluator_3.0.0_CampaignHandler onEventPerformed() : ";
            case 19:
                return "TriggerEvaluator_3.0.0_CampaignHandler updateCampaignsForEvaluation() : campaign not available, will add to evaluation list";
            case 20:
                return "TriggerEvaluator_3.0.0_CampaignHandler updateCampaignsForEvaluation() : campaign added in evaluation list";
            case 21:
                return "TriggerEvaluator_3.0.0_CampaignHandler updateCampaignsForEvaluation() : all campaign added to list";
            case 22:
                return "TriggerEvaluator_3.0.0_CampaignHandler updateCampaignsForEvaluation() : ";
            case 23:
                return "TriggerEvaluator_3.0.0_CampaignHandler resetCampaignPath() : ";
            case 24:
                return "TriggerEvaluator_3.0.0_CampaignHandler resetCampaignPath() : path reset completed";
            case 25:
                return "TriggerEvaluator_3.0.0_CampaignHandler processEventForPrimaryCondition() : ";
            case 26:
                return "TriggerEvaluator_3.0.0_CampaignHandler deleteAllCampaignPaths() : ";
            case 27:
                return "TriggerEvaluator_3.0.0_CampaignHandler processEventForPrimaryCondition() : processing primary campaigns ";
            case 28:
                return "TriggerEvaluator_3.0.0_CampaignHandler processEventForPrimaryCondition() : node marked";
            // Example: new MessageSupplier(29).invoke() and new MessageSupplier(9).invoke() both
            // land here.
            default:
                return "TriggerEvaluator_3.0.0_CampaignHandler processEventForPrimaryCondition() : campaign evaluation success";
        }
    }
}
