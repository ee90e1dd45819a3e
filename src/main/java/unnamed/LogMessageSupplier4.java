/*
 * Supplies a value chosen by a fixed integer when invoke is called, for use wherever a Function0
 * is expected. Most branches return constant log message text. Cases 5 to 11 instead build a new
 * object on every call: a collection adapter, three ZoneOffsetConverter instances from offset
 * format builders, or three java.time formatters for UTC offsets. Nothing is cached, and type
 * never changes after construction.
 */
package unnamed;

import java.time.format.DateTimeFormatterBuilder;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LogMessageSupplier4 implements Function0 {
    /**
     * Selects the invoke branch; 0 to 28 have their own case, and every other value, negative ones
     * included, falls to the default message.
     */
    public final int type;

    /**
     * The first argument is not stored; only the type affects what invoke returns.
     */
    public LogMessageSupplier4(Object obj, int i) {
        this.type = i;
    }

    public LogMessageSupplier4(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return "Core_UserLocalRepositoryImpl addOrUpdateAttribute() : Adding attribute";
            case 1:
                return "InApp_11.0.0_UserSessionChangeHandler showInAppOnSessionChangeIfRequired(): ";
            case 2:
                return "InApp_11.0.0_UserSessionChangeHandler updateFCDeviceLevelDataOnSessionChange(): ";
            case 3:
                return "InApp_11.0.0_UserSessionChangeHandler onSessionChanged(): clearing Frequency Capping Session Stats";
            case 4:
                return "InApp_11.0.0_UserSessionChangeHandler onSessionChanged(): ";
            case 5:
                return new CollectionAdapter(TrafficSourceEntitySerializer.INSTANCE, 0);
            case 6:
                OffsetFormatBuilder timeZoneFormatter = new OffsetFormatBuilder(new WorkManagerImpl());
                // Builds a parser that accepts either of two offset layouts, the first given as an
                // alternative and the second as the main form, then wraps the result in a
                // converter.
                FormatBuilders.addAlternatives(timeZoneFormatter, new Function1[]{new BuilderAction(19)}, new BuilderAction(20));
                return new ZoneOffsetConverter(StringUtils3.buildFormat(timeZoneFormatter));
            case 7:
                OffsetFormatBuilder timeZoneFormatter2 = new OffsetFormatBuilder(new WorkManagerImpl());
                FormatBuilders.addAlternatives(timeZoneFormatter2, new Function1[]{new BuilderAction(21)}, new BuilderAction(22));
                return new ZoneOffsetConverter(StringUtils3.buildFormat(timeZoneFormatter2));
            case 8:
                OffsetFormatBuilder timeZoneFormatter3 = new OffsetFormatBuilder(new WorkManagerImpl());
                // Case 8 applies two fixed builder steps in order rather than alternatives.
                GeneralUtils.applyZeroKuc(timeZoneFormatter3);
                GeneralUtils.applyZeroHuc(timeZoneFormatter3);
                return new ZoneOffsetConverter(StringUtils3.buildFormat(timeZoneFormatter3));
            case 9:
                // Parses and prints offset ids such as "+01:00", with "Z" for a zero offset;
                // case-insensitive parsing also accepts "z".
                return new DateTimeFormatterBuilder().parseCaseInsensitive().appendOffsetId().toFormatter();
            case 10:
                // Lowercase mm and ss are dropped when zero, so +05:30 prints as "+0530", +05:00
                // as "+05", and zero offset as "Z".
                return new DateTimeFormatterBuilder().parseCaseInsensitive().appendOffset("+HHmmss", "Z").toFormatter();
            case 11:
                // Minutes are always printed, so +05:30 prints as "+0530", +05:00 as "+0500", and
                // zero offset as "+0000" rather than a letter.
                return new DateTimeFormatterBuilder().parseCaseInsensitive().appendOffset("+HHMM", "+0000").toFormatter();
            case 12:
                return "CAMPAIGNS_CORE_2.0.0_Utils isTalkbackEnabled(): Error while checking screen reader status";
            case 13:
                return "PushBase_10.0.0_Utils notifyTokenAvailable() : ";
            case 14:
                return "SDKDebugger_3.0.0_Utils shareText(): ";
            case 15:
                return "TriggerEvaluator_3.0.0_Utils evaluateCondition(): loading kmm condition-evaluator";
            case 16:
                return "PushBase_10.0.0_Utils dismissSummaryNotificationIfRequired(): ";
            case 17:
                // Reading this static field causes EventIds to be initialized, if it has not been
                // already, before the message is returned; cases 21, 23, 26 and 28 do the same.
                Map map1 = EventIds.map;
                return "InApp_11.0.0_Utils getTestInAppMeta() :";
            case 18:
                return "PushBase_10.0.0_Utils getActionsFromBundle() : ";
            case 19:
                return "SDKDebugger_3.0.0_Utils getInstanceFromDeepLink() : Workspace id not present in extras.";
            case 20:
                return "TriggerEvaluator_3.0.0_Utils evaluateCondition(): loading java condition-evaluator";
            case 21:
                Map map2 = EventIds.map;
                return "InApp_11.0.0_Utils getTestInAppCampaign() :";
            case 22:
                return "PushBase_10.0.0_Utils dismissSummaryNotificationIfRequired() Notification does not have group key, no action needed";
            case 23:
                Map map3 = EventIds.map;
                return "InApp_11.0.0_Utils updateTestInAppCampaignIfExists() : Test Campaign not found in Meta Response";
            case 24:
                return "PushBase_10.0.0_Utils dismissSummaryNotificationIfRequired(): removing summary notification";
            case 25:
                return "PushBase_10.0.0_Utils convertBundleToJsonString() : ";
            case 26:
                Map map4 = EventIds.map;
                return "InApp_11.0.0_Utils loadGifOnMainThread() : loading GIF";
            case 27:
                return "PushBase_10.0.0_Utils getNotificationPayload(): Parsing notification payload.";
            case 28:
                Map map5 = EventIds.map;
                return "InApp_11.0.0_Utils addProcessingNudgeToCache() : ";
            // Also covers type 29 and any value outside 0 to 28.
            default:
                return "PushBase_10.0.0_Utils cancelRemindLaterAlarm(): ";
        }
    }
}
