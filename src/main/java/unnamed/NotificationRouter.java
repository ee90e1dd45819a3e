/*
 * Stores and reads push campaign records through the request's database accessor. It can wipe the
 * message, campaign-list and repost tables, find the newest sent time for a notification id,
 * insert campaigns with a fixed expiry, and insert or update repost campaigns. The methods that
 * return a value catch any Throwable, log it and return -1 instead of throwing, so callers must
 * treat -1 as failure or not found.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;

import kotlin.text.StringsKt;

public final class NotificationRouter {
    public final ProgressBinding request;

    /**
     * sdkInstance is only null-checked here. Logging later reads the sdk from request.sdkInstance,
     * not from this argument.
     */
    public NotificationRouter(ProgressBinding request, gqa sdkInstance) {
        sdkInstance.getClass();
        this.request = request;
    }

    public final void clearAll() {
        ProgressBinding request = this.request;
        try {
            CallbackAdapter callbackAdapter = ((Database2) request.database).accessor.adapter;
            // The deletes run one after another. If one throws, the later tables are skipped and
            // the error is only logged.
            callbackAdapter.deleteRows("MESSAGES");
            callbackAdapter.deleteRows("CAMPAIGNLIST");
            callbackAdapter.deleteRows("PUSH_REPOST_CAMPAIGNS");
        } catch (Throwable error) {
            AbstractAndroidBackend.log(((gqa) request.sdkInstance).getLogger(), 1, error, null, new LogMessageSupplier10(request, 16), 4);
        }
    }

    /**
     * Returns -1 when StringsKt.H holds for the id, when no row matches, or on any error.
     * Otherwise it returns the sent_time of the first row read.
     */
    public final long getSentTime(String notificationId) {
        notificationId.getClass();
        ProgressBinding request = this.request;
        gqa sdk = (gqa) request.sdkInstance;
        Cursor cursor = null;
        try {
            if (StringsKt.H(notificationId)) {
                return -1L;
            }
            // The id is passed as a bound argument to "notification_id =?". Sorting by sent_time
            // DESC makes the first row the newest, and only that row is read.
            cursor = ((Database2) request.database).accessor.query(
                    "CAMPAIGNLIST",
                    new QueryArgs(
                            new String[]{"notification_id", "sent_time"},
                            new ModuleFeatureTask(
                                    "notification_id =?", new String[]{notificationId}),
                            "sent_time DESC",
                            0,
                            44));
            if (cursor == null || !cursor.moveToFirst()) {
                return -1L;
            }
            long temp = cursor.getLong(cursor.getColumnIndexOrThrow("sent_time"));
            AbstractAndroidBackend.log(sdk.getLogger(), 0, null, null, new DelayTask(request, temp, 2), 7);
            return temp;
        } catch (Throwable error) {
            AbstractAndroidBackend.log(sdk.getLogger(), 1, error, null, new LogMessageProvider(request, 17), 4);
            return -1L;
        } finally {
            // This runs on every path after the query, including the early -1 when the cursor is
            // empty.
            if (cursor != null) cursor.close();
        }
    }

    public final long saveCampaign(String campaignId, long sentTime, String payload) {
        ProgressBinding request = this.request;
        try {
            DatabaseAccessor crashDatabase = ((Database2) request.database).accessor;
            CampaignMapper mapper = (CampaignMapper) request.mapper;
            // The offset is 28 × 86,400,000 ms per day = 2,419,200,000 ms from now.
            long expiry = System.currentTimeMillis() + 2419200000L; // 28 days
            mapper.getClass();
            ContentValues values = CampaignMapper.toContentValues(expiry, sentTime, campaignId, payload);
            return crashDatabase.adapter.insertRow("CAMPAIGNLIST", values);
        } catch (Throwable error) {
            AbstractAndroidBackend.log(((gqa) request.sdkInstance).getLogger(), 1, error, null, new LogMessageProvider(request, 21), 4);
            return -1;
        }
    }

    /**
     * Acts as a hand-written upsert. hasCampaign decides between updating the matching
     * PUSH_REPOST_CAMPAIGNS row and inserting a new one. expiry_time is stored as 0 in both cases.
     */
    public final long saveRepostCampaign(FetchResult fetchResult) {
        ProgressBinding request = this.request;
        CampaignMapper mapper = (CampaignMapper) request.mapper;
        try {
            mapper.getClass();
            String campaignId = (String) fetchResult.campaignId;
            // The extras bundle is turned into JSON first, so the payload column holds that
            // string.
            String payload = PushUtils.bundleToJson((Bundle) fetchResult.extras);
            ContentValues values = new ContentValues();
            PayloadChecks.check(mapper.context, mapper.sdkInstance, payload);
            values.put("campaign_payload", payload);
            values.put("expiry_time", (long) 0);
            values.put("campaign_id", campaignId);
            boolean alreadyExists = request.hasCampaign(campaignId);

            Database2 database = (Database2) request.database;
            if (alreadyExists) {
                DatabaseAccessor crashDatabase = database.accessor;
                String[] whereArgs = {campaignId};
                CallbackAdapter adapter = crashDatabase.adapter;
                adapter.getClass();
                try {
                    // SQLiteDatabase.update returns the number of rows changed, so this path
                    // yields a row count. The insert path yields insertRow's result.
                    return ((SqliteHelper) adapter.delegate).getWritableDatabase()
                            .update("PUSH_REPOST_CAMPAIGNS", values, "campaign_id = ? ", whereArgs);
                } catch (Throwable error) {
                    PlatformLogLevel.Companion.getClass();
                    // An update failure is logged through the adapter's own logger, not the sdk
                    // logger. It then falls through to the -1 below.
                    BackgroundStyler.logError(error, new DaoLogSupplier(adapter, 2), 4);
                }
            } else {
                DatabaseAccessor crashDatabase = database.accessor;
                return crashDatabase.adapter.insertRow("PUSH_REPOST_CAMPAIGNS", values);
            }
            // Only a logged update failure reaches here, and it returns -1 like the failure path.
            return -1;
        } catch (Throwable error) {
            AbstractAndroidBackend.log(((gqa) request.sdkInstance).getLogger(), 1, error, null, new LogMessageSupplier10(request, 23), 4);
            return -1;
        }
    }
}
