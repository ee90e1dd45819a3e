/*
 * Sends stored interaction batches and reports each outcome to listeners. enqueueSync schedules a
 * job that does this work. syncOnTrigger first flushes recorded events through the batch sender,
 * then calls sendPendingBatches. That method holds the lock and, for each batch, stamps metadata
 * with applyBatchMeta and sends it through the repository. A successful batch is removed and
 * announced through publishSyncEvent. The first failure goes to handleSyncFailure, which either
 * keeps the batch with updated retry data or drops it, and then publishes a failure event.
 */
package unnamed;

import android.content.Context;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class InteractionSyncManager {
    
    // Fields
    public final AdRequest config;
    /**
     * Sender that triggerFlush uses to push recorded events; it is built from the same config
     * object passed to this manager.
     */
    public final InAppActionHandler batchSender;
    /**
     * Monitor held for the whole of sendPendingBatches, so two callers on one manager cannot run
     * the send loop over the same pending batches at once.
     */
    public final Object lock;
    
    public InteractionSyncManager(AdRequest config) {
        this.config = config;
        this.batchSender = new InAppActionHandler(config);
        this.lock = new Object();
    }
    
    /**
     * Stamps sync metadata onto a batch in place just before it is sent: the app state tag, the
     * sync reason, retry details and the payload of the last dropped batch. It does nothing when
     * the batch has no sync meta. Any throwable is logged rather than thrown, so
     * sendPendingBatches still runs its own null check afterwards.
     */
    public final void applyBatchMeta(BatchEntry entry, String tag, BackgroundReason reason, on6 payload) {
        final AdRequest config = this.config;
        try {
            // Log that the batch meta is being updated
            nc7.D(config.getLogger(), 0, null, null, new LogAction(this, 21), 7);
            final ReportSyncMeta syncMeta = entry.batch.syncMeta;
            if (syncMeta != null) {
                syncMeta.appState = tag;
                syncMeta.syncReason = reason;
                final int retryCount = entry.retryCount;
                // Retry count and reason are only set once the batch has been retried
                syncMeta.retryCount = retryCount > 0 ? Integer.valueOf(retryCount) : null;
                // Same rule as the count: on a first attempt (retryCount 0) both fields are set to
                // null, so values from an earlier stamp are cleared.
                syncMeta.retryReason = entry.retryCount > 0 ? entry.retryReason : null;
                // Overwritten on every call, so passing null removes a previously attached
                // failed-batch payload.
                syncMeta.failedBatchData = payload;
            }
        }
        catch (Throwable t) {
            nc7.D(config.getLogger(), 1, t, null, new LogAction(this, 21), 4);
        }
    }
    
    /**
     * Hands the instance data for this config to the batch sender so recorded events get synced;
     * the prompt flag is passed straight through. Failures are only logged, so syncOnTrigger still
     * goes on to the batch send.
     */
    public final void triggerFlush(Context context, boolean showPermissionPrompt) {
        AdRequest config = this.config;
        try {
            // Log the start of the flush
            nc7.D(config.getLogger(), 0, null, null, new LogAction(this, 25), 7);
            // Get the batch sender and start syncing the events
            InAppActionHandler batchSender = this.batchSender;
            CallbackAdapter sessionRegistry = UserSessionManager.sessionRegistry;
            batchSender.syncEvents(context, SdkConfigs.getInstance(context, config).instanceData, showPermissionPrompt);
        }
        catch (Throwable t) {
            nc7.D(config.getLogger(), 1, t, null, new LogAction(this, 26), 4);
        }
    }
    
    /**
     * Reports a successful batch send. It maps the sync reason to a sync type, picks a batch id,
     * and hands an EventSyncSuccess for the listener list registered to this config to
     * runOnMainThread.
     */
    public final void publishSyncEvent(BatchEntry entry, BackgroundReason reason) {
        zv7 moESdkSyncType;
        // The periodic foreground flush maps to FOREGROUND_PERIODIC, both background flush reasons
        // to BACKGROUND, APP_BACKGROUND to APP_CLOSE, the manual trigger to MANUAL and the four
        // identity changes to USER_CHANGE; any other reason becomes OTHER. handleSyncFailure
        // repeats this table, so the two must change together.
        switch (reason) {
            case APP_FOREGROUND_PERIODIC_FLUSH:
                moESdkSyncType = zv7.FOREGROUND_PERIODIC;
                break;
            case APP_BACKGROUND_PERIODIC_FLUSH:
            case APP_BACKGROUND_FALLBACK:
                moESdkSyncType = zv7.BACKGROUND;
                break;
            case APP_BACKGROUND:
                moESdkSyncType = zv7.APP_CLOSE;
                break;
            case SYNC_INTERACTION_DATA_METHOD_TRIGGERED:
                moESdkSyncType = zv7.MANUAL;
                break;
            case USER_LOGOUT:
            case FORCE_LOGOUT:
            case SET_USER_ATTRIBUTE_UNIQUE_ID:
            case USER_IDENTIFIER_SET_OR_UPDATE:
                moESdkSyncType = zv7.USER_CHANGE;
                break;
            default:
                moESdkSyncType = zv7.OTHER;
                break;
        }
        final ReportPayload batch = entry.batch;
        final int eventCount = batch.eventCount;
        final ReportSyncMeta syncMeta = batch.syncMeta;
        String batchId;
        // Example: a batch whose meta has no batchId and whose timestamp is 42 is reported with id
        // "42".
        if (syncMeta == null || (batchId = syncMeta.batchId) == null) {
            // Fall back to the batch timestamp
            batchId = String.valueOf(entry.timestamp);
        }
        final EventSyncSuccess eventSyncSuccess = new EventSyncSuccess(moESdkSyncType, eventCount, batchId);
        final AdRequest config = this.config;
        final CopyOnWriteArrayList eventListeners = PushHelper.getRegistry(config).listeners;
        final AccountMeta accountMeta = AndroidUtils2.wrap(config);
        // This path passes 0 together with a success object, while handleSyncFailure passes 1
        // together with a failure object.
        final EventPublishAction eventPublishAction = new EventPublishAction(eventListeners, accountMeta, eventSyncSuccess, 0);
        // Publish the sync success to the listeners
        AndroidUtils2.runOnMainThread(eventPublishAction);
    }
    
    /**
     * Entry point for a sync trigger: flushes recorded events, then sends the stored batches and
     * returns sendPendingBatches' result. The flush is always given false for the prompt flag;
     * only the batch send sees the caller's value. Any throwable is reported through LogDispatcher
     * and yields false.
     */
    public final boolean syncOnTrigger(BackgroundReason reason, Context context, boolean showPermissionPrompt) {
        try {
            nc7.D(this.config.getLogger(), 0, null, null, new TriggerLogAction(this, 0), 7);
            // Flush the pending events first
            this.triggerFlush(context, false);
            // Sends pending batches
            return this.sendPendingBatches(reason, context, showPermissionPrompt);
        }
        catch (Throwable t) {
            TriggerLogAction messageProvider = new TriggerLogAction(this, 1);
            LogTagProvider tagProvider = new LogTagProvider(11);
            LogDispatcher.logToListeners(LogLevelCodes.of(1), t, tagProvider, messageProvider);
            return false;
        }
    }
    
    /**
     * Decides what happens to a batch whose send failed, then tells listeners. Status 1000 returns
     * early with nothing changed and no event sent. When sync meta is present, the batch is
     * dropped if its retry budget is used up, or kept with a higher retry count and an updated
     * list of failure codes; in both cases a failure event is published.
     */
    public final void handleSyncFailure(SyncResult syncResult, BatchEntry batchEntry, Context context, BackgroundReason reason) {
        final long timestamp = batchEntry.timestamp;
        final ReportPayload batch = batchEntry.batch;
        final AdRequest config = this.config;
        nc7.D(config.getLogger(), 0, null, null, new SwitchedInvoker(8, this, syncResult), 7);
        final int statusCode = syncResult.statusCode;
        final AuthenticationErrorResponse error = syncResult.error;
        if (statusCode == 1000) {
            nc7.D(config.getLogger(), 0, null, null, new LogAction(this, 22), 7);
            return;
        }
        final ReportSyncMeta syncMeta = batch.syncMeta;
        if (syncMeta != null) {
            // Example: with maxRetryCount 3, a batch at retryCount 2 is retried and moves to 3,
            // while one already at 3 is dropped. The count is read before the increment further
            // down.
            final boolean willRetry = batchEntry.retryCount < config.getConfig().syncSettings.maxRetryCount;
            if (!willRetry) {
                nc7.D(config.getLogger(), 0, null, null, new LogAction(this, 23), 7);
                final PushPayload push = PushHelper.getRepository(context, config);
                // Store the details of the batch that ran out of retries
                final Map m = new LinkedHashMap<>();
                m.put("b_num", JsonHelpers.numberPrimitive(syncMeta.batchNumber));
                m.put("r_c", JsonHelpers.numberPrimitive(batchEntry.retryCount));
                m.put("r_r", JsonHelpers.stringPrimitive(batchEntry.retryReason));
                final String string = new on6(m).toString();
                final AnalyticsStore store = (AnalyticsStore) push.dataSource.localStore;
                // A failed write is only logged; the batch is still removed below.
                try {
                    store.storage.prefs.putString("last_failed_batch_data", string);
                }
                catch (Throwable t) {
                    nc7.D(store.config.getLogger(), 1, t, null, new LogMessageSupplier11(store, 15), 4);
                }
                // Drop the batch
                PushHelper.getRepository(context, config).dataSource.removeBatch(timestamp);
            }
            else {
                nc7.D(config.getLogger(), 0, null, null, new BatchMetaAction(this, syncMeta, 0), 7);
                // Auth errors go to the auth handler unless the sync was started for logout,
                // forced logout or user deletion.
                if (error != null && !ArraysKt.f(reason, new BackgroundReason[]{BackgroundReason.USER_LOGOUT, BackgroundReason.FORCE_LOGOUT, BackgroundReason.DELETE_USER})) {
                    CallbackAdapter authInstances = AuthHandler.instances;
                    AuthHandler authHandler = AuthHandlerFactory.getInstance(config);
                    AdRequest authConfig = authHandler.config;
                    try {
                        AuthErrorProcessor.process(error, authConfig);
                    }
                    catch (Throwable t) {
                        nc7.D(authConfig.getLogger(), 1, t, null, new AuthLogAction(authHandler, 14), 4);
                    }
                }
                // Incremented before the failure event is built, so the published retry count
                // includes this attempt.
                batchEntry.retryCount++;
                int intValue;
                if (error != null) {
                    // Error codes may come as "E_<number>"
                    final String code = error.code;
                    Object parsed;
                    try {
                        // The error code is parsed as an integer after passing through
                        // StringsKt.S. A parse that throws is captured in a Result, and whenever
                        // no Integer comes out, statusCode is used as the failure code.
                        parsed = Result.constructor_impl(Integer.parseInt(StringsKt.S(code, "E_", code)));
                    }
                    catch (Throwable t) {
                        parsed = Result.constructor_impl(ResultKt.createFailure(t));
                    }
                    final Integer value = (Integer) (parsed instanceof dda ? null : parsed);
                    if (value != null) {
                        intValue = value;
                    }
                    else {
                        intValue = statusCode;
                    }
                }
                else {
                    intValue = statusCode;
                }
                final String retryReason = batchEntry.retryReason;
                nc7.D(config.getLogger(), 0, null, null, new LogMessageProvider2(intValue, 1, this, retryReason), 7);
                // Keep the last few distinct failure codes
                final xf6 intSerializer = xf6.a;
                final CollectionAdapter collectionAdapter = new CollectionAdapter(intSerializer, 0);
                // Earlier codes are read back from the retryReason string through a collection
                // adapter over the xf6 serializer, then copied into a mutable list.
                final List codes = CollectionsKt.toMutableList((Collection) LazyHolder2.firstLazy.getOrDefault(collectionAdapter, retryReason));
                // The list is capped at five entries. When it is full, the oldest entry is removed
                // first, and then the new code is added only if it is absent. Example: [500, 502,
                // 503, 504, 429] with new code 500 becomes [502, 503, 504, 429, 500]. With new
                // code 502 it becomes [502, 503, 504, 429], shrinking because 502 is already
                // present.
                if (codes.size() == 5) {
                    codes.remove(0);
                }
                if (!codes.contains(intValue)) {
                    codes.add(Integer.valueOf(intValue));
                }
                nc7.D(config.getLogger(), 0, null, null, new SaveFailedAction(this, codes, 2), 7);
                final String codesString = codes.toString();
                // The list's toString form, such as "[502, 503]", becomes the new retryReason that
                // the next failure reads back; updateBatch then persists the entry.
                batchEntry.retryReason = codesString;
                nc7.D(config.getLogger(), 0, null, null, new BatchLogAction(this, batchEntry, 0), 7);
                PushHelper.getRepository(context, config).updateBatch(batchEntry);
            }
            zv7 moESdkSyncType;
            // Same reason-to-type table as in publishSyncEvent.
            switch (reason) {
                case APP_FOREGROUND_PERIODIC_FLUSH:
                    moESdkSyncType = zv7.FOREGROUND_PERIODIC;
                    break;
                case APP_BACKGROUND_PERIODIC_FLUSH:
                case APP_BACKGROUND_FALLBACK:
                    moESdkSyncType = zv7.BACKGROUND;
                    break;
                case APP_BACKGROUND:
                    moESdkSyncType = zv7.APP_CLOSE;
                    break;
                case SYNC_INTERACTION_DATA_METHOD_TRIGGERED:
                    moESdkSyncType = zv7.MANUAL;
                    break;
                case USER_LOGOUT:
                case FORCE_LOGOUT:
                case SET_USER_ATTRIBUTE_UNIQUE_ID:
                case USER_IDENTIFIER_SET_OR_UPDATE:
                    moESdkSyncType = zv7.USER_CHANGE;
                    break;
                default:
                    moESdkSyncType = zv7.OTHER;
                    break;
            }
            // Classify the failure by its status code
            ErrorCategory errorCategory;
            // 401 and 403 count as auth errors and the rest of 400–599 as server errors. Zero or
            // negative codes are unknown, and anything else (1–399, or 600 and up) is a network
            // error. Example: 404 is a server error and 302 a network error; 1000 never gets here
            // because of the early return.
            if (statusCode == 403 || statusCode == 401) {
                errorCategory = AuthError.INSTANCE;
            }
            else if (400 <= statusCode && statusCode < 600) {
                errorCategory = ServerError.INSTANCE;
            }
            else if (statusCode <= 0) {
                errorCategory = UnknownError.INSTANCE;
            }
            else {
                errorCategory = NetworkError.INSTANCE;
            }
            final String message = syncResult.message;
            String s;
            // A missing message falls back to "Sync failed".
            if ((s = message) == null) {
                s = "Sync failed";
            }
            final pw7 requestFailure = new pw7(errorCategory, s, null);
            final int retryCount = batchEntry.retryCount;
            final ReportSyncMeta currentMeta = batch.syncMeta;
            String batchId;
            if (currentMeta == null || (batchId = currentMeta.batchId) == null) {
                // Fall back to the batch timestamp
                batchId = String.valueOf(timestamp);
            }
            // Carries the sync type, the failure details, whether the batch will be retried, the
            // incremented retry count, and the batch id chosen with the same timestamp fallback as
            // publishSyncEvent.
            final dx7 syncFailure = new dx7(moESdkSyncType, requestFailure, willRetry, retryCount, batchId);
            final CopyOnWriteArrayList eventListeners = PushHelper.getRegistry(config).listeners;
            final AccountMeta accountMeta = AndroidUtils2.wrap(config);
            final EventPublishAction eventPublishAction = new EventPublishAction(eventListeners, accountMeta, syncFailure, 1);
            // Publish the sync failure to the listeners
            AndroidUtils2.runOnMainThread(eventPublishAction);
            nc7.D(config.getLogger(), 0, null, null, new LogAction(this, 24), 7);
            return;
        }
        // Reached only when the batch has no sync meta; nothing is updated or removed, so the
        // batch stays pending.
        DebugLogger5.warn("Batch meta should not be null at this state");
    }

    /**
     * Sends the stored batches in order while holding the lock. After each full pass it reloads
     * the pending list, and returns true once that list comes back empty. It stops at the first
     * failed batch, hands it to handleSyncFailure and returns false, leaving later batches for a
     * later run. Any throwable, including a batch with no meta, also returns false.
     */
    public final boolean sendPendingBatches(BackgroundReason reason, Context context, boolean deviceStateisChanged) {
        synchronized (this.lock) {
            try {
                nc7.D(this.config.getLogger(), 0, null, null, new BatchSyncAction(this, deviceStateisChanged, reason, 9), 7);
                CallbackAdapter cache = PushHelper.cache;
                final PushPayload repository = PushHelper.getRepository(context, this.config);
                final FxProcessor processor = new FxProcessor(this.config, 1);
                // Keep syncing until no pending batches are left
                while (true) {
                    final List pendingBatches = repository.getPendingBatches();
                    final AnalyticsStore store = (AnalyticsStore) repository.dataSource.localStore;
                    final AdRequest storeConfig = store.config;
                    long batchCount;
                    try {
                        nc7.D(storeConfig.getLogger(), 0, null, null, new StoreLogAction(store, 4), 7);
                        // A failed count falls back to 0, which makes the last-batch flag below
                        // false for every batch.
                        batchCount = store.database.countRows("BATCH_DATA");
                    }
                    catch (Throwable t) {
                        nc7.D(storeConfig.getLogger(), 1, t, null, new StoreLogAction(store, 4), 4);
                        batchCount = 0L;
                    }
                    if (pendingBatches.isEmpty()) {
                        // Log that syncing finished
                        nc7.D(this.config.getLogger(), 0, null, null, new LogAction(this, 27), 7);
                        return true;
                    }
                    final Iterator batchEntriesIter = pendingBatches.iterator();
                    int index = 0;
                    while (batchEntriesIter.hasNext()) {
                        final int nextIndex = index + 1;
                        final BatchEntry entry = processor.prepare(context, (BatchEntry) batchEntriesIter.next());
                        nc7.D(this.config.getLogger(), 0, null, null, new BatchLogAction(this, entry, 1), 7);
                        boolean datum;
                        // The flag is true only in the background, and then only for the entry at
                        // index batchCount - 1, or for every entry when the count is -1. Example:
                        // with 3 rows in the background, indices 0 and 1 get false and index 2
                        // gets true; in the foreground all entries get false.
                        if (batchCount != -1L && index != batchCount - 1L || DebugFlags.isForeground) {
                            datum = false;
                        }
                        else {
                            datum = true;
                        }
                        nc7.D(this.config.getLogger(), 0, null, null, new BatchIndexLogAction(this, datum, index, pendingBatches, batchCount), 7);
                        // Attach the data of the last failed batch, if any
                        final SharedPrefs prefs = ((AnalyticsStore) repository.dataSource.localStore).storage.prefs;
                        on6 failedBatchData = null;
                        // Read again before each batch; a null value means no failed-batch payload
                        // is attached to this send.
                        final String string = prefs.getString("last_failed_batch_data", null);
                        if (string != null) {
                            failedBatchData = JsonHelpers.asJsonObject(kx0.a().e(string));
                        }
                        this.applyBatchMeta(entry, DebugFlags.isForeground ? "foreground" : "background", reason, failedBatchData);
                        final ReportSyncMeta syncMeta = entry.batch.syncMeta;
                        // applyBatchMeta swallows its own errors, so the meta is checked here;
                        // this exception is caught below and turns into a false result.
                        if (syncMeta == null) {
                            throw new IllegalStateException("Batch meta should not be null at this state");
                        }
                        nc7.D(this.config.getLogger(), 0, null, null, new BatchMetaAction(this, syncMeta, 1), 7);
                        // The request id is built from the batch id, request time and status
                        // identifier joined into one string. The SyncFilter carries the last-batch
                        // flag and the prompt decision for this context.
                        final SyncResult syncResult = repository.syncBatch(
                                AndroidUtils2.toRequestId(syncMeta.batchId + syncMeta.requestTime + ((StatusBinding) repository.dataSource.status).getIdentifier()),
                                entry.batch,
                                new SyncFilter(datum, SdkUtils.shouldShowPermissionPrompt(context, this.config, deviceStateisChanged)));
                        nc7.D(this.config.getLogger(), 0, null, null, new SyncResultLogAction(13, this, syncResult), 7);
                        // Stop on the first failed batch
                        if (!syncResult.success) {
                            this.handleSyncFailure(syncResult, entry, context, reason);
                            return false;
                        }
                        // Delete the stored failed batch data once it has been sent
                        if (failedBatchData != null) {
                            // Cleared only when a payload rode along with this send, so stored
                            // data survives until some batch actually carries it.
                            repository.clearFailedBatchData();
                        }
                        // Remove the synced batch
                        repository.dataSource.removeBatch(entry.timestamp);
                        // Update the last event sync time
                        long currentTimeMillis = System.currentTimeMillis();
                        ((AnalyticsStore) repository.dataSource.localStore).storage.prefs.putLong(currentTimeMillis, "last_event_sync_time");
                        // Published only after the batch is removed by timestamp and the last sync
                        // time is saved, so the next pass of the outer loop will not resend it.
                        this.publishSyncEvent(entry, reason);
                        index = nextIndex;
                    }
                }
            }
            catch (Throwable t) {
                nc7.D(this.config.getLogger(), 1, t, null, new LogAction(this, 19), 4);
                return false;
            }
        }
    }
    
    public final void enqueueSync(Context context, BackgroundReason reason) {
        final AdRequest config = this.config;
        try {
            nc7.D(config.getLogger(), 0, null, null, new LogAction(this, 20), 7);
            // Schedules the send as a job named SEND_INTERACTION_DATA whose work is a
            // SendInteractionAction for this context and reason; scheduling errors are only
            // logged.
            config.getScheduler().submit(new RenderEvent("SEND_INTERACTION_DATA", true, new SendInteractionAction(this, context, reason, 0)));
        }
        catch (Throwable t) {
            nc7.D(config.getLogger(), 1, t, null, new LogAction(this, 20), 4);
        }
    }
}
