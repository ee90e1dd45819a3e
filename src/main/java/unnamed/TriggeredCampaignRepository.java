/*
 * Persists triggered campaigns in the TRIGGERED_CAMPAIGN_PATHS SQLite table and reads them back by
 * module or campaign id. triggerStorage supplies the database adapter, an SDK instance for logging
 * and a row mapper, while dispatcherProvider supplies the logger and the codec for condition sets.
 * loadCampaigns reads raw entities through getCampaignsByModule and parses each stored path JSON
 * into conditions. saveCampaign serializes the campaign to JSON and uses hasCampaign to choose
 * update or insert. Catch-all handlers around the database work log failures and fall back to an
 * empty list, null, false or no change.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import org.json.JSONObject;

public final class TriggeredCampaignRepository {
    /**
     * SDK instance used for logging and for building the FilterConditionCodec in loadCampaigns and
     * saveCampaign.
     */
    public final AdRequest dispatcherProvider;
    /**
     * Read through casts: first is a StorageHolder holding the database adapter, second an
     * AdRequest for logging, third a CampaignMapper that turns cursor rows into entities.
     */
    public final MultiTypeHolder triggerStorage;

    public TriggeredCampaignRepository(AdRequest dispatcherProvider, MultiTypeHolder triggerStorage) {
        this.dispatcherProvider = dispatcherProvider;
        this.triggerStorage = triggerStorage;
    }

    public final void deleteByModule(Module module) {
        MultiTypeHolder multiTypeHolder = this.triggerStorage;
        AdRequest sdkInstance = (AdRequest) multiTypeHolder.second;
        try {
            LogUtils.log(sdkInstance.getLogger(), 0, null, new ModuleLogMessage(multiTypeHolder, module, 1), 7);
            DbAdapter dbAdapter = ((StorageHolder) multiTypeHolder.first).dbAdapter;
            String[] whereArgs = {module.toString()};
            DatabaseManager databaseManager = dbAdapter.databaseManager;
            // Removes every row whose module column equals module.toString(). A failure here is
            // reported through ErrorLogger and not rethrown, while the outer catch covers the
            // logging and casts before it.
            try {
                ((DatabaseOpenHelper) databaseManager.openHelper).getWritableDatabase().delete("TRIGGERED_CAMPAIGN_PATHS", "module = ? ", whereArgs);
            } catch (Throwable th) {
                ErrorLogger.logError(th, new DatabaseLogMessage(databaseManager, 4), 4);
            }
        } catch (Throwable th) {
            SdkLogger logger = sdkInstance.getLogger();
            LogUtils.log(logger, 1, th, new LogMessageProvider(multiTypeHolder, 14), 4);
        }
    }

    public final List getCampaignsByModule(Module module) {
        MultiTypeHolder multiTypeHolder = this.triggerStorage;
        AdRequest sdkInstance = (AdRequest) multiTypeHolder.second;
        SdkLogger logger = sdkInstance.getLogger();
        ModuleLogMessage message = new ModuleLogMessage(multiTypeHolder, module, 0);
        Cursor cursor = null;
        LogUtils.log(logger, 0, null, message, 7);
        List list;
        try {
            StorageHolder storage = (StorageHolder) multiTypeHolder.first;
            cursor = storage.dbAdapter.query("TRIGGERED_CAMPAIGN_PATHS", new QueryArgs(CampaignColumns.ALL, new WhereClause("module = ? ", new String[]{module.toString()}), null, 0, 60));
            CampaignMapper campaignMapper = (CampaignMapper) multiTypeHolder.third;
            // A null cursor or one with no rows yields the shared empty list; otherwise every row
            // becomes one entity, in cursor order.
            if (cursor != null && cursor.moveToFirst()) {
                ArrayList arrayList = new ArrayList<>();
                list = arrayList;
                do {
                    arrayList.add(campaignMapper.fromCursor(cursor));
                } while (cursor.moveToNext());
            } else {
                list = CollectionsKt.emptyList();
            }
        } catch (Throwable th) {
            try {
                SdkLogger errorLogger = sdkInstance.getLogger();
                LogUtils.log(errorLogger, 1, th, new StorageLogMessage(multiTypeHolder, 6), 4);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return CollectionsKt.emptyList();
        }
        // On success the cursor is closed here, after the list is complete.
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    public final List loadCampaigns(Module module) {
        AdRequest sdkInstance = this.dispatcherProvider;
        try {
            LogUtils.log(sdkInstance.getLogger(), 0, null, new SwitchedInvoker(24, this, module), 7);
            // getCampaignsByModule already swallows its own query errors, so an empty list here
            // can mean either no rows or a failed read.
            List campaignsByModule = getCampaignsByModule(module);
            ArrayList arrayList = new ArrayList<>();
            // One codec is built per call and reused for every row.
            FilterConditionCodec filterConditionCodec = new FilterConditionCodec(sdkInstance);
            // If parsing any row's pathJson throws, the catch below returns an empty list and the
            // rows already converted are dropped.
            for (TriggeredCampaignEntity entity : (List<TriggeredCampaignEntity>) campaignsByModule) {
                Set conditions = filterConditionCodec.parseCondition(entity.pathJson);
                TriggeredCampaign campaign = new TriggeredCampaign(entity.campaignId, entity.module, entity.primaryEvent, conditions, entity.expiryTime, entity.allowedDuration, entity.lastUpdated);
                arrayList.add(campaign);
            }
            LogUtils.log(sdkInstance.getLogger(), 0, null, new SwitchedInvoker(25, this, arrayList), 7);
            return arrayList;
        } catch (Throwable th) {
            SdkLogger logger = sdkInstance.getLogger();
            LogUtils.log(logger, 1, th, new RepositoryLogMessage(this, 1), 4);
            return CollectionsKt.emptyList();
        }
    }

    public final List getCampaignIds(Module module) {
        MultiTypeHolder multiTypeHolder = this.triggerStorage;
        Cursor cursor = null;
        List list;
        try {
            StorageHolder storage = (StorageHolder) multiTypeHolder.first;
            // Only campaign_id is selected, so getString(0) reads it; rows are added in cursor
            // order, duplicates included.
            cursor = storage.dbAdapter.query("TRIGGERED_CAMPAIGN_PATHS", new QueryArgs(new String[]{"campaign_id"}, new WhereClause("module = ? ", new String[]{module.toString()}), null, 0, 60));
            if (cursor != null && cursor.moveToFirst()) {
                ArrayList arrayList = new ArrayList<>();
                list = arrayList;
                do {
                    String string = cursor.getString(0);
                    arrayList.add(string);
                } while (cursor.moveToNext());
            } else {
                list = CollectionsKt.emptyList();
            }
        } catch (Throwable th) {
            try {
                SdkLogger logger = ((AdRequest) multiTypeHolder.second).getLogger();
                LogUtils.log(logger, 1, th, new LogMessageProvider(multiTypeHolder, 18), 4);
                // The finally closes the cursor before this return takes effect.
                return CollectionsKt.emptyList();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    public final CampaignPath getCampaignPath(Module module, String campaignId) {
        MultiTypeHolder multiTypeHolder = this.triggerStorage;
        Cursor cursor = null;
        CampaignPath campaignPath;
        try {
            StorageHolder storage = (StorageHolder) multiTypeHolder.first;
            cursor = storage.dbAdapter.query("TRIGGERED_CAMPAIGN_PATHS", new QueryArgs(new String[]{"trigger_campaign_path"}, new WhereClause("campaign_id = ?", new String[]{campaignId}), null, 0, 60));
            // pathFromCursor receives the cursor as returned, which may be null or empty, and
            // decides the result; any exception is logged and gives null.
            campaignPath = ((CampaignMapper) multiTypeHolder.third).pathFromCursor(cursor);
        } catch (Throwable th) {
            try {
                SdkLogger logger = ((AdRequest) multiTypeHolder.second).getLogger();
                LogUtils.log(logger, 1, th, new QueryLogMessage(multiTypeHolder, 28), 4);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return null;
        }
        if (cursor != null) {
            cursor.close();
        }
        return campaignPath;
    }

    public final boolean hasCampaign(String campaignId) {
        MultiTypeHolder multiTypeHolder = this.triggerStorage;
        AdRequest sdkInstance = (AdRequest) multiTypeHolder.second;
        LogUtils.log(sdkInstance.getLogger(), 0, null, new CampaignLogMessage(campaignId, 12, multiTypeHolder), 7);
        Cursor cursor = null;
        try {
            try {
                StorageHolder storage = (StorageHolder) multiTypeHolder.first;
                cursor = storage.dbAdapter.query("TRIGGERED_CAMPAIGN_PATHS", new QueryArgs(CampaignColumns.ALL, new WhereClause("campaign_id = ? ", new String[]{campaignId}), null, 0, 60));
                // One matching row is enough; returning from inside the try still runs the finally
                // that closes the cursor.
                if (cursor != null && cursor.moveToFirst()) {
                    LogUtils.log(sdkInstance.getLogger(), 0, null, new CampaignLogMessage(campaignId, 14, multiTypeHolder), 7);
                    return true;
                }
            } catch (Throwable th) {
                SdkLogger logger = sdkInstance.getLogger();
                LogUtils.log(logger, 1, th, new StorageLogMessage(multiTypeHolder, 13), 4);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        LogUtils.log(sdkInstance.getLogger(), 0, null, new CampaignLogMessage(campaignId, 15, multiTypeHolder), 7);
        return false;
    }

    public final void saveCampaign(TriggeredCampaign campaign) {
        AdRequest sdkInstance = this.dispatcherProvider;
        try {
            LogUtils.log(sdkInstance.getLogger(), 0, null, new SwitchedInvoker(23, this, campaign), 7);
            // The codec serializes the whole campaign, and the JSON is stored as the entity's
            // path.
            JSONObject jSONObject = new FilterConditionCodec(sdkInstance).toJson(campaign);
            String campaignId = campaign.campaignId;
            TriggeredCampaignEntity entity = new TriggeredCampaignEntity(campaignId, campaign.module, jSONObject, campaign.primaryEvent, campaign.expiryTime, campaign.allowedDuration, campaign.lastUpdated);
            // hasCampaign picks update for an existing id and insert otherwise; because it answers
            // false on a failed query, such a failure leads to the insert branch.
            boolean hasCampaign = hasCampaign(campaignId);
            MultiTypeHolder multiTypeHolder = this.triggerStorage;
            if (hasCampaign) {
                multiTypeHolder.updateTriggeredCampaign(entity);
            } else {
                multiTypeHolder.saveTriggeredCampaign(entity);
            }
        } catch (Throwable th) {
            SdkLogger logger = sdkInstance.getLogger();
            LogUtils.log(logger, 1, th, new RepositoryLogMessage(this, 0), 4);
        }
    }

    public final void updateExpiryTime(long expiryTime, String campaignId) {
        MultiTypeHolder multiTypeHolder = this.triggerStorage;
        AdRequest sdkInstance = (AdRequest) multiTypeHolder.second;
        try {
            LogUtils.log(sdkInstance.getLogger(), 0, null, new ExpiryLogMessage(multiTypeHolder, campaignId, expiryTime, 1), 7);
            ContentValues contentValues = new ContentValues();
            // Only campaign_expiry_time changes, for rows whose campaign_id matches; an unknown id
            // updates no rows and raises nothing.
            contentValues.put("campaign_expiry_time", Long.valueOf(expiryTime));
            DbAdapter dbAdapter = ((StorageHolder) multiTypeHolder.first).dbAdapter;
            String[] whereArgs = {campaignId};
            DatabaseManager databaseManager = dbAdapter.databaseManager;
            try {
                ((DatabaseOpenHelper) databaseManager.openHelper).getWritableDatabase().update("TRIGGERED_CAMPAIGN_PATHS", contentValues, "campaign_id = ?", whereArgs);
            } catch (Throwable th) {
                // As in deleteByModule, a write failure is reported through ErrorLogger and not
                // rethrown.
                ErrorLogger.logError(th, new DatabaseLogMessage(databaseManager, 2), 4);
            }
        } catch (Throwable th) {
            SdkLogger logger = sdkInstance.getLogger();
            LogUtils.log(logger, 1, th, new StorageLogMessage(multiTypeHolder, 24), 4);
        }
    }
}
