/*
 * Persists crash records and synced crashes in database tables, reads stored crashes back in
 * crash_time order, and keeps a debugger log config and a logs flag in preferences. The database
 * comes from the same Database2 that holds the preferences, so both share one source. Every
 * database method catches any Throwable, logs it and returns an empty list or false instead of
 * throwing. The debugger config is written and read with the same serializer, so a saved value
 * round-trips through readDebuggerConfig.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;

public final class CrashLogStore {
   public final CrashDatabase database;
   public final AdRequest logger;
   public final Database2 settings;
   public final CampaignMapper crashMapper;

   public CrashLogStore(Context context, Database2 settings, AdRequest logger) {
      this.settings = settings;
      this.logger = logger;
      this.crashMapper = new CampaignMapper(context, logger, 4);
      this.database = settings.database;
   }

   /**
    * Returns one CrashEntry per row, copying stack trace, timestamp, row id and crash id from each
    * mapped entity.
    */
   public final List loadCrashes() {
      AdRequest logger = this.logger;
      // Declared outside the try so the finally block can close it on success, empty result and
      // failure alike.
      Cursor cursor = null;
      try {
         LogPrinter.log(logger.getLogger(), 0, null, null, new p33(this, 9), 7);
         CrashDatabase database = this.database;
         String[] projection = CrashDataContract.PROJECTION;
         // Rows come back oldest first because of the ascending crash_time order.
         cursor = database.query("CRASH_DATA", new QueryParams(projection, null, "crash_time ASC", 30, 12));
         // A null cursor or one with no rows falls through to the empty-list return below.
         if (cursor != null && cursor.moveToFirst()) {
            u37 builder = kotlin.collections.a.b();
            do {
               builder.add(CampaignMapper.crashFromCursor(cursor));
            } while (cursor.moveToNext());
            u37 crashes = kotlin.collections.a.a(builder);
            // Sized from the built list so the copy needs no growth.
            ArrayList entries = new ArrayList(CollectionsKt.t(crashes));
            ListIterator iterator = crashes.listIterator(0);
            while (iterator.hasNext()) {
               CrashDataEntity crash = (CrashDataEntity) iterator.next();
               entries.add(new CrashEntry(crash.getStackTrace(), crash.getTimestamp(), crash.getRowId(), crash.getCrashId()));
            }
            return entries;
         }
         LogPrinter.log(logger.getLogger(), 0, null, null, new p33(this, 10), 7);
         return CollectionsKt.emptyList();
      } catch (Throwable e) {
         LogPrinter.log(logger.getLogger(), 1, e, null, new p33(this, 11), 4);
         return CollectionsKt.emptyList();
      } finally {
         if (cursor != null) {
            cursor.close();
         }
      }
   }

   /**
    * With no stored string it returns a default config built from LogLevels.levelOf(3), -1L and
    * false.
    */
   public final DebuggerConfig readDebuggerConfig() {
      String config = this.settings.prefs.getString("core_debugger_log_config", (String)null);
      if (config != null) {
         // Nothing here catches, so whatever the decode throws reaches the caller.
         return (DebuggerConfig)kl6.d.b((vp6) DebuggerConfig.Companion.serializer(), config);
      } else {
         int level = LogLevels.levelOf(3);
         return new DebuggerConfig(level, -1L, false);
      }
   }

   /**
    * True only when the insert returns a row id other than -1; any exception is logged and yields
    * false.
    */
   public final boolean insertCrash(CrashDataEntity crash) {
      AdRequest logger = this.logger;
      long rowId;
      try {
         LogPrinter.log(logger.getLogger(), 0, null, null, new p33(this, 8), 7);
         CrashDatabase database = this.database;
         ContentValues values = CampaignMapper.crashToContentValues(crash);
         rowId = database.db.insert("CRASH_DATA", values);
      } catch (Throwable e) {
         LogPrinter.log(logger.getLogger(), 1, e, null, new p33(this, 8), 4);
         return false;
      }
      return rowId != -1L;
   }

   /**
    * Stores the trace and synced_time alongside an optional explicit id.
    */
   public final boolean insertSyncedCrash(SyncedCrash syncedCrash) {
      AdRequest logger = this.logger;
      long rowId;
      try {
         LogPrinter.log(logger.getLogger(), 0, null, null, new p33(this, 13), 7);
         CrashDatabase database = this.database;
         ContentValues values = new ContentValues();
         int id = syncedCrash.id;
         // -1 means the row has no id yet, so the database assigns one
         if (id != -1) {
            values.put("_id", Integer.valueOf(id));
         }
         values.put("trace", syncedCrash.trace);
         values.put("synced_time", Long.valueOf(syncedCrash.syncedTime));
         rowId = database.db.insert("SYNCED_CRASHES", values);
      } catch (Throwable e) {
         LogPrinter.log(logger.getLogger(), 1, e, null, new p33(this, 13), 4);
         return false;
      }
      return rowId != -1L;
   }

   /**
    * Reads false when the flag has never been written.
    */
   public final boolean isLogsEnabled() {
      Database2 settings = this.settings;
      return settings.prefs.getBoolean("enable_logs", false);
   }

   public final void saveDebuggerConfig(DebuggerConfig debuggerConfig) {
      Database2 settings = this.settings;
      kl6 json = kl6.d;
      // Uses the same serializer that readDebuggerConfig decodes with.
      String encoded = json.d((vp6) DebuggerConfig.Companion.serializer(), debuggerConfig);
      settings.prefs.putString("core_debugger_log_config", encoded);
   }
}
