/*
 * Routes state, session and app lifecycle events to the in-app repositories, choosing what to
 * reset, sync or fetch from the ordinal of each event's type. Each handled case follows the same
 * shape. When the event's enabled field is false, the work runs inline on the calling thread.
 * Otherwise a task carrying this listener and a numeric tag goes to the SDK task runner, in a
 * dispatch mode fixed inside that branch. onStateChanged and onEvent catch any failure and log it
 * once, while onSessionChanged lets exceptions reach the caller; handleEnable and handleDisable
 * serve the state enable and disable cases and log and swallow their inline failures.
 */
package unnamed;

import android.content.Context;

import kotlin.NoWhenBranchMatchedException;

public final class InAppEventListener implements LifecycleCallback, SessionChangeListener, StateChangeListener, EventListener {

    /**
     * Shared by every instance; handleDisable removes an app's entry from its delegate, keyed by
     * app id, when the module is turned off inline.
     */
    public static final CallbackAdapter CALLBACK_CACHE = new CallbackAdapter(10);

    /**
     * Application context handed to the repository, storage and observer calls made by these
     * handlers.
     */
    public final Context context;

    /**
     * SDK instance whose logger every handler writes to, whose task runner receives the dispatched
     * work, and which selects the repositories through InAppRepositoryProvider.
     */
    public final AdRequest sdk;

    public InAppEventListener(Context context, AdRequest sdk) {
        this.context = context;
        this.sdk = sdk;
    }

    /**
     * Logs the event, then dispatches on its type's ordinal: 4 goes to handleEnable, 5 to
     * handleDisable, 6 resets in-app state for an environment switch, 8 notifies the state
     * observer, and any other ordinal is ignored. Because routing uses ordinals, reordering the
     * event type enum changes which branch runs.
     */
    @Override
    public final void onStateChanged(StateEvent stateEvent) {
        AdRequest adrequest = sdk;
        Throwable error;
        failed: {
            int i;
            try {
                // The log message comes from a StateChangeLogger built over this listener and the
                // event; a throwable from here, from reading the type, or from either handler
                // below is caught and logged at the end.
                AbstractAndroidBackend.log(adrequest.getLogger(), 0, null, null, new StateChangeLogger(this, stateEvent, 1), 7);
                i = stateEvent.type.ordinal();
                switch (i) {
                    // Both handlers run inside this try, so any exception they do not catch
                    // themselves ends in the single error log below.
                    case 4:
                        handleEnable(stateEvent);
                        return;
                    case 5:
                        handleDisable(stateEvent);
                        return;
                    default:
                        break;
                }
            }
            catch (Throwable e) {
                // Storing the throwable and leaving the labeled block skips the second switch and
                // goes straight to the error log.
                error = e;
                break failed;
            }
            // Ordinals 6 and 8 are handled outside the first try, each inside its own try, so
            // their failures also reach the same error log.
            Context context = this.context;
            switch (i) {
                case 6:
                    try {
                        TaskDispatchMode mode = TaskDispatchMode.SUBMIT_RUNNABLE;
                        DeferredJob job = new DeferredJob(25);
                        // When enabled is false, the repository is reset on this thread with
                        // ENVIRONMENT_SWITCH as the reason, and the task runner is not used.
                        if (!stateEvent.enabled) {
                            CallbackAdapter adapter = InAppRepositoryProvider.adapter;
                            InAppRepositoryProvider.getRepository(adrequest).resetState(context, adrequest, ChangeReason.ENVIRONMENT_SWITCH);
                            return;
                        }
                        // With the mode set to SUBMIT_RUNNABLE, the switch posts ListenerTask tag
                        // 13 through submitRunnable; the EXECUTE_RUNNABLE arm pairs with tag 14.
                        switch (mode) {
                            case SUBMIT_JOB:
                                DispatchErrors.unsupported(job);
                                throw null;
                            case SUBMIT_RUNNABLE:
                                adrequest.getTaskRunner().submitRunnable(new ListenerTask(this, 13));
                                return;
                            case EXECUTE_JOB:
                                DispatchErrors.unsupported(job);
                                throw null;
                            case EXECUTE_RUNNABLE:
                                adrequest.getTaskRunner().executeRunnable(new ListenerTask(this, 14));
                                return;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                    }
                    catch (Throwable e) {
                        // The break exits the switch, which ends the labeled block and falls
                        // through to the error log.
                        error = e;
                        break;
                    }
                case 8:
                    try {
                        // Passes the context, SDK instance, event, a fixed observer tag string and
                        // a new parser to the observer dispatcher; this type has no inline-or-task
                        // split.
                        StateObserverDispatcher.dispatch(context, adrequest, stateEvent, "InApp_11.0.0_InAppStateObserver", new InAppMessageParser(13));
                        return;
                    }
                    catch (Throwable e) {
                        error = e;
                        break;
                    }
                default:
                    return;
            }
        }
        // Reached only through a caught throwable, since every successful path returns earlier;
        // the error is logged with a ModuleSwitchedSupplier tag 20 message.
        AbstractAndroidBackend.log(
                adrequest.getLogger(),
                1,
                error,
                null,
                new ModuleSwitchedSupplier(this, 20),
                4);
    }

    /**
     * Handles session and user changes by type ordinal. It has no catch, so a repository or
     * task-runner failure reaches the caller. Ordinal 4 and ordinals above 10 fall to the default
     * and do nothing, and reordering the enum changes the routing.
     */
    @Override
    public final void onSessionChanged(SessionChangeEvent sessionEvent) {
        AdRequest adrequest = sdk;
        AbstractAndroidBackend.log(adrequest.getLogger(), 0, null, null, new SessionLogMessage(this, sessionEvent, 4), 7);
        // Read once before the switch; each handled case uses it to choose inline work (false) or
        // a task-runner dispatch (true).
        boolean flag = sessionEvent.enabled;
        int i = sessionEvent.type.ordinal();
        Context context = this.context;
        switch (i) {
            // For ordinal 0, the inline path has the repository sync its state with the context;
            // otherwise ListenerTask tag 2 is submitted as a runnable.
            case 0: {
                TaskDispatchMode mode = TaskDispatchMode.SUBMIT_RUNNABLE;
                DeferredJob job = new DeferredJob(25);
                if (!flag) {
                    CallbackAdapter adapter = InAppRepositoryProvider.adapter;
                    InAppRepositoryProvider.getRepository(adrequest).syncState(context);
                    return;
                }
                switch (mode) {
                    case SUBMIT_JOB:
                        DispatchErrors.unsupported(job);
                        throw null;
                    case SUBMIT_RUNNABLE:
                        adrequest.getTaskRunner().submitRunnable(new ListenerTask(this, 2));
                        return;
                    case EXECUTE_JOB:
                        DispatchErrors.unsupported(job);
                        throw null;
                    case EXECUTE_RUNNABLE:
                        adrequest.getTaskRunner().executeRunnable(new ListenerTask(this, 3));
                        return;
                    default:
                        BranchErrors.throwNoWhenBranch();
                        return;
                }
            }
            // Ordinal 1 works on the meta-sync repository directly and logs through metaSync.sdk
            // rather than through this listener's field.
            case 1: {
                CallbackAdapter adapter = InAppRepositoryProvider.adapter;
                InAppMetaSync metaSync = InAppRepositoryProvider.getRepository(adrequest);
                AdRequest metaSdk = metaSync.sdk;
                AbstractAndroidBackend.log(metaSdk.getLogger(), 0, null, null, new SessionLogMessage(metaSync, sessionEvent, 3), 7);
                // isForced is optional in the event data: absent counts as false, and a
                // non-Boolean value throws ClassCastException. With true, the sync is skipped
                // after one log line. Example: values {isForced=true} logs ClearTask tag 11 and
                // returns, while {} continues to the sync.
                Object objIsForced = sessionEvent.data.values.get("isForced");
                boolean isForced;
                if (objIsForced == null) {
                    isForced = false;
                } else {
                    if (!(objIsForced instanceof Boolean)) {
                        throw new ClassCastException("isForced is not of type Boolean");
                    }
                    isForced = (Boolean) objIsForced;
                }
                if (isForced) {
                    AbstractAndroidBackend.log(metaSdk.getLogger(), 0, null, null, new ClearTask(metaSync, 11), 7);
                    return;
                }
                // In EXECUTE_JOB mode, the inline path calls sync with IMMEDIATE and a null third
                // argument. The dispatched path wraps ImmediateTaskRunnable tag 1 in a RenderEvent
                // named SYNC_IN_APP_META_TASK, with second argument false, and runs it through
                // executeJob.
                TaskDispatchMode mode = TaskDispatchMode.EXECUTE_JOB;
                if (!flag) {
                    metaSync.sync(context, EvaluationTrigger.IMMEDIATE, null);
                    return;
                }
                switch (mode) {
                    case SUBMIT_JOB: {
                        RenderEvent task = new RenderEvent("SYNC_IN_APP_META_TASK", false, new ImmediateTaskRunnable(metaSync, context, 0));
                        metaSdk.getTaskRunner().submitJob(task);
                        return;
                    }
                    case SUBMIT_RUNNABLE:
                        metaSdk.getTaskRunner().submitRunnable(new MetaSyncRunnable(metaSync, context, 0));
                        return;
                    case EXECUTE_JOB: {
                        RenderEvent task = new RenderEvent("SYNC_IN_APP_META_TASK", false, new ImmediateTaskRunnable(metaSync, context, 1));
                        metaSdk.getTaskRunner().executeJob(task);
                        return;
                    }
                    case EXECUTE_RUNNABLE:
                        metaSdk.getTaskRunner().executeRunnable(new MetaSyncRunnable(metaSync, context, 1));
                        return;
                    default:
                        BranchErrors.throwNoWhenBranch();
                        return;
                }
            }
            // Ordinals 8, 9 and 10 share one path. Inline, the repository receives the whole
            // session event; dispatched, SessionJobAction tag 1 runs as a SYNC_IN_APP_META_TASK
            // job through executeJob.
            case 8:
            case 10:
            case 9: {
                TaskDispatchMode mode = TaskDispatchMode.EXECUTE_JOB;
                if (!flag) {
                    CallbackAdapter adapter = InAppRepositoryProvider.adapter;
                    InAppRepositoryProvider.getRepository(adrequest).onSessionEvent(context, sessionEvent);
                    return;
                }
                switch (mode) {
                    case SUBMIT_JOB: {
                        RenderEvent task = new RenderEvent("SYNC_IN_APP_META_TASK", false, new SessionJobAction(this, sessionEvent, 0));
                        adrequest.getTaskRunner().submitJob(task);
                        return;
                    }
                    case SUBMIT_RUNNABLE:
                        adrequest.getTaskRunner().submitRunnable(new SessionRunnable(this, sessionEvent, 0));
                        return;
                    case EXECUTE_JOB: {
                        RenderEvent task = new RenderEvent("SYNC_IN_APP_META_TASK", false, new SessionJobAction(this, sessionEvent, 1));
                        adrequest.getTaskRunner().executeJob(task);
                        return;
                    }
                    case EXECUTE_RUNNABLE:
                        adrequest.getTaskRunner().executeRunnable(new SessionRunnable(this, sessionEvent, 1));
                        return;
                    default:
                        BranchErrors.throwNoWhenBranch();
                        return;
                }
            }
            // Ordinal 7 is the only case in this method that uses SUBMIT_JOB mode. Inline, it
            // tracks the user session through a new BackgroundStyler; dispatched, it submits
            // SessionJobAction tag 2 under the HANDLE_SESSION_CHANGE_TASK name.
            case 7: {
                TaskDispatchMode mode = TaskDispatchMode.SUBMIT_JOB;
                if (!flag) {
                    new BackgroundStyler(25).trackUserSession(context, adrequest, sessionEvent);
                    return;
                }
                switch (mode) {
                    case SUBMIT_JOB: {
                        RenderEvent task = new RenderEvent("HANDLE_SESSION_CHANGE_TASK", false, new SessionJobAction(this, sessionEvent, 2));
                        adrequest.getTaskRunner().submitJob(task);
                        return;
                    }
                    case SUBMIT_RUNNABLE:
                        adrequest.getTaskRunner().submitRunnable(new SessionRunnable(this, sessionEvent, 2));
                        return;
                    case EXECUTE_JOB: {
                        RenderEvent task = new RenderEvent("HANDLE_SESSION_CHANGE_TASK", false, new SessionJobAction(this, sessionEvent, 3));
                        adrequest.getTaskRunner().executeJob(task);
                        return;
                    }
                    case EXECUTE_RUNNABLE:
                        adrequest.getTaskRunner().executeRunnable(new SessionRunnable(this, sessionEvent, 3));
                        return;
                    default:
                        BranchErrors.throwNoWhenBranch();
                        return;
                }
            }
            // Ordinal 2 inline begins a repository reset with DELETE_USER as the reason;
            // dispatched, it submits ListenerTask tag 4.
            case 2: {
                TaskDispatchMode mode = TaskDispatchMode.SUBMIT_RUNNABLE;
                DeferredJob job = new DeferredJob(25);
                if (!flag) {
                    CallbackAdapter adapter = InAppRepositoryProvider.adapter;
                    InAppRepositoryProvider.getRepository(adrequest).beginReset(context, adrequest, ChangeReason.DELETE_USER);
                    return;
                }
                switch (mode) {
                    case SUBMIT_JOB:
                        DispatchErrors.unsupported(job);
                        throw null;
                    case SUBMIT_RUNNABLE:
                        adrequest.getTaskRunner().submitRunnable(new ListenerTask(this, 4));
                        return;
                    case EXECUTE_JOB:
                        DispatchErrors.unsupported(job);
                        throw null;
                    case EXECUTE_RUNNABLE:
                        adrequest.getTaskRunner().executeRunnable(new ListenerTask(this, 5));
                        return;
                    default:
                        BranchErrors.throwNoWhenBranch();
                        return;
                }
            }
            // Ordinal 3 uses the same DELETE_USER reason but calls resetState instead of
            // beginReset; its task form is ListenerTask tag 6.
            case 3: {
                TaskDispatchMode mode = TaskDispatchMode.SUBMIT_RUNNABLE;
                DeferredJob job = new DeferredJob(25);
                if (!flag) {
                    CallbackAdapter adapter = InAppRepositoryProvider.adapter;
                    InAppRepositoryProvider.getRepository(adrequest).resetState(context, adrequest, ChangeReason.DELETE_USER);
                    return;
                }
                switch (mode) {
                    case SUBMIT_JOB:
                        DispatchErrors.unsupported(job);
                        throw null;
                    case SUBMIT_RUNNABLE:
                        adrequest.getTaskRunner().submitRunnable(new ListenerTask(this, 6));
                        return;
                    case EXECUTE_JOB:
                        DispatchErrors.unsupported(job);
                        throw null;
                    case EXECUTE_RUNNABLE:
                        adrequest.getTaskRunner().executeRunnable(new ListenerTask(this, 7));
                        return;
                    default:
                        BranchErrors.throwNoWhenBranch();
                        return;
                }
            }
            // Ordinal 5 inline reloads the main repository before clearing the meta repository;
            // its task form is ListenerTask tag 8.
            case 5: {
                TaskDispatchMode mode = TaskDispatchMode.SUBMIT_RUNNABLE;
                DeferredJob job = new DeferredJob(25);
                if (!flag) {
                    CallbackAdapter adapter = InAppRepositoryProvider.adapter;
                    InAppRepositoryProvider.getRepository(adrequest).reload(context, adrequest);
                    InAppRepositoryProvider.getMetaRepository(adrequest).clear(context);
                    return;
                }
                switch (mode) {
                    case SUBMIT_JOB:
                        DispatchErrors.unsupported(job);
                        throw null;
                    case SUBMIT_RUNNABLE:
                        adrequest.getTaskRunner().submitRunnable(new ListenerTask(this, 8));
                        return;
                    case EXECUTE_JOB:
                        DispatchErrors.unsupported(job);
                        throw null;
                    case EXECUTE_RUNNABLE:
                        adrequest.getTaskRunner().executeRunnable(new ListenerTask(this, 9));
                        return;
                    default:
                        BranchErrors.throwNoWhenBranch();
                        return;
                }
            }
            // Ordinal 6 inline resets state with UNREGISTER_USER as the reason; dispatched, it
            // submits ListenerTask tag 10.
            case 6: {
                TaskDispatchMode mode = TaskDispatchMode.SUBMIT_RUNNABLE;
                DeferredJob job = new DeferredJob(25);
                if (!flag) {
                    CallbackAdapter adapter = InAppRepositoryProvider.adapter;
                    InAppRepositoryProvider.getRepository(adrequest).resetState(context, adrequest, ChangeReason.UNREGISTER_USER);
                    return;
                }
                switch (mode) {
                    case SUBMIT_JOB:
                        DispatchErrors.unsupported(job);
                        throw null;
                    case SUBMIT_RUNNABLE:
                        adrequest.getTaskRunner().submitRunnable(new ListenerTask(this, 10));
                        return;
                    case EXECUTE_JOB:
                        DispatchErrors.unsupported(job);
                        throw null;
                    case EXECUTE_RUNNABLE:
                        adrequest.getTaskRunner().executeRunnable(new ListenerTask(this, 11));
                        return;
                    default:
                        BranchErrors.throwNoWhenBranch();
                        return;
                }
            }
            default:
                return;
        }
    }

    /**
     * Handles app lifecycle events: ordinal 0 refreshes storage and then fetches meta, ordinal 1
     * lets the repository react to the lifecycle change, and other ordinals are ignored. Failures
     * in logging, in reading the event or in either case are caught and logged with a
     * ModuleSwitchedSupplier tag 21 message.
     */
    @Override
    public final void onEvent(AppLifecycleEvent2 appevent2) {
        AdRequest adrequest = sdk;
        Throwable error;
        failed: {
            boolean flag;
            int i;
            try {
                AbstractAndroidBackend.log(adrequest.getLogger(), 0, null, null, new ActionRunnable9(this, appevent2, 10), 7);
                flag = appevent2.enabled;
                i = appevent2.type.ordinal();
            }
            catch (Throwable e) {
                error = e;
                break failed;
            }
            Context context = this.context;
            switch (i) {
                case 0:
                    try {
                        TaskDispatchMode mode = TaskDispatchMode.SUBMIT_RUNNABLE;
                        DeferredJob job = new DeferredJob(25);
                        // Neither the inline refresh nor the ListenerTask tag 12 submission
                        // returns, so both paths continue to the meta fetch below.
                        if (!flag) {
                            CallbackAdapter adapter = InAppRepositoryProvider.adapter;
                            InAppRepositoryProvider.getStorageRepository(context, adrequest).refresh();
                        } else {
                            switch (mode) {
                                case SUBMIT_JOB:
                                    DispatchErrors.unsupported(job);
                                    throw null;
                                case SUBMIT_RUNNABLE:
                                    adrequest.getTaskRunner().submitRunnable(new ListenerTask(this, 12));
                                    break;
                                case EXECUTE_JOB:
                                    DispatchErrors.unsupported(job);
                                    throw null;
                                case EXECUTE_RUNNABLE:
                                    adrequest.getTaskRunner().executeRunnable(new ListenerTask(this, 15));
                                    break;
                                default:
                                    throw new NoWhenBranchMatchedException();
                            }
                        }
                        // Runs for ordinal 0 whatever the enabled value. It logs ClearTask tag 12,
                        // then executes a FETCH_IN_APP_META_TASK job (second argument true)
                        // wrapping BackgroundTask tag 3. The local sdk is metaSync.sdk and shadows
                        // the field.
                        CallbackAdapter adapter = InAppRepositoryProvider.adapter;
                        InAppMetaSync metaSync = InAppRepositoryProvider.getRepository(adrequest);
                        AdRequest sdk = metaSync.sdk;
                        AbstractAndroidBackend.log(sdk.getLogger(), 0, null, null, new ClearTask(metaSync, 12), 7);
                        sdk.getTaskRunner().executeJob(new RenderEvent("FETCH_IN_APP_META_TASK", true, new BackgroundTask(context, sdk, 3)));
                        return;
                    }
                    catch (Throwable e) {
                        error = e;
                        break;
                    }
                // Ordinal 1 calls handleLifecycle on the repository inline; dispatched, it submits
                // ListenerTask tag 16.
                case 1:
                    try {
                        TaskDispatchMode mode = TaskDispatchMode.SUBMIT_RUNNABLE;
                        DeferredJob job = new DeferredJob(25);
                        if (!flag) {
                            CallbackAdapter adapter = InAppRepositoryProvider.adapter;
                            InAppRepositoryProvider.getRepository(adrequest).handleLifecycle(context);
                            return;
                        }
                        switch (mode) {
                            case SUBMIT_JOB:
                                DispatchErrors.unsupported(job);
                                throw null;
                            case SUBMIT_RUNNABLE:
                                adrequest.getTaskRunner().submitRunnable(new ListenerTask(this, 16));
                                return;
                            case EXECUTE_JOB:
                                DispatchErrors.unsupported(job);
                                throw null;
                            case EXECUTE_RUNNABLE:
                                adrequest.getTaskRunner().executeRunnable(new ListenerTask(this, 17));
                                return;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                    }
                    catch (Throwable e) {
                        error = e;
                        break;
                    }
                default:
                    return;
            }
        }
        // Reached only from one of the three catch blocks, since every successful path returns
        // first.
        AbstractAndroidBackend.log(
                adrequest.getLogger(),
                1,
                error,
                null,
                new ModuleSwitchedSupplier(this, 21),
                4);
    }

    /**
     * Serves state ordinal 5. Inline, it may reset global module state, then deletes the app's
     * stored rows and drops its cache entry; any failure there is logged with ErrorLogMessage tag
     * 5 and swallowed. When enabled is true, it submits a StateRunnable tagged 12 that carries the
     * event instead.
     */
    public final void handleDisable(StateEvent stateEvent) {
        AdRequest adrequest = sdk;
        AppInfo sdkvalue = adrequest.appInfo;
        AbstractAndroidBackend.log(adrequest.getLogger(), 0, null, null, new ModuleSwitchedSupplier(this, 22), 7);
        TaskDispatchMode mode = TaskDispatchMode.SUBMIT_RUNNABLE;
        DeferredJob job = new DeferredJob(25);
        if (!stateEvent.enabled) {
            try {
                Data value = stateEvent.data;
                Boolean bool = (Boolean) value.get();
                // A null Boolean in the event data counts as false; true also resets
                // InAppModuleState and the lifecycle dispatcher before the per-app cleanup.
                boolean clearConfig = bool != null ? bool.booleanValue() : false;
                if (clearConfig) {
                    Object inappmodulestate = InAppModuleState.instance;
                    InAppModuleState.reset();
                    ActivityLifecycleHandler.dispatcher.reset();
                }
                CallbackAdapter adapter = InAppRepositoryProvider.adapter;
                // Rows are deleted before the cache entry is removed, so if deleteRows throws, the
                // CALLBACK_CACHE entry for this app id stays in place.
                InAppRepositoryProvider.deleteRows(sdkvalue.appId);
                String appId = sdkvalue.appId;
                ((AppCache) CALLBACK_CACHE.delegate).remove(appId);
                return;
            }
            catch (Throwable e) {
                AbstractAndroidBackend.log(
                        adrequest.getLogger(),
                        1,
                        e,
                        null,
                        new ErrorLogMessage(this, 5),
                        4);
                return;
            }
        }
        switch (mode) {
            case SUBMIT_JOB:
                DispatchErrors.unsupported(job);
                throw null;
            case SUBMIT_RUNNABLE:
                adrequest.getTaskRunner().submitRunnable(new StateRunnable(12, stateEvent, this));
                return;
            case EXECUTE_JOB:
                DispatchErrors.unsupported(job);
                throw null;
            case EXECUTE_RUNNABLE:
                adrequest.getTaskRunner().executeRunnable(new StateCallback(14, stateEvent, this));
                return;
            default:
                BranchErrors.throwNoWhenBranch();
                return;
        }
    }

    /**
     * Serves state ordinal 4. Inline, it initializes the storage repository before telling the
     * main repository it is enabled, logging and swallowing any failure with ErrorLogMessage tag
     * 6. When enabled is true, it submits ListenerTask tag 0 instead.
     */
    public final void handleEnable(StateEvent stateEvent) {
        Context context = this.context;
        AdRequest adrequest = sdk;
        AbstractAndroidBackend.log(adrequest.getLogger(), 0, null, null, new ModuleSwitchedSupplier(this, 23), 7);
        TaskDispatchMode mode = TaskDispatchMode.SUBMIT_RUNNABLE;
        DeferredJob job = new DeferredJob(25);
        if (!stateEvent.enabled) {
            try {
                CallbackAdapter adapter = InAppRepositoryProvider.adapter;
                InAppRepositoryProvider.getStorageRepository(context, adrequest).initialize();
                InAppRepositoryProvider.getRepository(adrequest).onEnabled(context);
                return;
            }
            catch (Throwable e) {
                AbstractAndroidBackend.log(
                        adrequest.getLogger(),
                        1,
                        e,
                        null,
                        new ErrorLogMessage(this, 6),
                        4);
                return;
            }
        }
        switch (mode) {
            case SUBMIT_JOB:
                DispatchErrors.unsupported(job);
                throw null;
            case SUBMIT_RUNNABLE:
                adrequest.getTaskRunner().submitRunnable(new ListenerTask(this, 0));
                return;
            case EXECUTE_JOB:
                DispatchErrors.unsupported(job);
                throw null;
            case EXECUTE_RUNNABLE:
                adrequest.getTaskRunner().executeRunnable(new ListenerTask(this, 1));
                return;
            default:
                BranchErrors.throwNoWhenBranch();
                return;
        }
    }
}
