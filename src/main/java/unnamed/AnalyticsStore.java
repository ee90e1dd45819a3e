/*
 * Stores the SDK's analytics data: data points and user attributes go to SQL tables through the
 * database taken from storage, while the feature-usage JSON and a sync version live in the storage
 * preferences. CampaignMapper turns records into ContentValues for writes and rebuilds them from
 * cursor rows on reads. Nearly every method logs first and catches failures, returning -1, null,
 * false or an empty collection instead of throwing. upsertUserAttribute relies on
 * findUserAttribute to choose between updating an existing row and inserting a new one.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

public final class AnalyticsStore {
   public final Database2 storage;
   public final SdkInstance logger;
   /**
    * Taken from storage in the constructor, so SQL calls here go through the same database object
    * that storage exposes.
    */
   public final CrashDatabase database;
   /**
    * Converts DataPoint and AttributeRecord objects to ContentValues and rebuilds them from cursor
    * rows; each read and write here goes through it.
    */
   public final CampaignMapper mapper;

   public AnalyticsStore(Context context, Database2 storage, SdkInstance logger) {
      this.storage = storage;
      this.logger = logger;
      this.database = storage.database;
      this.mapper = new CampaignMapper(context, logger, 4);
   }

   /**
    * Returns whatever the handle's insert returns, or -1 when mapping or inserting throws.
    */
   public final long insertDataPoint(DataPoint dataPoint) {
      SdkInstance logger = this.logger;
      try {
         Logger.log(logger.getLogger(), 0, null, null, new DataPointLogSupplier(this, dataPoint, 0), 7);
         CrashDatabase database = this.database;
         ContentValues values = this.mapper.dataPointToValues(dataPoint);
         return database.handle.insert("DATAPOINTS", values);
      } catch (Throwable e) {
         Logger.log(logger.getLogger(), 1, e, null, new LogMessageSupplier11(this, 14), 4);
         return -1L;
      }
   }

   /**
    * Writes an attribute keyed by its name: if a row with that name exists it is updated in place,
    * otherwise a new row is inserted.
    */
   public final void upsertUserAttribute(AttributeRecord attribute) {
      SqlDatabase handle = this.database.handle;
      SdkInstance logger = this.logger;
      try {
         Logger.log(logger.getLogger(), 0, null, null, new ArgLogSupplier(5, this, attribute), 7);
         ContentValues values = this.mapper.attributeToValues(attribute);
         String name = attribute.name;
         // A failed lookup also yields null, so a read error leads to an insert rather than an
         // update.
         if (this.findUserAttribute(name) != null) {
            Logger.log(logger.getLogger(), 0, null, null, new LogMessageSupplier11(this, 24), 7);
            String[] args = new String[]{name};
            try {
               ((DatabaseHelper)handle.helper).getWritableDatabase().update("USERATTRIBUTES", values, "attribute_name =? ", args);
               return;
            } catch (Throwable e) {
               ErrorLog.report(e, new DatabaseErrorSupplier(handle, 2), 4);
               return;
            }
         }

         Logger.log(logger.getLogger(), 0, null, null, new StoreLogSupplier(this, 1), 7);
         handle.insert("USERATTRIBUTES", values);
      } catch (Throwable e) {
         Logger.log(logger.getLogger(), 1, e, null, new StoreLogSupplier(this, 2), 4);
      }
   }

   /**
    * Empties CUSTOM_DEVICE_ATTRIBUTES and returns deleteRows' result; nothing here catches, so any
    * exception from deleteRows reaches the caller.
    */
   public final int countCustomAttributes() {
      Logger.log(this.logger.getLogger(), 0, null, null, new LogMessageSupplier11(this, 20), 7);
      return this.database.handle.deleteRows("CUSTOM_DEVICE_ATTRIBUTES");
   }

   /**
    * Deletes by the data point's id, bound as a string argument; returns delete's result, or -1 if
    * it throws.
    */
   public final int deleteDataPoint(DataPoint dataPoint) {
      Logger.log(this.logger.getLogger(), 0, null, null, new DataPointLogSupplier(this, dataPoint, 1), 7);
      String[] args = new String[]{String.valueOf(dataPoint.id)};
      SqlDatabase handle = this.database.handle;
      try {
         return ((DatabaseHelper)handle.helper).getWritableDatabase().delete("DATAPOINTS", "_id = ?", args);
      } catch (Throwable e) {
         ErrorLog.report(e, new DatabaseErrorSupplier(handle, 4), 4);
         return -1;
      }
   }

   /**
    * Reads DATAPOINTS in ascending gtime order and maps each row; a null or empty cursor and any
    * exception all yield an empty list.
    */
   public final List getDataPoints() {
      SdkInstance logger = this.logger;
      Cursor cursor = null;
      ArrayList list;
      found: {
         List emptyList;
         try {
            Logger.log(logger.getLogger(), 0, null, null, new LogMessageSupplier11(this, 16), 7);
            cursor = this.database.query("DATAPOINTS", new QueryArgs(DataPointColumns.PROJECTION, null, "gtime ASC", 100, 12));
            if (cursor != null && cursor.getCount() != 0) {
               list = new ArrayList<>();
               while (cursor.moveToNext()) {
                  list.add(this.mapper.dataPointFromCursor(cursor));
               }
               // Leaves the labelled block so the cursor, known to be non-null here, is closed
               // after the loop before the list is returned.
               break found;
            }

            Logger.log(logger.getLogger(), 0, null, null, new LogMessageSupplier11(this, 17), 7);
            if (cursor != null) {
               cursor.close();
            }

            emptyList = CollectionsKt.emptyList();
         } catch (Throwable e) {
            try {
               Logger.log(logger.getLogger(), 1, e, null, new LogMessageSupplier11(this, 16), 4);
            } finally {
               // The finally closes the cursor even if the logging call itself throws.
               if (cursor != null) {
                  cursor.close();
               }
            }

            return CollectionsKt.emptyList();
         }

         if (cursor != null) {
            cursor.close();
         }

         return emptyList;
      }

      cursor.close();
      return list;
   }

   /**
    * Returns the first USERATTRIBUTES row whose attribute_name matches, or null when there is no
    * cursor, no row, or an exception.
    */
   public final AttributeRecord findUserAttribute(String attributeName) {
      SdkInstance logger = this.logger;
      Cursor cursor = null;
      AttributeRecord attribute;
      found: {
         try {
            Logger.log(logger.getLogger(), 0, null, null, new StringLogSupplier(attributeName, 12, this), 7);
            cursor = this.database.query("USERATTRIBUTES",
                  new QueryArgs(AttributeColumns.PROJECTION, new ModuleFeatureTask("attribute_name=?", new String[]{attributeName}), null, 0, 60));
            // moveToFirst returns false on an empty cursor, which falls through to closing it and
            // returning null.
            if (cursor != null && cursor.moveToFirst()) {
               attribute = this.mapper.attributeFromCursor(cursor);
               break found;
            }

            if (cursor == null) {
               return null;
            }
         } catch (Throwable e) {
            try {
               Logger.log(logger.getLogger(), 1, e, null, new LogMessageSupplier11(this, 8), 4);
            } finally {
               if (cursor != null) {
                  cursor.close();
               }
            }

            return null;
         }

         cursor.close();
         return null;
      }

      cursor.close();
      return attribute;
   }

   /**
    * Decodes the JSON string-to-string map stored under core_feature_usage; a missing key, a null
    * decode or any decode failure all return EmptyHeaders.INSTANCE.
    */
   public final Map getFeatureUsage() {
      Logger.log(this.logger.getLogger(), 0, null, null, new LogMessageSupplier11(this, 29), 7);
      Object result;
      try {
         String json = this.storage.preferences.getString("core_feature_usage", null);
         Map usage;
         if (json != null) {
            JsonCodec codec = JsonCodec.INSTANCE;
            usage = (Map)codec.decode(new MapCodec(StringCodec.INSTANCE, StringCodec.INSTANCE, 1), json);
            if (usage == null) {
               usage = EmptyHeaders.INSTANCE;
            }
         } else {
            usage = EmptyHeaders.INSTANCE;
         }

         result = Result.constructor_impl(usage);
      } catch (Throwable e) {
         // Wrapping the failure in a Result lets the check below swap it for the empty map instead
         // of rethrowing.
         result = Result.constructor_impl(ResultKt.createFailure(e));
      }

      EmptyHeaders empty = EmptyHeaders.INSTANCE;
      return (Map)(result instanceof FailureResult ? empty : result);
   }

   public final int getSyncVersion() {
      Logger.log(this.logger.getLogger(), 0, null, null, new LogMessageSupplier11(this, 27), 7);
      // Returns -1 when no sync version has been stored.
      return this.storage.preferences.getInt("core_usage_meta_data_sync_version", -1);
   }

   /**
    * Reports whether any CUSTOM_DEVICE_ATTRIBUTES row has sync_status "0", selecting only _id;
    * errors report false.
    */
   public final boolean hasUnsyncedAttributes() {
      SdkInstance logger = this.logger;
      boolean found = false;
      Cursor cursor = null;

      try {
         Logger.log(logger.getLogger(), 0, null, null, new LogMessageSupplier11(this, 13), 7);
         QueryArgs queryArgs = new QueryArgs(new String[]{"_id"}, new ModuleFeatureTask("sync_status= ? ", new String[]{"0"}), null, 1, 28);
         cursor = this.database.query("CUSTOM_DEVICE_ATTRIBUTES", queryArgs);
         if (cursor != null && cursor.getCount() != 0) {
            found = true;
         }
      } catch (Throwable e) {
         try {
            Logger.log(logger.getLogger(), 1, e, null, new LogMessageSupplier11(this, 13), 4);
         } finally {
            if (cursor != null) {
               cursor.close();
            }
         }

         return false;
      }

      if (cursor != null) {
         cursor.close();
      }

      return found;
   }

   /**
    * Encodes with the same string-to-string MapCodec that getFeatureUsage decodes with, so what is
    * written here reads back there; encode or write errors are logged and dropped.
    */
   public final void setFeatureUsage(Map usage) {
      SdkInstance logger = this.logger;
      try {
         Logger.log(logger.getLogger(), 0, null, null, new StoreLogSupplier(this, 0), 7);
         KeyValueStore preferences = this.storage.preferences;
         JsonCodec codec = JsonCodec.INSTANCE;
         preferences.putString("core_feature_usage", codec.encode(new MapCodec(StringCodec.INSTANCE, StringCodec.INSTANCE, 1), usage));
      } catch (Throwable e) {
         Logger.log(logger.getLogger(), 1, e, null, new StoreLogSupplier(this, 0), 4);
      }
   }
}
