/*
 * Applies single schema changes to an Android SQLite database, each method creating, altering or
 * dropping tables for one upgrade step. Two methods also move a stored value into a new table: one
 * from an older table, the other from shared preferences. Most methods open their own transaction,
 * commit only when every statement succeeds, and catch and log any Throwable through the scope's
 * logger, so a failed step rolls back and the caller carries on. addMsgTagColumn,
 * createDatapointsTable and createInAppMsgTable start no transaction and let errors propagate.
 * They run inside the transactions of createMessagesTables, dropEventsTable and
 * addMsgTagColumnSafely.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import kotlin.text.StringsKt;

public final class DatabaseMigrator {
    /**
     * Used only to reach the preferences store in the two methods that move data between
     * preferences and tables.
     */
    public final Context context;
    /**
     * Supplies the logger for every log call and is passed, with context, to
     * PrefsProvider.getPrefs and to SchemaHelper.hasColumn.
     */
    public final AdRequest scopeProvider;

    public DatabaseMigrator(Context context, AdRequest scopeProvider) {
        this.context = context;
        this.scopeProvider = scopeProvider;
    }

    /**
     * Runs in whatever transaction the caller holds and lets SQL errors reach it;
     * addMsgTagColumnSafely is the wrapper that catches them.
     */
    public final void addMsgTagColumn(SQLiteDatabase db) {
        AdRequest scopeProvider = this.scopeProvider;
        DiagnosticLogger.log(scopeProvider.getLogger(), 0, null, null, new UpgradeLogMessage(this, 13), 7);
        // The check makes repeated runs skip the ALTER, which would otherwise throw because the
        // column already exists.
        if (!SchemaHelper.hasColumn(scopeProvider, db, "msg_tag")) {
            db.execSQL("ALTER TABLE MESSAGES ADD COLUMN msg_tag TEXT");
        }
    }

    /**
     * IF NOT EXISTS lets this run more than once; with no transaction or catch here, each caller's
     * own transaction covers it.
     */
    public final void createDatapointsTable(SQLiteDatabase db) {
        DiagnosticLogger.log(this.scopeProvider.getLogger(), 0, null, null, new MigrationLogSupplier(this, 10), 7);
        db.execSQL("CREATE TABLE IF NOT EXISTS DATAPOINTS ( _id INTEGER PRIMARY KEY, gtime INTEGER, details TEXT " + " ); ");
    }

    public final void createInAppMsgTable(SQLiteDatabase db) {
        DiagnosticLogger.log(this.scopeProvider.getLogger(), 0, null, null, new MigrationLogSupplier(this, 9), 7);
        db.execSQL("CREATE TABLE IF NOT EXISTS INAPPMSG ( _id INTEGER PRIMARY KEY, gtime INTEGER, campaign_id TEXT, align_type TEXT, inapp_type TEXT, ttl INTEGER DEFAULT 0, min_delay INTEGER DEFAULT 0, max_times INTEGER DEFAULT 0, shown_count INTEGER DEFAULT 0, persistent INTEGER DEFAULT 0, priority INTEGER DEFAULT 0, context TEXT, last_shown INTEGER DEFAULT 0, is_clicked INTEGER DEFAULT 0, has_errors INTEGER DEFAULT 0, auto_dismiss INTEGER DEFAULT 0, cancelable INTEGER DEFAULT 0, content TEXT, show_only_in TEXT, status TEXT, dim_style TEXT );");
    }

    public final void createAttributeCacheTable(SQLiteDatabase db) {
        AdRequest scopeProvider = this.scopeProvider;
        DiagnosticLogger.log(scopeProvider.getLogger(), 0, null, null, new UpgradeLogMessage(this, 9), 7);
        DiagnosticLogger.log(scopeProvider.getLogger(), 0, null, null, new MigrationLogSupplier(this, 4), 7);
        // The CREATE runs before beginTransaction, so it is committed on its own and survives even
        // if the copy below fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS ATTRIBUTE_CACHE ( _id INTEGER PRIMARY KEY, name TEXT, value TEXT, last_tracked_time INTEGER DEFAULT 0, datatype TEXT, attribute_level TEXT DEFAULT 'PROJECT' " + " ) ");

        // Move the stored unique id from USERATTRIBUTES into the new cache table
        Cursor cursor = null;
        try {
            DiagnosticLogger.log(scopeProvider.getLogger(), 0, null, null, new UpgradeLogMessage(this, 12), 7);
            db.beginTransaction();
            // Only the first matching row is read, and column 1 is attribute_value from the select
            // list. If USERATTRIBUTES is absent the query throws, the catch logs it and the
            // transaction ends uncommitted with nothing inserted.
            cursor = db.rawQuery("SELECT attribute_name, attribute_value FROM USERATTRIBUTES WHERE attribute_name = ?", new String[]{"USER_ATTRIBUTE_UNIQUE_ID"});
            if (cursor != null && cursor.moveToFirst()) {
                String uniqueId = cursor.getString(1);
                // A null value, or one for which StringsKt.H returns true, is skipped; the empty
                // transaction still commits.
                if (uniqueId != null && !StringsKt.H(uniqueId)) {
                    DiagnosticLogger.log(scopeProvider.getLogger(), 0, null, null, new ValueLogMessage(uniqueId, 29, this), 7);
                    // This preference write is not part of the database transaction, so a later
                    // rollback does not undo it.
                    PrefsProvider.getPrefs(this.context, scopeProvider).putString("user_attribute_unique_id", uniqueId);

                    ContentValues contentValues = new ContentValues();
                    contentValues.put("name", "USER_ATTRIBUTE_UNIQUE_ID");
                    contentValues.put("value", uniqueId);
                    // last_tracked_time 0 and the STRING datatype are fixed values;
                    // attribute_level is left to its column default of 'PROJECT'.
                    contentValues.put("last_tracked_time", 0);

                    String dataType = AttributeDataType.STRING.toString();
                    contentValues.put("datatype", dataType);

                    db.insert("ATTRIBUTE_CACHE", null, contentValues);
                }
            }
            db.setTransactionSuccessful();
        } catch (Throwable t3) {
            DiagnosticLogger.log(scopeProvider.getLogger(), 1, t3, null, new UpgradeLogMessage(this, 12), 4);
        } finally {
            // The cursor is closed before endTransaction on both the success and the failure path.
            if (cursor != null) cursor.close();
            db.endTransaction();
        }
    }

    public final void createKeyValueStoreTable(SQLiteDatabase db) {
        AdRequest scopeProvider = this.scopeProvider;
        try {
            DiagnosticLogger.log(scopeProvider.getLogger(), 0, null, null, new MigrationLogSupplier(this, 23), 7);
            DiagnosticLogger.log(scopeProvider.getLogger(), 0, null, null, new UpgradeLogMessage(this, 11), 7);
            db.beginTransaction();
            // Table creation and the copy below share one transaction, so a failure after this
            // point also undoes the CREATE.
            db.execSQL("CREATE TABLE IF NOT EXISTS KEY_VALUE_STORE ( _id INTEGER PRIMARY KEY, key TEXT, value TEXT, timestamp INTEGER " + " ) ");

            SharedPrefs sharedPrefs = PrefsProvider.getPrefs(this.context, scopeProvider);
            String configValue = sharedPrefs.getString("remote_configuration", null);
            // No stored configuration means only the empty table is committed; the return still
            // passes through finally, which ends the transaction.
            if (configValue == null) {
                db.setTransactionSuccessful();
                return;
            }

            // Both keys are removed outside the database transaction, so they stay removed even if
            // it rolls back; the sync time is dropped without being copied.
            sharedPrefs.remove("remote_configuration");
            sharedPrefs.remove("last_config_sync_time");

            ContentValues contentValues = new ContentValues();
            contentValues.put("key", "remote_configuration");
            contentValues.put("value", configValue);
            contentValues.put("timestamp", System.currentTimeMillis());

            db.insert("KEY_VALUE_STORE", null, contentValues);
            db.setTransactionSuccessful();
        } catch (Throwable t) {
            DiagnosticLogger.log(scopeProvider.getLogger(), 1, t, null, new MigrationLogSupplier(this, 23), 4);
        } finally {
            db.endTransaction();
        }
    }

    public final void createTestInAppTables(SQLiteDatabase db) {
        AdRequest scopeProvider = this.scopeProvider;
        try {
            DiagnosticLogger.log(scopeProvider.getLogger(), 0, null, null, new MigrationLogSupplier(this, 18), 7);
            db.beginTransaction();

            DiagnosticLogger.log(scopeProvider.getLogger(), 0, null, null, new UpgradeLogMessage(this, 16), 7);
            db.execSQL("CREATE TABLE IF NOT EXISTS TEST_INAPP_DATAPOINTS ( _id INTEGER PRIMARY KEY, gtime INTEGER, details TEXT, campaign_id TEXT " + " ) ");

            DiagnosticLogger.log(scopeProvider.getLogger(), 0, null, null, new MigrationLogSupplier(this, 5), 7);
            db.execSQL("CREATE TABLE IF NOT EXISTS TEST_INAPP_BATCH_DATA ( _id INTEGER PRIMARY KEY, batch_data TEXT, bid TEXT " + " ) ");

            // ALTER TABLE ADD COLUMN throws if BATCH_DATA is missing or already has the column.
            // The catch then logs the error, and ending without success rolls back both test
            // tables created above.
            db.execSQL(" ALTER TABLE BATCH_DATA ADD COLUMN retry_count INTEGER ");
            db.execSQL(" ALTER TABLE BATCH_DATA ADD COLUMN retry_reason STRING ");

            db.setTransactionSuccessful();
        } catch (Throwable t) {
            DiagnosticLogger.log(scopeProvider.getLogger(), 1, t, null, new MigrationLogSupplier(this, 18), 4);
        } finally {
            // Logged in finally, so this entry appears whether the step committed or rolled back.
            DiagnosticLogger.log(scopeProvider.getLogger(), 0, null, null, new MigrationLogSupplier(this, 19), 7);
            db.endTransaction();
        }
    }

    public final void createCrashTables(SQLiteDatabase db) {
        AdRequest scopeProvider = this.scopeProvider;
        try {
            DiagnosticLogger.log(scopeProvider.getLogger(), 0, null, null, new UpgradeLogMessage(this, 14), 7);
            db.beginTransaction();

            DiagnosticLogger.log(scopeProvider.getLogger(), 0, null, null, new MigrationLogMessage(this, 25), 7);
            db.execSQL("CREATE TABLE IF NOT EXISTS CRASH_DATA ( _id INTEGER PRIMARY KEY, trace TEXT, crash_time INTEGER, crash_id TEXT " + " ) ");

            DiagnosticLogger.log(scopeProvider.getLogger(), 0, null, null, new UpgradeLogMessage(this, 8), 7);
            db.execSQL("CREATE TABLE IF NOT EXISTS SYNCED_CRASHES ( _id INTEGER PRIMARY KEY, trace TEXT, synced_time INTEGER " + " ) ");

            // A failing ALTER on CAMPAIGNLIST rolls back the two crash tables created earlier in
            // the same transaction.
            db.execSQL(" ALTER TABLE CAMPAIGNLIST ADD COLUMN notification_id STRING ");
            db.execSQL(" ALTER TABLE CAMPAIGNLIST ADD COLUMN sent_time INTEGER ");

            db.setTransactionSuccessful();
        } catch (Throwable t) {
            DiagnosticLogger.log(scopeProvider.getLogger(), 1, t, null, new UpgradeLogMessage(this, 14), 4);
        } finally {
            DiagnosticLogger.log(scopeProvider.getLogger(), 0, null, null, new UpgradeLogMessage(this, 15), 7);
            db.endTransaction();
        }
    }

    public final void upgradeInAppStatsAndDeviceAttributes(SQLiteDatabase db) {
        AdRequest scopeProvider = this.scopeProvider;
        try {
            DiagnosticLogger.log(scopeProvider.getLogger(), 0, null, null, new UpgradeLogMessage(this, 4), 7);
            db.beginTransaction();

            // This statement runs first, so if INAPP_STATS is missing or already has a version
            // column, CUSTOM_DEVICE_ATTRIBUTES is not created in this call.
            db.execSQL(" ALTER TABLE INAPP_STATS ADD COLUMN version INTEGER DEFAULT 1 ");

            DiagnosticLogger.log(scopeProvider.getLogger(), 0, null, null, new UpgradeLogMessage(this, 5), 7);
            DiagnosticLogger.log(scopeProvider.getLogger(), 0, null, null, new MigrationLogSupplier(this, 6), 7);
            db.execSQL("CREATE TABLE IF NOT EXISTS CUSTOM_DEVICE_ATTRIBUTES ( _id INTEGER PRIMARY KEY, name TEXT, value TEXT, tracked_time INTEGER DEFAULT 0, datatype TEXT, sync_status INTEGER DEFAULT 0 ) ");

            db.setTransactionSuccessful();
        } catch (Throwable t) {
            DiagnosticLogger.log(scopeProvider.getLogger(), 1, t, null, new UpgradeLogMessage(this, 4), 4);
        } finally {
            DiagnosticLogger.log(scopeProvider.getLogger(), 0, null, null, new UpgradeLogMessage(this, 6), 7);
            db.endTransaction();
        }
    }

    public final void addAttributeLevelColumn(SQLiteDatabase db) {
        AdRequest scopeProvider = this.scopeProvider;
        try {
            DiagnosticLogger.log(scopeProvider.getLogger(), 0, null, null, new MigrationLogSupplier(this, 13), 7);
            db.beginTransaction();

            // When ATTRIBUTE_CACHE came from createAttributeCacheTable, that definition already
            // includes attribute_level. This statement then throws, and the error is logged with
            // the schema unchanged.
            db.execSQL(" ALTER TABLE ATTRIBUTE_CACHE ADD COLUMN attribute_level TEXT DEFAULT 'PROJECT' ");

            DiagnosticLogger.log(scopeProvider.getLogger(), 0, null, null, new MigrationLogSupplier(this, 14), 7);
            db.setTransactionSuccessful();
        } catch (Throwable t) {
            DiagnosticLogger.log(scopeProvider.getLogger(), 1, t, null, new MigrationLogSupplier(this, 16), 4);
        } finally {
            DiagnosticLogger.log(scopeProvider.getLogger(), 0, null, null, new MigrationLogSupplier(this, 15), 7);
            db.endTransaction();
        }
    }

    public final void createUlinkDataPointsTable(SQLiteDatabase db) {
        AdRequest scopeProvider = this.scopeProvider;
        try {
            DiagnosticLogger.log(scopeProvider.getLogger(), 0, null, null, new MigrationLogSupplier(this, 1), 7);
            db.beginTransaction();

            DiagnosticLogger.log(scopeProvider.getLogger(), 0, null, null, new UpgradeLogMessage(this, 17), 7);
            db.execSQL("CREATE TABLE IF NOT EXISTS ULINK_DATA_POINTS ( _id INTEGER PRIMARY KEY, campaign_info TEXT, event_timestamp INTEGER, debug_meta TEXT, meta TEXT " + " ) ");

            db.setTransactionSuccessful();
        } catch (Throwable t) {
            DiagnosticLogger.log(scopeProvider.getLogger(), 1, t, null, new MigrationLogSupplier(this, 3), 4);
        } finally {
            DiagnosticLogger.log(scopeProvider.getLogger(), 0, null, null, new MigrationLogSupplier(this, 2), 7);
            db.endTransaction();
        }
    }

    public final void createExperienceTables(SQLiteDatabase db) {
        AdRequest scopeProvider = this.scopeProvider;
        try {
            DiagnosticLogger.log(scopeProvider.getLogger(), 0, null, null, new MigrationLogMessage(this, 27), 7);
            db.beginTransaction();

            DiagnosticLogger.log(scopeProvider.getLogger(), 0, null, null, new MigrationLogSupplier(this, 7), 7);
            // experience_key is NOT NULL UNIQUE in both tables, so each key has at most one meta
            // row and one payload row; inserting a duplicate key raises a constraint error.
            db.execSQL("CREATE TABLE IF NOT EXISTS EXPERIENCE_META ( _id INTEGER PRIMARY KEY, experience_name TEXT, experience_key TEXT NOT NULL UNIQUE, status TEXT " + " ) ");

            DiagnosticLogger.log(scopeProvider.getLogger(), 0, null, null, new UpgradeLogMessage(this, 0), 7);
            // This definition already carries custom_attribute, so addCustomAttributeColumn throws
            // and only logs on a table created here.
            db.execSQL("CREATE TABLE IF NOT EXISTS EXPERIENCE_PAYLOAD ( _id INTEGER PRIMARY KEY, experience_key TEXT NOT NULL UNIQUE, campaign_data TEXT, cache_update_time INTEGER, custom_attribute TEXT " + " ) ");

            db.setTransactionSuccessful();
        } catch (Throwable t) {
            DiagnosticLogger.log(scopeProvider.getLogger(), 1, t, null, new MigrationLogMessage(this, 29), 4);
        } finally {
            DiagnosticLogger.log(scopeProvider.getLogger(), 0, null, null, new MigrationLogMessage(this, 28), 7);
            db.endTransaction();
        }
    }

    public final void addCustomAttributeColumn(SQLiteDatabase db) {
        AdRequest scopeProvider = this.scopeProvider;
        try {
            DiagnosticLogger.log(scopeProvider.getLogger(), 0, null, null, new UpgradeLogMessage(this, 1), 7);
            db.beginTransaction();

            db.execSQL("ALTER TABLE EXPERIENCE_PAYLOAD ADD COLUMN custom_attribute TEXT");
            db.setTransactionSuccessful();
        } catch (Throwable t) {
            DiagnosticLogger.log(scopeProvider.getLogger(), 1, t, null, new UpgradeLogMessage(this, 3), 4);
        } finally {
            DiagnosticLogger.log(scopeProvider.getLogger(), 0, null, null, new UpgradeLogMessage(this, 2), 7);
            db.endTransaction();
        }
    }

    public final void createMessagesTables(SQLiteDatabase db) {
        AdRequest scopeProvider = this.scopeProvider;
        DiagnosticLogger.log(scopeProvider.getLogger(), 0, null, null, new MigrationLogSupplier(this, 27), 7);
        // beginTransaction is called before the try, so a failure to start the transaction
        // propagates instead of being logged.
        db.beginTransaction();
        try {
            // The helpers called here start no transaction, so their statements join this one. An
            // error in any of them skips setTransactionSuccessful and rolls back every table
            // created or dropped in this call.
            createDatapointsTable(db);

            DiagnosticLogger.log(scopeProvider.getLogger(), 0, null, null, new MigrationLogMessage(this, 26), 7);
            // MESSAGES is created with msg_tag already present; the hasColumn check in
            // addMsgTagColumn detects this and skips its ALTER.
            db.execSQL("CREATE TABLE IF NOT EXISTS MESSAGES ( _id INTEGER PRIMARY KEY, msg TEXT, msgclicked INTEGER DEFAULT 0, msgttl INTEGER, gtime INTEGER, msg_tag TEXT, campaign_id TEXT )");

            createInAppMsgTable(db);

            // The three drops commit atomically with the creates above, so the old tables
            // disappear only when the new ones are committed too.
            db.execSQL("DROP TABLE IF EXISTS moeints");
            db.execSQL("DROP TABLE IF EXISTS moemsgs");
            db.execSQL("DROP TABLE IF EXISTS moeinappmsgs");

            db.setTransactionSuccessful();
        } catch (Throwable t) {
            DiagnosticLogger.log(scopeProvider.getLogger(), 1, t, null, new MigrationLogSupplier(this, 27), 4);
        } finally {
            db.endTransaction();
        }
    }

    public final void dropChatsTable(SQLiteDatabase db) {
        AdRequest scopeProvider = this.scopeProvider;
        DiagnosticLogger.log(scopeProvider.getLogger(), 0, null, null, new MigrationLogSupplier(this, 11), 7);
        db.beginTransaction();
        try {
            db.execSQL("DROP TABLE IF EXISTS CHATS");
            db.setTransactionSuccessful();
        } catch (Throwable t) {
            DiagnosticLogger.log(scopeProvider.getLogger(), 1, t, null, new MigrationLogSupplier(this, 12), 4);
        } finally {
            db.endTransaction();
        }
    }

    public final void addTypeColumnToInapps(SQLiteDatabase db) {
        AdRequest scopeProvider = this.scopeProvider;
        DiagnosticLogger.log(scopeProvider.getLogger(), 0, null, null, new MigrationLogSupplier(this, 0), 7);
        db.beginTransaction();

        Cursor cursor = null;
        try {
            boolean tableExists;
            try {
                // sqlite_master lists each table by tbl_name; a count above zero means INAPPS
                // exists. Otherwise the ALTER is skipped, so a missing table raises no error.
                cursor = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = 'INAPPS'", null);
                tableExists = (cursor != null && cursor.getCount() > 0);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            if (tableExists) {
                // If INAPPS already has a TYPE column this still throws; the outer catch logs it
                // and the transaction rolls back.
                db.execSQL("ALTER TABLE INAPPS ADD COLUMN TYPE INTEGER");
            }

            db.setTransactionSuccessful();
        } catch (Throwable t2) {
            DiagnosticLogger.log(scopeProvider.getLogger(), 1, t2, null, new MigrationLogSupplier(this, 0), 4);
        } finally {
            db.endTransaction();
        }
    }

    public final void dropEventsTable(SQLiteDatabase db) {
        AdRequest scopeProvider = this.scopeProvider;
        DiagnosticLogger.log(scopeProvider.getLogger(), 0, null, null, new MigrationLogSupplier(this, 25), 7);
        db.beginTransaction();
        try {
            // DATAPOINTS is created in the same transaction as the drop, so EVENTS is removed only
            // in a commit that also includes the new table.
            createDatapointsTable(db);
            db.execSQL("DROP TABLE IF EXISTS EVENTS");
            db.setTransactionSuccessful();
        } catch (Throwable t) {
            DiagnosticLogger.log(scopeProvider.getLogger(), 1, t, null, new MigrationLogSupplier(this, 26), 4);
        } finally {
            db.endTransaction();
        }
    }

    public final void addMsgTagColumnSafely(SQLiteDatabase db) {
        AdRequest scopeProvider = this.scopeProvider;
        DiagnosticLogger.log(scopeProvider.getLogger(), 0, null, null, new MigrationLogSupplier(this, 28), 7);
        db.beginTransaction();
        try {
            // addMsgTagColumn has no catch of its own; this wrapper supplies the transaction and
            // turns its errors into a log entry plus a rollback.
            addMsgTagColumn(db);
            db.setTransactionSuccessful();
        } catch (Throwable t) {
            DiagnosticLogger.log(scopeProvider.getLogger(), 1, t, null, new MigrationLogSupplier(this, 28), 4);
        } finally {
            db.endTransaction();
        }
    }
}
