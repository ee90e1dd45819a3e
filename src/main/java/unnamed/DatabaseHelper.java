package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK instance's local database: data points, user attributes, messages, in-apps, the
 * key-value store, crash reports and universal-link data points. The tables are created by the
 * migrator; every statement is CREATE ... IF NOT EXISTS, so an upgrade just creates what is
 * missing.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    public static final int DATABASE_VERSION = 1;

    public final DatabaseMigrator migrator;

    public DatabaseHelper(Context context, String databaseName, AdRequest sdkInstance) {
        super(context, databaseName, null, DATABASE_VERSION);
        this.migrator = new DatabaseMigrator(context, sdkInstance);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        migrator.createDatapointsTable(db);
        db.execSQL("CREATE TABLE IF NOT EXISTS USERATTRIBUTES ( _id INTEGER PRIMARY KEY, attribute_name TEXT, attribute_value TEXT )");
        migrator.createMessagesTables(db);
        migrator.createInAppMsgTable(db);
        migrator.createAttributeCacheTable(db);
        migrator.createKeyValueStoreTable(db);
        migrator.createTestInAppTables(db);
        migrator.createCrashTables(db);
        migrator.createUlinkDataPointsTable(db);
        migrator.createExperienceTables(db);
        migrator.upgradeInAppStatsAndDeviceAttributes(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
