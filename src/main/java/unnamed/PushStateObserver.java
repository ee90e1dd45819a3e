/*
 * Reacts to push state, subscription and app lifecycle events for one SDK instance. Each handler
 * logs the event, picks a branch by the event's kind, and then either does the work on the calling
 * thread or hands a task to the SDK executor, depending on the event's runInBackground flag. Any
 * Throwable raised inside a handler's try block is logged at level 1 and swallowed.
 * clearCachedTokens, reached from one push status, may clear ConsentHolder.enabled and then drops
 * this instance's entries, keyed by the SDK config id, from three CacheRegistry caches and from
 * STORE.
 */
package unnamed;

import android.content.Context;

import kotlin.NoWhenBranchMatchedException;

public final class PushStateObserver implements LifecycleCallback, PushStateListener, SubscriptionListener {
    /**
     * Shared across instances and keyed by the SDK config id; clearCachedTokens removes this
     * observer's entry last.
     */
    public static final AsyncRequestBuilder STORE = new AsyncRequestBuilder(10);
    public final Context context;
    public final SdkTask sdk;

    public PushStateObserver(Context context, SdkTask sdkTask) {
        // getClass() serves as a null check, so a null argument throws NullPointerException before
        // any field is assigned.
        context.getClass();
        sdkTask.getClass();
        this.context = context;
        this.sdk = sdkTask;
    }

    /**
     * Runs on the caller's thread; any Throwable, including one from a failed cache removal, is
     * logged at level 1 and not rethrown.
     */
    public static void clearCachedTokens(PushStateObserver pushStateObserver, PushState pushState) {
        try {
            AbstractAndroidBackend.log(pushStateObserver.sdk.logger(), 0, null, null, new LogMessageProvider3(pushStateObserver, 8), 7);
            Boolean bool = pushState.settings.enabled();
            // A null enabled flag counts as false, so ConsentHolder.enabled is cleared only when
            // the settings report TRUE explicitly.
            if (bool != null ? bool.booleanValue() : false) {
                SdkHelper sdkHelper = ConsentHolder.instance;
                ClientFactory clientFactory = new ClientFactory(18);
                ErrorFormatter errorFormatter = new ErrorFormatter(11);
                LogLevel.Companion.getClass();
                BackgroundStyler.logToListeners(LogLevelCodes.fromCode(5), null, errorFormatter, clientFactory);
                // The flag is written while holding the monitor of ConsentHolder.instance.
                synchronized (sdkHelper) {
                    ConsentHolder.enabled = false;
                }
            }
            String id = pushStateObserver.sdk.config.id;
            // A null config id throws here; the catch logs it and none of the four caches is
            // touched.
            id.getClass();
            // The three removals run in order, so if one throws, the later caches and STORE keep
            // their entries.
            AsyncRequestBuilder asyncRequestBuilder = CacheRegistry.sharedInstances;
            ((KeyedCache) asyncRequestBuilder.delegate).remove(id);
            AsyncRequestBuilder asyncRequestBuilder2 = CacheRegistry.storageInstances;
            ((KeyedCache) asyncRequestBuilder2.delegate).remove(id);
            AsyncRequestBuilder asyncRequestBuilder3 = CacheRegistry.handlerInstances;
            ((KeyedCache) asyncRequestBuilder3.delegate).remove(id);
            String id4 = pushStateObserver.sdk.config.id;
            id4.getClass();
            AsyncRequestBuilder asyncRequestBuilder4 = PushStateObserver.STORE;
            asyncRequestBuilder4.getClass();
            ((KeyedCache) asyncRequestBuilder4.delegate).remove(id4);
        } catch (Throwable t) {
            AbstractAndroidBackend.log(pushStateObserver.sdk.logger(), 1, t, null, new LogMessageProvider3(pushStateObserver, 8), 4);
        }
    }

    @Override
    public final void onPushState(PushState pushState) {
        SdkTask sdkTask = this.sdk;
        try {
            AbstractAndroidBackend.log(sdkTask.logger(), 0, null, null, new StateChangeLogger(this, pushState, 2), 7);
            boolean runInBackground = pushState.runInBackground;
            // Branches on the status ordinal, not its name: 5 clears cached tokens, 6 calls
            // PushUtils.initialize, 8 logs the state, and every other status is ignored;
            // reordering that enum would reroute these branches.
            int ordinal = pushState.status.ordinal();
            Context context = this.context;
            switch (ordinal) {
                case 5: {
                    // The execution mode is fixed; the job branches are never taken
                    ExecutionMode executionMode = ExecutionMode.SUBMIT_RUNNABLE;
                    MixedRoleHandler mixedRoleHandler = new MixedRoleHandler(25);
                    // When runInBackground is false the work runs right here on the calling
                    // thread; when it is true the work goes to the executor.
                    if (!runInBackground) {
                        clearCachedTokens(this, pushState);
                        return;
                    }
                    switch (executionMode) {
                        case SUBMIT_JOB:
                            BasePushHandler.dispatch(mixedRoleHandler);
                            throw null;
                        case SUBMIT_RUNNABLE:
                            // The Future returned by submit is dropped, so the handler returns
                            // without waiting for the task.
                            sdkTask.getExecutor().submit(new StateChangeTask(17, this, pushState));
                            return;
                        case EXECUTE_JOB:
                            BasePushHandler.dispatch(mixedRoleHandler);
                            throw null;
                        case EXECUTE_RUNNABLE:
                            sdkTask.getExecutor().execute(new StateChangeRunnable(16, this, pushState));
                            return;
                        default:
                            // Thrown only for an ExecutionMode value outside the four listed
                            // cases; the outer catch logs it.
                            throw new NoWhenBranchMatchedException();
                    }
                }
                case 8:
                    // Status 8 is logged synchronously, whatever runInBackground says.
                    PushLogger.logState(context, sdkTask, pushState, "PushBase_10.0.0_PushBaseStateObserver", new BackgroundStyler(13));
                    return;
                case 6: {
                    ExecutionMode executionMode = ExecutionMode.SUBMIT_RUNNABLE;
                    MixedRoleHandler mixedRoleHandler = new MixedRoleHandler(25);
                    // Same split as status 5: PushUtils.initialize runs inline, or
                    // DispatchRunnable7 with code 0 goes to the executor (code 1 if executed
                    // instead).
                    if (!runInBackground) {
                        PushUtils.initialize(context, sdkTask);
                        return;
                    }
                    switch (executionMode) {
                        case SUBMIT_JOB:
                            BasePushHandler.dispatch(mixedRoleHandler);
                            throw null;
                        case SUBMIT_RUNNABLE:
                            sdkTask.getExecutor().submit(new DispatchRunnable7(this, 0));
                            return;
                        case EXECUTE_JOB:
                            BasePushHandler.dispatch(mixedRoleHandler);
                            throw null;
                        case EXECUTE_RUNNABLE:
                            sdkTask.getExecutor().execute(new DispatchRunnable7(this, 1));
                            return;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                }
                default:
                    return;
            }
        } catch (Throwable t) {
            // Failures from any branch end here and are logged at level 1 with provider code 7,
            // the same code onSubscriptionChanged uses.
            AbstractAndroidBackend.log(sdkTask.logger(), 1, t, null, new LogMessageProvider3(this, 7), 4);
        }
    }

    @Override
    public final void onSubscriptionChanged(SessionChangeEvent sessionChangeEvent) {
        SdkTask sdkTask = this.sdk;
        try {
            AbstractAndroidBackend.log(sdkTask.logger(), 0, null, null, new EventRunnable(this, sessionChangeEvent, 5), 7);
            boolean runInBackground = sessionChangeEvent.runInBackground;
            // Dispatch again goes by ordinal: types 2 and 3 share one branch, 6 has another, and
            // all others return without doing any work.
            int ordinal = sessionChangeEvent.eventType.ordinal();
            Context context = this.context;
            switch (ordinal) {
                case 3:
                // Ordinal 3 falls through into the ordinal 2 block; both run the same code, with
                // DispatchRunnable7 codes 2 and 3.
                case 2: {
                    ExecutionMode executionMode = ExecutionMode.SUBMIT_RUNNABLE;
                    MixedRoleHandler mixedRoleHandler = new MixedRoleHandler(25);
                    if (!runInBackground) {
                        // The synchronous path matches the other initializing branches:
                        // PushUtils.initialize with this context and SDK.
                        PushUtils.initialize(context, sdkTask);
                        return;
                    }
                    switch (executionMode) {
                        case SUBMIT_JOB:
                            BasePushHandler.dispatch(mixedRoleHandler);
                            throw null;
                        case SUBMIT_RUNNABLE:
                            sdkTask.getExecutor().submit(new DispatchRunnable7(this, 2));
                            return;
                        case EXECUTE_JOB:
                            BasePushHandler.dispatch(mixedRoleHandler);
                            throw null;
                        case EXECUTE_RUNNABLE:
                            sdkTask.getExecutor().execute(new DispatchRunnable7(this, 3));
                            return;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                }
                // Same inline work as the 2/3 branch, but the background task carries
                // DispatchRunnable7 code 4 (5 for execute).
                case 6: {
                    ExecutionMode executionMode = ExecutionMode.SUBMIT_RUNNABLE;
                    MixedRoleHandler mixedRoleHandler = new MixedRoleHandler(25);
                    if (!runInBackground) {
                        PushUtils.initialize(context, sdkTask);
                        return;
                    }
                    switch (executionMode) {
                        case SUBMIT_JOB:
                            BasePushHandler.dispatch(mixedRoleHandler);
                            throw null;
                        case SUBMIT_RUNNABLE:
                            sdkTask.getExecutor().submit(new DispatchRunnable7(this, 4));
                            return;
                        case EXECUTE_JOB:
                            BasePushHandler.dispatch(mixedRoleHandler);
                            throw null;
                        case EXECUTE_RUNNABLE:
                            sdkTask.getExecutor().execute(new DispatchRunnable7(this, 5));
                            return;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                }
                default:
                    return;
            }
        } catch (Throwable t) {
            AbstractAndroidBackend.log(sdkTask.logger(), 1, t, null, new LogMessageProvider3(this, 7), 4);
        }
    }

    @Override
    public final void onLifecycleEvent(AppLifecycleEvent2 appLifecycleEvent2) {
        SdkTask sdkTask = this.sdk;
        // This null check sits outside the try, so a null event throws NullPointerException to the
        // caller instead of being logged.
        appLifecycleEvent2.getClass();
        try {
            AbstractAndroidBackend.log(sdkTask.logger(), 0, null, null, new LifecycleEventTask(this, appLifecycleEvent2, 11), 7);
            // Only APP_FOREGROUND does anything; every other event type falls to the break and
            // returns after the entry log.
            switch (appLifecycleEvent2.eventType) {
                case APP_FOREGROUND: {
                    ExecutionMode executionMode = ExecutionMode.SUBMIT_RUNNABLE;
                    if (!appLifecycleEvent2.runInBackground) {
                        // The inline path builds a fresh InstanceInitializer for this SDK and runs
                        // initialize with false; the background path submits DispatchRunnable7
                        // code 6 instead.
                        new InstanceInitializer(sdkTask, 2).initialize(this.context, false);
                        return;
                    }
                    switch (executionMode) {
                        case SUBMIT_JOB:
                            throw new ClassCastException();
                        case SUBMIT_RUNNABLE:
                            sdkTask.getExecutor().submit(new DispatchRunnable7(this, 6));
                            return;
                        case EXECUTE_JOB:
                            throw new ClassCastException();
                        case EXECUTE_RUNNABLE:
                            sdkTask.getExecutor().execute(new DispatchRunnable7(this, 7));
                            return;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                }
                default:
                    break;
            }
        } catch (Throwable t) {
            // Logged with provider code 6, distinct from the code 7 the other two handlers use.
            AbstractAndroidBackend.log(sdkTask.logger(), 1, t, null, new LogMessageProvider3(this, 6), 4);
        }
    }
}
