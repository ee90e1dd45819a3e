/*
 * Packs several unrelated background tasks into one Runnable that holds an integer case id and
 * three captured objects. run() switches on the id and casts the objects to the types that case
 * needs. The cases send event envelopes, process a trigger outcome, record a universal-link click,
 * cancel a surface update, or start queued work. Others forward to SDK helpers or cache a trace
 * context. Creators must pass the objects in the order the chosen case reads them.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.appsflyer.internal.AFa1ySDK;
import com.appsflyer.internal.AFd1wSDK;
import com.appsflyer.internal.AFi1aSDK;
import com.appsflyer.internal.AFj1sSDK;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskRunnable4 implements Runnable {
    /**
     * Selects the case in run(); any value other than 0 to 8 runs the default branch.
     */
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;

    /**
     * The arguments fill f$0, f$1 and f$2 in order; a type that does not match the chosen case's
     * casts fails with ClassCastException when run() executes.
     */
    public TaskRunnable4(Object obj, Object obj2, Object obj3, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = obj3;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                Presenter presenter = (Presenter) this.f$0;
                EventRecord eventRecord = (EventRecord) this.f$1;
                ConfigModel configModel = (ConfigModel) this.f$2;
                EventEnvelopeBuilder builder = EventEnvelope.newBuilder();
                // copyOnWrite is called before writing through builder.instance, and case 1
                // follows the same order.
                builder.copyOnWrite();
                EventEnvelope.setRecord((EventEnvelope) builder.instance, eventRecord);
                presenter.send(builder, configModel);
                return;
            // Same as case 0, but it places a summary instead of a record in the envelope.
            case 1:
                Presenter presenter2 = (Presenter) this.f$0;
                EventSummary eventSummary = (EventSummary) this.f$1;
                ConfigModel configModel2 = (ConfigModel) this.f$2;
                EventEnvelopeBuilder builder2 = EventEnvelope.newBuilder();
                builder2.copyOnWrite();
                EventEnvelope.setSummary((EventEnvelope) builder2.instance, eventSummary);
                presenter2.send(builder2, configModel2);
                return;
            case 2:
                EvaluationOutcome evaluationOutcome = (EvaluationOutcome) this.f$0;
                TriggerConditionJob conditionJob = (TriggerConditionJob) this.f$1;
                AdRequest adRequest = conditionJob.adRequest;
                Set set = (Set) this.f$2;
                try {
                    // Only SECONDARY_PATH_TIME_EXPIRED logs a skip with a reason, built from the
                    // set in f$2, and removes the campaign; every other outcome is only logged.
                    switch (evaluationOutcome) {
                        case SECONDARY_PATH_TIME_EXPIRED:
                            Analytics2.getInstance(adRequest).logSkipped(conditionJob.buildCampaignContext(set), NudgeSkipReason.TRIGGERED_CONDITION_SECONDARY_PATH_EXPIRED);
                            Analytics2.getInstance(adRequest).removeCampaign(conditionJob.campaignId);
                            break;
                        default:
                            AbstractAndroidBackend.logDetailed(adRequest.getLogger(), 0, null, null, new LogMessage(conditionJob, 12), 7);
                            break;
                    }
                    return;
                } catch (Throwable th) {
                    AbstractAndroidBackend.logDetailed(adRequest.getLogger(), 1, th, null, new LogMessage(conditionJob, 13), 4);
                    return;
                }
            case 3:
                UniversalLinkTracker universalLinkTracker = (UniversalLinkTracker) this.f$0;
                Context context = (Context) this.f$1;
                DeepLinkEvent deepLinkEvent = (DeepLinkEvent) this.f$2;
                AdRequest adRequest2 = universalLinkTracker.adRequest;
                try {
                    AbstractAndroidBackend.logSimple(adRequest2.getLogger(), 0, null, new LogMessage(universalLinkTracker, 22), 7);
                    ClickStore clickStore = RepositoryFactory.getRepository(context, adRequest2).clickStore;
                    Context context2 = clickStore.context;
                    String str = clickStore.config.instanceMeta.instanceId;
                    AdRequest instanceRequest = DialogRegistry.getInstance(str);
                    // A missing instance counts the same as a blocked SDK: getInstance returning
                    // null makes the condition true, and the click is only logged.
                    if (instanceRequest == null ? true : ((FragmentBinding) PushHelper.getComponents(context2, instanceRequest).repository.storage).getSdkStatus().isBlocked) {
                        AbstractAndroidBackend.logSimple(adRequest2.getLogger(), 0, null, new LogMessage(universalLinkTracker, 23), 7);
                    } else {
                        // A payload that resolves to no link ends the task after a log line.
                        String link = universalLinkTracker.resolveLink(deepLinkEvent.payload);
                        if (link == null) {
                            AbstractAndroidBackend.logSimple(adRequest2.getLogger(), 0, null, new LogMessage(universalLinkTracker, 24), 7);
                        } else {
                            AbstractAndroidBackend.logSimple(adRequest2.getLogger(), 0, null, new LogMessageSupplier15(link, 17, universalLinkTracker), 7);
                            UlinkDataRepository repository = RepositoryFactory.getRepository(context, adRequest2);
                            // The new record gets -1 as its id, the current time and a freshly
                            // generated unique identifier.
                            ClickRecord clickRecord = new ClickRecord(-1, link, System.currentTimeMillis(), null, new ClickIdentifier(AndroidUtils2.generateUniqueId()));
                            AdRequest adRequest3 = repository.adRequest;
                            AbstractAndroidBackend.logSimple(adRequest3.getLogger(), 0, null, new UniversalLinkClickMessage(repository, clickRecord, 0), 7);
                            // This exception is caught below, so a disabled account skips the
                            // insert and is only logged.
                            if (!AccountStateChecker.getSdkStatus(adRequest3).isEnabled) {
                                throw new ConfigException("Account/SDK disabled.");
                            }
                            ClickRow clickRow = ClickRowMapper.map(clickRecord);
                            repository.clickStore.insert(clickRow);
                            // Sync runs only after the row has been inserted.
                            universalLinkTracker.syncClicks(context);
                        }
                    }
                    return;
                } catch (Throwable th2) {
                    Logger logger = adRequest2.getLogger();
                    AbstractAndroidBackend.logSimple(logger, 1, th2, new LogMessage(universalLinkTracker, 25), 4);
                    return;
                }
            case 4:
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.f$0;
                CaptureConfigBuilderBase builderBase = (CaptureConfigBuilder) this.f$1;
                ObserverHandle observerHandle = (ObserverHandle) this.f$2;
                // The flag is set before the observer is removed from the capture builder and
                // session callback lists.
                StateChecks.check("Surface update cancellation should only occur on main thread.", MainThreadChecker.isMainThread());
                atomicBoolean.set(true);
                ((ArrayList) builderBase.captureBuilder.callbacks).remove(observerHandle);
                builderBase.sessionCallbacks.remove(observerHandle);
                return;
            case 5:
                Adapter adapter = (Adapter) this.f$0;
                Item item = (Item) this.f$1;
                TaggedHolder2 taggedHolder2 = (TaggedHolder2) this.f$2;
                WorkProcessor workProcessor = (WorkProcessor) adapter.processor;
                WorkIdentity workIdentity = item.id;
                String str2 = workIdentity.workSpecId;
                ArrayList arrayList = new ArrayList();
                // Loads the work request inside a transaction; the list it fills is later passed
                // to WorkerBuilder. A null result is warned about and reported as executed.
                WorkRequest workRequest = (WorkRequest) workProcessor.database.runInTransaction(new ProfileChunkTask(workProcessor, arrayList, str2, 1));
                if (workRequest == null) {
                    LoggerFactory.get().warning(WorkProcessor.TAG, "Didn't find WorkSpec for id " + workIdentity);
                    workProcessor.notifyExecuted(workIdentity);
                    return;
                }
                // The lock covers both the enqueued check and the map updates, so two runs for the
                // same id cannot both start a worker.
                synchronized (workProcessor.lock) {
                    if (workProcessor.isEnqueued(str2)) {
                        Set set2 = (Set) workProcessor.tokensById.get(str2);
                        // Generations are compared with an existing token: a match joins that run,
                        // and a mismatch is reported as executed, so an item of generation 3
                        // arriving while generation 2 runs is not started.
                        if (((Item) set2.iterator().next()).id.generation == workIdentity.generation) {
                            set2.add(item);
                            LoggerFactory.get().debug(WorkProcessor.TAG, "Work " + workIdentity + " is already enqueued for processing");
                        } else {
                            workProcessor.notifyExecuted(workIdentity);
                        }
                        return;
                    }
                    // A stored request whose generation differs from the item's is not started.
                    if (workRequest.generation != workIdentity.generation) {
                        workProcessor.notifyExecuted(workIdentity);
                        return;
                    }
                    WorkerBuilder workerBuilder = new WorkerBuilder(workProcessor.context, workProcessor.configuration, workProcessor.taskExecutor, workProcessor, workProcessor.database, workRequest, arrayList);
                    if (taggedHolder2 != null) {
                        workerBuilder.runtimeExtras = taggedHolder2;
                    }
                    WorkRecord workRecord = new WorkRecord(workerBuilder);
                    CoroutineDispatcher2 dispatcher = (CoroutineDispatcher2) workRecord.taskExecutor.dispatcher;
                    JobHandle jobHandle = JobFactory.create();
                    // The worker runs on the executor's dispatcher plus a new job, and its
                    // completion listener runs on the main-thread executor.
                    WeakRefFuture weakRefFuture = FutureLauncher.launch(((kotlin.coroutines.CoroutineContext) dispatcher).plus((kotlin.coroutines.CoroutineContext) jobHandle), new WorkerLaunchBlock(workRecord, null, 1));
                    ActionRunnable8 actionRunnable = new ActionRunnable8(workProcessor, weakRefFuture, workRecord, 20);
                    AppExecutor appExecutor = (AppExecutor) workProcessor.taskExecutor.mainThreadExecutor;
                    weakRefFuture.future.addListener(actionRunnable, appExecutor);
                    // Recording the worker and its token set marks the id as enqueued for later
                    // runs.
                    workProcessor.runningWorkers.put(str2, workRecord);
                    HashSet hashSet = new HashSet();
                    hashSet.add(item);
                    workProcessor.tokensById.put(str2, hashSet);
                }
                LoggerFactory.get().debug(WorkProcessor.TAG, WorkProcessor.class.getSimpleName() + ": processing " + workIdentity);
                return;
            case 6:
                // Cases 6 to 8 pass their three objects straight to static SDK methods.
                AFa1ySDK.h((AFa1ySDK) this.f$0, (Context) this.f$1, (Intent) this.f$2);
                return;
            case 7:
                AFd1wSDK.d((AFd1wSDK) this.f$0, (Throwable) this.f$1, (String) this.f$2);
                return;
            case 8:
                AFj1sSDK.d((AFj1sSDK) this.f$0, (AFi1aSDK) this.f$1, (Runnable) this.f$2);
                return;
            default:
                io.sentry.k5 options = ((io.sentry.cache.g) this.f$0).a_3;
                io.sentry.v5 traceContext = (io.sentry.v5) this.f$1;
                io.sentry.l3 scopeState = (io.sentry.l3) this.f$2;
                // With no trace context supplied, one is built from the scope state with "default"
                // and its i field set to "auto" before being written to trace.json in the scope
                // cache.
                if (traceContext == null) {
                    io.sentry.k traceSource = scopeState.q;
                    traceContext = new io.sentry.v5((io.sentry.protocol.u) traceSource.b, (io.sentry.x5) traceSource.c, "default", null);
                    traceContext.i = "auto";
                }
                io.sentry.cache.a.d(options, traceContext, ".scope-cache", "trace.json");
                return;
        }
    }
}
