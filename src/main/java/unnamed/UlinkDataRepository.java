/*
 * A repository for universal-link click tracking. It reads stored click data points from the
 * ULINK_DATA_POINTS table and deletes them by id. It also saves an identifiers update time,
 * triggers store syncs, and posts a single click to the track endpoint. Storage work goes through
 * the ClickStore and network work through the NetworkModule, each logging a message before a step
 * and logging the throwable when that step throws. Apart from trackClick's disabled-account check
 * and getDataPoints' JSON decoding, failures are caught and turned into a neutral result: nothing,
 * -1, an empty list or an error response.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class UlinkDataRepository {
    public static final CallbackAdapter cache = new CallbackAdapter(10);
    public final NetworkModule networkModule;
    public final ClickStore storage;
    public final AdRequest sdkInstance;

    public UlinkDataRepository(NetworkModule networkRemote, ClickStore currentSource, AdRequest sdkInstance) {
        this.networkModule = networkRemote;
        this.storage = currentSource;
        this.sdkInstance = sdkInstance;
    }

    /**
     * Runs configuration sync, then pending clicks, then data points. A throw at any step skips
     * the remaining steps and is only logged.
     */
    public final void syncAll() {
        ClickStore store = this.storage;
        AdRequest sdkInstance = store.sdkInstance;
        try {
            AbstractAndroidBackend.logSimple(sdkInstance.getLogger(), 0, null, new LogMessageProvider(store, 15), 7);
            store.syncConfiguration();
            store.syncPendingClicks();
            store.syncDataPoints();
        } catch (Throwable e) {
            Failure logger = sdkInstance.getLogger();
            AbstractAndroidBackend.logSimple(logger, 1, e, new LogMessageProvider(store, 15), 4);
        }
    }

    /**
     * Returns the number of rows deleted, so an id with no row gives 0. For example, id 42 runs
     * "_id = ?" with the argument "42". Any error returns -1.
     */
    public final int deleteDataPoint(int id) {
        ClickStore store = this.storage;
        AdRequest sdkInstance = store.sdkInstance;
        try {
            AbstractAndroidBackend.logSimple(sdkInstance.getLogger(), 0, null, new LogMessageProvider(store, 19), 7);
            DataPointDatabase database = store.storage.database;
            String[] whereArgs = {String.valueOf(id)};
            CallbackAdapter adapter = database.adapter;
            try {
                return ((DatabaseHelper) adapter.delegate).getWritableDatabase().delete("ULINK_DATA_POINTS", "_id = ?", whereArgs);
            } catch (Throwable e) {
                ErrorLogger.log(e, new AdapterLogMessage(adapter, 4), 4);
                return -1;
            }
        } catch (Throwable e) {
            Failure logger = sdkInstance.getLogger();
            AbstractAndroidBackend.logSimple(logger, 1, e, new LogMessageProvider(store, 19), 4);
        }
        // Reached only when the outer catch ran, for example when the logger or database lookup
        // threw.
        return -1;
    }

    public final ArrayList getDataPoints() {
        AbstractAndroidBackend.logSimple(this.sdkInstance.getLogger(), 0, null, new ColorSpec(this, 3), 7);
        ClickStore store = this.storage;
        AdRequest sdkInstance = store.sdkInstance;
        Cursor cursor = null;
        List list;
        try {
            AbstractAndroidBackend.logSimple(sdkInstance.getLogger(), 0, null, new LogMessageProvider(store, 28), 7);
            DataPointDatabase database = store.storage.database;
            String[] projection = DataPointColumns.PROJECTION;
            // Requests the projection's columns ordered by event_timestamp ascending, so the list
            // comes back oldest first.
            cursor = database.query("ULINK_DATA_POINTS", new QueryParams(projection, null, "event_timestamp ASC", 100, 12));
            // A null cursor and an empty cursor are treated alike: a log entry and an empty list.
            if (cursor != null && cursor.getCount() != 0) {
                ListCollector rows = kotlin.collections.a.b();
                while (cursor.moveToNext()) {
                    // Columns are read by position 0 to 4, so they must stay in the same order as
                    // DataPointColumns.PROJECTION.
                    int rowId = cursor.getInt(0);
                    String clickId = cursor.getString(1);
                    long timestamp = cursor.getLong(2);
                    String attemptsJson = cursor.getString(3);
                    String trackingDataJson = cursor.getString(4);
                    rows.add(new DataPointEntity(rowId, timestamp, clickId, attemptsJson, trackingDataJson));
                }
                list = kotlin.collections.a.a(rows);
            } else {
                AbstractAndroidBackend.logSimple(sdkInstance.getLogger(), 0, null, new StoreLogMessage(store, 2), 7);
                list = CollectionsKt.emptyList();
            }
        } catch (Throwable e) {
            Failure logger = sdkInstance.getLogger();
            AbstractAndroidBackend.logSimple(logger, 1, e, new LogMessageProvider(store, 28), 4);
            // Any query or read error yields an empty list, so callers cannot tell a failure from
            // an empty table.
            list = CollectionsKt.emptyList();
        } finally {
            // The finally block closes the cursor on every path, including when reading a row
            // throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        // The decoding below runs outside the try, so malformed JSON in any row throws out of this
        // method instead of returning an empty list.
        Iterable iterable = (Iterable) list;
        ArrayList records = new ArrayList<>(CollectionsKt.t(iterable));
        for (DataPointEntity entity : (Iterable<DataPointEntity>) iterable) {
            String attemptsJson = entity.attemptsJson;
            ClickAttempts attempts;
            // When StringsKt.H is true for attemptsJson, attempts stay null. The tracking data
            // JSON is always decoded.
            if (!StringsKt.H(attemptsJson)) {
                attempts = (ClickAttempts) JsonProvider.json.decodeFromString((SerialStrategy) ClickAttempts.Companion.serializer(), attemptsJson);
            } else {
                attempts = null;
            }
            ClickTrackingData trackingData = (ClickTrackingData) JsonProvider.json.decodeFromString((SerialStrategy) ClickTrackingData.Companion.serializer(), entity.trackingDataJson);
            records.add(new ClickRecord(entity.id, entity.clickId, entity.timestamp, attempts, trackingData));
        }
        return records;
    }

    /**
     * Throws ConfigException when the account state is not enabled, before any request is built.
     * Otherwise it builds request attributes, a MOE-REQUEST-ID header set to the tracking data's
     * requestId, and a payload of event info, click meta and optional attempts JSON. It then POSTs
     * that payload to v1/sdk/track/click.
     */
    public final LazyServiceHolder trackClick(ClickRecord clickRecord, PackedStringReader packedStringReader) throws ConfigException {
        String identityId;
        JsonValue obj;
        AbstractAndroidBackend.logSimple(this.sdkInstance.getLogger(), 0, null, new UniversalLinkClickMessage(this, clickRecord, 1), 7);
        if (AccountStateChecker.getAccountState(this.sdkInstance).enabled) {
            AppConfig2 appConfig = this.sdkInstance.config;
            ClickStore data = this.storage;
            ClickAttributes createAttributes = RequestFactory.createAttributes(data.context, data.sdkInstance);
            Context preAttribution2 = data.context;
            AdRequest sdkInstance = data.sdkInstance;
            String statusText = ((StatusBinding) PushHelper.getRegistry(preAttribution2, sdkInstance).components.statusBinding).getStatusText();
            Context context = data.context;
            AdRequest sdkInstance2 = data.sdkInstance;
            String fragmentText = ((FragmentBinding) PushHelper.getRegistry(context, sdkInstance2).components.fragmentBinding).getFragmentText();
            ClickTrackingData sdkAttribution = clickRecord.trackingData;
            Map mapOf = MapUtils.mapOf(new Pair("MOE-REQUEST-ID", sdkAttribution.requestId));
            String str = appConfig.appId;
            String str2 = sdkAttribution.requestId;
            // The identity's appId is sent only when StringsKt.H is false for it; otherwise the
            // payload carries null.
            if (!StringsKt.H(appConfig.getIdentity().appId)) {
                identityId = appConfig.getIdentity().appId;
            } else {
                identityId = null;
            }
            // The SDK version and the reader's position are both sent as strings.
            EventPayload eventPayload = new EventPayload(str, str2, identityId, String.valueOf(SdkInfo.getSdkVersion()), String.valueOf(packedStringReader.position), statusText, fragmentText);
            ClickMeta clickMeta = new ClickMeta(clickRecord.clickId, clickRecord.timestamp);
            ClickAttempts clickAttempts = clickRecord.attempts;
            if (clickAttempts != null) {
                // A null attempts value stays null in the payload instead of being encoded.
                obj = (JsonValue) JsonProvider.json.encodeToJsonElement((SerialStrategy) SerializerUtils.nullable(ClickAttempts.Companion.serializer()), clickAttempts);
            } else {
                obj = null;
            }
            UniversalClickTrackPayload universalTracking = new UniversalClickTrackPayload(eventPayload, clickMeta, obj);
            TrackRequest request = new TrackRequest(createAttributes, mapOf, universalTracking);
            NetworkModule module = this.networkModule;
            AbstractAndroidBackend.logSimple(((AdRequest) module.sdkInstance).getLogger(), 0, null, new NetworkSetupMessage(module, 10), 7);
            RequestContext networkRequest = (RequestContext) module.requestContext;
            AdRequest requestSdkInstance = networkRequest.sdkInstance;
            LazyServiceHolder response;
            try {
                AbstractAndroidBackend.logSimple(requestSdkInstance.getLogger(), 0, null, new TaskWrapper(networkRequest, 13), 7);
                Uri uri = RequestFactory.createUriBuilder(requestSdkInstance).appendEncodedPath("v1/sdk/track/click").build();
                Request networkRequest2 = RequestFactory.createRequest(uri, HttpMethod.POST, networkRequest.sdkInstance, (AttributeRecord) request.attributes, networkRequest.clientConfig, false);
                UniversalClickTrackPayload payload = (UniversalClickTrackPayload) request.payload;
                // The body is replaced with the encoded payload after createRequest, so the
                // payload always comes from this TrackRequest.
                networkRequest2.body = (JsonValue) JsonProvider.json.encodeToJsonElement((SerialStrategy) UniversalClickTrackPayload.Companion.serializer(), payload);
                Map headers = (Map) request.headers;
                // The request-id header is added after createRequest has built the base headers.
                networkRequest2.headers.putAll(headers);
                response = new TaggedHolder2(networkRequest2.build(), requestSdkInstance).executeRequest();
            } catch (Throwable th) {
                Failure logger = requestSdkInstance.getLogger();
                AbstractAndroidBackend.logSimple(logger, 1, th, new TaskWrapper(networkRequest, 13), 4);
                // Any failure while building or executing the request returns an ApiErrorResponse
                // with code -100, an empty body and EmptyHeaders, so callers get a response
                // instead of an exception.
                response = new ApiErrorResponse(-100, "", Objects.requireNonNull(EmptyHeaders.instance));
            }
            return response;
        } else {
            throw new ConfigException("Account/SDK disabled.");
        }
    }

    public final void saveIdentifiersUpdateTime(long timestamp) {
        ClickStore store = this.storage;
        AdRequest sdkInstance = store.sdkInstance;
        try {
            AbstractAndroidBackend.logSimple(sdkInstance.getLogger(), 0, null, new DelayTask(store, timestamp, 1), 7);
            // The timestamp is stored under "campaigns_core_identifiers_update_time"; a failure is
            // only logged.
            store.storage.preferences.putLong(timestamp, "campaigns_core_identifiers_update_time");
        } catch (Throwable e) {
            Failure logger = sdkInstance.getLogger();
            AbstractAndroidBackend.logSimple(logger, 1, e, new LogMessageProvider(store, 2), 4);
        }
    }

    /**
     * Like syncAll but without configuration sync: pending clicks first, then data points, and a
     * throw stops the rest and is only logged.
     */
    public final void syncPending() {
        ClickStore store = this.storage;
        AdRequest sdkInstance = store.sdkInstance;
        try {
            AbstractAndroidBackend.logSimple(sdkInstance.getLogger(), 0, null, new LogMessageProvider(store, 13), 7);
            store.syncPendingClicks();
            store.syncDataPoints();
        } catch (Throwable e) {
            Failure logger = sdkInstance.getLogger();
            AbstractAndroidBackend.logSimple(logger, 1, e, new LogMessageProvider(store, 13), 4);
        }
    }
}
