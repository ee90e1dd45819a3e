/*
 * Supplies one of many fixed values on demand, chosen by an integer selector set at construction.
 * Most selectors give constant log-message strings about metadata sync, storage migration, push
 * handling and SDK state. A few build serialization descriptors or delegate to helper calls.
 * Nothing is produced until invoke runs, and descriptor-building branches create a new descriptor
 * on every call.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import zendesk.conversationkit.android.internal.rest.model.MetadataDto;
import zendesk.ui.android.compose.utils.ModifierExtKt;

/**
 * Selector values 0 through 28 each map to one fixed branch. Any other value, including a negative
 * one, takes the default branch, which builds the MonthBased descriptor.
 */
public final class LogMessageSupplier2 implements Function0 {
    public final /* synthetic */ int $r8$classId;

    public /* synthetic */ LogMessageSupplier2(int i) {
        this.$r8$classId = i;
    }

    public /* synthetic */ LogMessageSupplier2(Object obj, int i) {
        this.$r8$classId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Declared before the switch because only the default branch assigns them and then leaves
        // the switch for the shared return at the end.
        SerialDescriptor[] serialDescriptorArr;
        ClassSerialDescriptor classSerialDescriptor;
        switch (this.$r8$classId) {
            case 0:
                return "InApp_11.0.0_MetaSyncManager syncMeta() : ";
            case 1:
                return "InApp_11.0.0_MetaSyncManager triggerPendingSync(): ";
            case 2:
                return "InApp_11.0.0_MetaSyncManager syncMeta(): Sync already in progress, adding to pendingImmediateSyncs";
            case 3:
                return "InApp_11.0.0_MetaSyncManager syncMeta() : will try syncing meta";
            case 4:
                return "InApp_11.0.0_MetaSyncManager resetMetaSyncStatus() : Reset InApp Meta sync status";
            case 5:
                return "InApp_11.0.0_MetaSyncManager fetchUserIdentitiesAndSyncMeta():";
            case 6:
                return "InApp_11.0.0_MetaSyncManager syncMeta(): Updating last sync time for Segment ReEvaluation sync type";
            case 7:
                return MetadataDto.a();
            case 8:
                return "Core_MigrationHandler migrateSharedPreference() : ";
            case 9:
                return "Core_MigrationHandler getCurrentSharedPreference(): already on latest version";
            case 10:
                return "Core_MigrationHandler migrateDatabase() : Database migration completed";
            case 11:
                return "Core_MigrationHandler migrateDatabase():";
            case 12:
                return "Core_MigrationHandler migrateSharedPreference(): non-encrypted to non-encrypted migration not required";
            case 13:
                return "Core_MigrationHandler migrateSharedPreference(): failed to fetch current shared pref";
            case 14:
                return "Core_MigrationHandler migrateSharedPreference() : Shared preference migration completed";
            case 15:
                return "Core_MigrationHandler migrateSharedPreference():";
            case 16:
                return "Core_MigrationHandler migrateToEncryptedStorage() : migration started";
            case 17:
                return "Core_MigrationHandler migrateToEncryptedStorage() : migration completed";
            case 18:
                return "Core_MigrationHandler migrateToNonEncryptedStorage() : migration started";
            case 19:
                return "Core_MigrationHandler migrateToNonEncryptedStorage() : migration completed";
            case 20:
                return "Core_MoEAnalyticsHelper setUserAttributeISODate() : ";
            case 21:
                return "PushBase_10.0.0_MoEPushHelper isFromMoEngagePlatform() : ";
            case 22:
                return "PushBase_10.0.0_MoEPushHelper onPushPermissionGranted() : Below Android 13, ignoring";
            case 23:
                return "PushBase_10.0.0_MoEPushHelper isFromMoEngagePlatform() : ";
            case 24:
                return "Core_MoESdkStateHelper enableSdk() : ";
            case 25:
                return "settleOnBackgroundThread(): ";
            case 26:
                // Builds a new enum descriptor on each call from all EnvironmentEnum constants, in
                // declaration order, under a fixed serial name.
                EnvironmentEnum[] values = EnvironmentEnum.values();
                // values() always returns a new array, so this null check on it always passes.
                values.getClass();
                return new EnumDescriptor("com.moengage.core.model.environment.MoEngageEnvironment", values);
            case 27:
                return ModifierExtKt.a();
            case 28:
                return "TriggerEvaluator_3.0.0_ModuleCacheManager getPendingEvents() :";
            default:
                serialDescriptorArr = new SerialDescriptor[0];
                // The name checked is a non-empty literal. When StringsKt.H returns false the
                // descriptor is built, and when it returns true the blank-name failure path runs.
                if (!StringsKt.H("kotlinx.datetime.MonthBased")) {
                    ElementRegistry elementRegistry = new ElementRegistry("kotlinx.datetime.MonthBased");
                    List list = CollectionsKt.emptyList();
                    IntSerializer intSerializer = IntSerializer.INSTANCE;
                    // Registers the single element "months", typed by the int serializer's
                    // descriptor, with an empty list.
                    elementRegistry.register("months", IntSerializer.descriptor, list);
                    // The element count is read from the registry's names at this point, so it
                    // reflects what register added above, and the registry itself is handed over
                    // too.
                    classSerialDescriptor = new ClassSerialDescriptor("kotlinx.datetime.MonthBased", StructureKind.CLASS, elementRegistry.names.size(), ArraysKt.I(serialDescriptorArr), elementRegistry);
                    break;
                } else {
                    ThrowUtils.fail("Blank serial names are prohibited");
                    // After ThrowUtils.fail, the descriptor variable is left null for the shared
                    // return below.
                    classSerialDescriptor = null;
                    break;
                }
        }
        // Only the default branch reaches this return, because every numbered case returns
        // directly inside the switch.
        return classSerialDescriptor;
    }
}
