/*
 * Supplies a fixed log message for database migration and schema steps, chosen by the messageId
 * given at construction. invoke only returns a constant string, and the context argument is not
 * stored. Any id outside 0 to 28 falls through to the default, whose text differs from case 27
 * only by a space before the colon. Messages about one table are spread across several ids instead
 * of sitting together, so check each id before reusing it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class MigrationLogMessage implements Function0 {
    public final int messageId;
    
    public MigrationLogMessage(Object context, int messageId) {
        super();
        this.messageId = messageId;
    }

    @Override
    public Object invoke() {
        switch (this.messageId) {
            // Ids 0, 2 and 3 cover the custom device attributes table: will migrate, completed,
            // and a bare prefix.
            case 0:
                return "Core_DatabaseMigrationHelper migrateCustomDeviceAttributesTable(): will migrate data";
            // Ids 1 and 11 cover the universal link data points table, with 1 marking completion.
            case 1:
                return "CAMPAIGNS_CORE_2.0.0_DatabaseMigrationHelper migrateUniversalLinkDataPointsTable(): completed";
            case 2:
                return "Core_DatabaseMigrationHelper migrateCustomDeviceAttributesTable(): migration completed";
            case 3:
                return "Core_DatabaseMigrationHelper migrateCustomDeviceAttributesTable() : ";
            // Ids 4 to 6 follow the same start, completed and bare-prefix pattern for the device
            // attributes table.
            case 4:
                return "Core_DatabaseMigrationHelper migrateDeviceAttributesTable() : will migrate data";
            case 5:
                return "Core_DatabaseMigrationHelper migrateDeviceAttributesTable() : migration completed";
            case 6:
                return "Core_DatabaseMigrationHelper migrateDeviceAttributesTable() : ";
            // Ids 7 to 10 each have only a bare prefix ending in a colon.
            case 7:
                return "Core_DatabaseMigrationHelper migrateKeyStoreTable() : ";
            case 8:
                return "InApp_11.0.0_DatabaseMigrationHelper migrateInAppStatsTable() : ";
            case 9:
                return "PushBase_10.0.0_DatabaseMigrationHelper migratePushRepostCampaignsTable() : ";
            case 10:
                return "TriggerEvaluator_3.0.0_DatabaseMigrationHandler migrateTriggeredCampaignPathForModule() : ";
            case 11:
                return "CAMPAIGNS_CORE_2.0.0_DatabaseMigrationHelper migrateUniversalLinkDataPointsTable(): ";
            // Ids 12 to 20 interleave three tables with a stride of 3: 12, 15 and 18 for one, then
            // 13, 16, 19 and 14, 17, 20 for the others, each in start, completed, bare order.
            case 12:
                return "InApp_11.0.0_DatabaseMigrationHelper migrateInAppV3Table() : will migrate data";
            case 13:
                return "PushBase_10.0.0_DatabaseMigrationHelper migrateCampaignListTable() : will migrate data";
            case 14:
                return "Core_DatabaseMigrationHelper migrateDataPointsTable() : will migrate data";
            case 15:
                return "InApp_11.0.0_DatabaseMigrationHelper migrateInAppV3Table() : migration completed";
            case 16:
                return "PushBase_10.0.0_DatabaseMigrationHelper migrateCampaignListTable() : migration completed";
            case 17:
                return "Core_DatabaseMigrationHelper migrateDataPointsTable() : migration completed";
            case 18:
                return "InApp_11.0.0_DatabaseMigrationHelper migrateInAppV3Table() : ";
            case 19:
                return "PushBase_10.0.0_DatabaseMigrationHelper migrateCampaignListTable() : ";
            case 20:
                return "Core_DatabaseMigrationHelper migrateDataPointsTable() : ";
            // Ids 21 to 24 add a cursor-closing message between the completion message and the
            // bare prefix.
            case 21:
                return "Core_DatabaseMigrationHelper migrateAttributeCacheTable() : will migrate data";
            case 22:
                return "Core_DatabaseMigrationHelper migrateAttributeCacheTable() : migration completed";
            case 23:
                return "Core_DatabaseMigrationHelper migrateAttributeCacheTable() : Closing cursor";
            case 24:
                return "Core_DatabaseMigrationHelper migrateAttributeCacheTable() : ";
            // Ids 25 to 28 come from the schema handler rather than from a migration helper.
            case 25:
                return "Core_MoEDatabaseSchemaHandler createCrashDataTable() : ";
            case 26:
                return "Core_MoEDatabaseSchemaHandler createInboxTable() : ";
            case 27:
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion26(): ";
            case 28:
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion26(): completed";
            default:
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion26() : ";
        }
    }
}
