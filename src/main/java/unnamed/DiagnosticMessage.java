/*
 * Acts as a Kotlin no-argument function whose result depends only on the id fixed at construction.
 * Most ids, 22 of the 29 numbered cases, return a constant log message; the rest return a default
 * value or an object produced by a constructor or factory when invoke runs. Nothing else is
 * stored, so the same id always selects the same branch.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import zendesk.android.settings.internal.model.SunCoConfigDto;
import zendesk.messaging.android.internal.conversationscreen.cache.StoredForm;

// Supplies a log message or a lazily created value, chosen by id.
public final class DiagnosticMessage implements Function0 {
    /**
     * Selects the branch taken by invoke and never changes after construction.
     */
    public final int $id;

    public DiagnosticMessage(int i) {
        this.$id = i;
    }

    @Override
    public final Object invoke() {
        // Cases 11 and 26 build a new object on every call, so two calls give distinct instances;
        // cases 17 and 23 to 25 call their factory method again each time rather than reusing a
        // result.
        switch (this.$id) {
            case 0:
                return "InApp_11.0.0_ShowTestInApp displayTestInAppIfPossible() : Cannot show in-app. View creation failed.";
            case 1:
                return "InApp_11.0.0_ShowTestInApp displayTestInAppIfPossible() : Cannot show in-app in the current orientation.";
            case 2:
                return "InApp_11.0.0_ShowTestInApp displayTestInAppIfPossible() : activity is null.";
            case 3:
                // Returns the shared constant's reference itself.
                return DefaultValues.FALLBACK;
            case 4:
                return "PushBase_10.0.0_StatsTracker logNotificationDismissed() : ";
            case 5:
                return "PushBase_10.0.0_StatsTracker logNotificationImpression() : ";
            case 6:
                return "PushBase_10.0.0_StatsTracker addAttributesToProperties() : ";
            case 7:
                return "PushBase_10.0.0_StatsTracker addTemplateMetaToProperties() : ";
            case 8:
                return "PushBase_10.0.0_StatsTracker logNotificationClick() : ";
            case 9:
                return "PushBase_10.0.0_StatsTracker logNotificationClick() : Campaign id not present";
            case 10:
                return "PushBase_10.0.0_StatsTracker logNotificationImpression() : Campaign Id empty";
            case 11:
                return new DefaultEntry();
            case 12:
                return "Core_StorageUtils clearEncryptedStorage(): will clear storage";
            case 13:
                return "Core_StorageUtils clearEncryptedStorage(): completed";
            case 14:
                return "Core_StorageUtils clearEncryptedStorage(): ";
            case 15:
                return "Core_StorageUtils clearEncryptedSharedPreferences(): clearing shared preferences";
            case 16:
                return "Core_StorageUtils clearEncryptedSharedPreferences(): ";
            case 17:
                return StoredForm.a();
            case 18:
                return "ConditionEvaluator_StringArrayEvaluator evaluate(): filter value or caseSensitive or arrayFilterType is null";
            case 19:
                return "ConditionEvaluator_StringArrayEvaluator evaluate(): tracked value is empty";
            case 20:
                return "ConditionEvaluator_StringArrayEvaluator evaluate(): operator not supported";
            case 21:
                return "ConditionEvaluator_StringEvaluator evaluate(): caseSensitive or value is null";
            case 22:
                return "ConditionEvaluator_StringEvaluator evaluate(): operator not supported";
            case 23:
                return SunCoConfigDto.a();
            case 24:
                return EntryFactory.create();
            case 25:
                return ItemFactory.create();
            case 26:
                return new FloatHolder(0.0F);
            case 27:
                return "Core_SyncHandler instantAppCloseDataSync() : syncing data instantly, scheduling app close sync not required";
            case 28:
                return "Core_SyncHandler scheduleDataSending() : ";
            // Reached for any id above 28 or below 0, so an unexpected id still yields a string
            // instead of an exception.
            default:
                return "InApp_11.0.0_SystemBarInsetsHelper withWindowInsets() : ";
        }
    }

    // The object argument is ignored.
    public DiagnosticMessage(Object obj, int i) {
        // Because obj is dropped, DiagnosticMessage(x, 5) behaves exactly like
        // DiagnosticMessage(5).
        this.$id = i;
    }
}
