/*
 * Builds in-app messaging log text lazily: an instance captures a campaign payload and a kind, and
 * invoke returns the string for that kind only when called. No text is built until invoke runs.
 * Most messages end with the payload's campaignId; a few embed the whole payload through its
 * string form, and one also adds the campaign type name.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class InAppLogMessage3 implements Function0 {
    /**
     * Chooses the message in invoke; kinds 0 to 28 each have their own text, and any other value,
     * including negatives, gets the buildAndShowInApp text.
     */
    public final int kind;
    /**
     * Read on every invoke, so the message uses the campaignId as it is at call time, not at
     * construction.
     */
    public final InAppPayload context;

    public InAppLogMessage3(InAppPayload payload, int kind) {
        this.kind = kind;
        this.context = payload;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 10 describe why an action handler skipped or aborted an action; 11 to 28
        // cover configuration changes, scheduling, display, delayed display and back navigation.
        switch (kind) {
            case 0:
                return "InApp_11.0.0_ActionHandler customAction() : Not a custom Action, " + this.context.campaignId;

            case 1:

                return "InApp_11.0.0_ActionHandler navigateAction() : Not a navigation action, " + this.context.campaignId;

            case 2:
                return "InApp_11.0.0_ActionHandler conditionAction() : Not a valid condition action, " + this.context.campaignId;

            case 3:
                return "InApp_11.0.0_ActionHandler conditionAction() : Did not find view with id, " + this.context.campaignId;

            case 4:

                return "InApp_11.0.0_ActionHandler conditionAction() : Given view is not a rating widget, " + this.context.campaignId;

            case 5:

                return "InApp_11.0.0_ActionHandler setTextAction() : Not a SetTextAction, " + this.context.campaignId;

            case 6:

                return "InApp_11.0.0_ActionHandler userInputAction() : Not a valid user input action, " + this.context.campaignId;

            case 7:

                return "InApp_11.0.0_ActionHandler requestNotificationPermissionAction() : Not a RequestNotificationAction, " + this.context.campaignId;

            case 8:

                return "InApp_11.0.0_ActionHandler userInputAction() : given view is not rating, aborting, " + this.context.campaignId;

            case 9:

                return "InApp_11.0.0_ActionHandler navigateToNotificationSettingsAction() : Not a NavigateToSettingsAction, " + this.context.campaignId;

            case 10:

                return "InApp_11.0.0_ActionHandler ratingChangeAction() : Not a RatingChangeAction, " + this.context.campaignId;

            case 11:

                // Besides the campaign id, appends the type's enum name, so context.type must be
                // non-null or invoke throws NullPointerException.
                return "InApp_11.0.0_ConfigurationChangeHandler saveLastInAppShownData() : Saving last in-app shown data: " + this.context.campaignId + " " + this.context.type.name();

            case 12:
                // Assembled through CurrencyUtils.finishWithText from a prefix builder, the
                // campaign id and a closing phrase, not by plain concatenation.
                return CurrencyUtils.finishWithText(new StringBuilder("InApp_11.0.0_InAppController scheduleInApp(): Add campaignId: "), this.context.campaignId, " to scheduled in-app cache");

            case 13:
                return "InApp_11.0.0_InAppController scheduleInApp(): Unable to schedule an in-app campaign for campaignId: " + this.context.campaignId;

            case 14:

                // DisplayMetricsUtil.appendWithChar receives the prefix builder, the campaign id
                // and a single trailing character, here a space.
                return DisplayMetricsUtil.appendWithChar(new StringBuilder("InApp_11.0.0_InAppModuleManager addInAppToViewHierarchy(): showing campaign "), this.context.campaignId, ' ');

            case 15:
                // Concatenating this.context uses the payload's own toString, so the output
                // depends on that class; cases 17 and 18 do the same.
                return "InApp_11.0.0_ShowTestInApp displayTestInAppIfPossible() : payload: " + this.context;

            case 16:
                return "InApp_11.0.0_Utils requestAccessibilityFocus() : Requesting accessibility focus for InApp: " + this.context.campaignId;

            case 17:

                return "getContainerIdFromCampaignPayload() : " + this.context;

            case 18:
                return "InApp_11.0.0_ViewBuilder getPayloadForCampaign() : Campaign Payload: " + this.context;

            case 19:
                return "showDelayInApp(): Executing for campaignId:" + this.context.campaignId;

            case 20:
                return DisplayMetricsUtil.appendWithChar(new StringBuilder("showDelayInApp(): Module disabled. Cannot show campaign: "), this.context.campaignId, '.');

            case 21:
                return CurrencyUtils.finishWithText(new StringBuilder("showDelayInApp(): Remove campaignId:"), this.context.campaignId, " from cache");

            case 22:
                return CurrencyUtils.finishWithText(new StringBuilder("showDelayInApp(): Campaign "), this.context.campaignId, " not eligible for display");

            case 23:


                return "showDelayInApp(): Executing for campaignId: " + this.context.campaignId;

            case 24:
                return CurrencyUtils.finishWithText(new StringBuilder("InApp_11.0.0_ViewEngineUtils onNavigateBack() : skipping as InAppView of campaign "), this.context.campaignId, " is not attached to a window");

            case 25:
                // Cases 25 to 28 share a numeric prefix in place of the module tag used elsewhere.
                return "16842961 addOnBackInvokedCallback() " + this.context.campaignId;

            case 26:
                return "16842961 OnBackInvoked() " + this.context.campaignId;

            case 27:
                return "16842961 onViewDetachedFromWindow(): OnBackInvoked " + this.context.campaignId;

            case 28:
                return "16842961 onViewAttachedToWindow(): OnBackInvoked " + this.context.campaignId;

            default:
                return "InApp_11.0.0_ViewHandler buildAndShowInApp() : Building View for InApp Campaign with Id: " + this.context.campaignId;

        }

    }

    /**
     * The owner argument is discarded; only the payload and kind are kept, so this behaves exactly
     * like the two-argument constructor.
     */
    public InAppLogMessage3(Object owner, InAppPayload payload, int kind) {
        this.kind = kind;
        this.context = payload;
    }
}
