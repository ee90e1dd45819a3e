/*
 * Coordinates startup through static state. initialize builds a process lifecycle observer and
 * registers activity lifecycle callbacks, each at most once under the shared lock. shutdown undoes
 * the callback registration and clears queued work. Work sent through runWhenReady either runs at
 * once or waits in lazyState, depending on the readiness check that state holds. Each public step
 * catches Throwable and reports it through LogDispatcher with LogLevelCodes.fromIndex(1), so
 * failures are logged instead of reaching the caller.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Collections;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;

public abstract class StartupInitializer {

    public static EmojiInitObserver processObserver;

    public static ActivityLifecycleListener activityCallbacks;

    /**
     * Synchronized set kept in insertion order, which shutdown clears.
     */
    public static final Set pendingInitializers = Collections.synchronizedSet(new LinkedHashSet());

    /**
     * Guards processObserver and activityCallbacks, so concurrent initialize, initProcessObserver
     * and unregisterCallbacks calls create or remove each of them at most once.
     */
    public static final Object lock = new Object();

    public static final Object initLock;

    public static final MultiTypeHolder lazyState;
    static {
        initLock = new Object();

        lazyState = new MultiTypeHolder(new LogMessageSupplier3(16));
    }

    /**
     * The readiness check and the queueing both happen while holding state.second. No other caller
     * holding that lock can change the outcome between the check and the add.
     */
    public static void runWhenReady(Function0 func) {
        int tag = LogLevelCodes.fromIndex(5);
        MultiTypeHolder state = lazyState;

        state.getClass();
        Object stateLock = state.second;

        synchronized (stateLock) {
            // When state.first returns true, the task runs now through runSafely. Otherwise it is
            // appended to state.queue to run later.
            if ((Boolean) ((LogMessageSupplier3) state.first).invoke()) {
                PendingTaskQueueLog log = new PendingTaskQueueLog(state, 3);
                ErrorFormatter error = new ErrorFormatter(11);
                PlatformLogLevel.Companion.getClass();
                LogDispatcher.logToListeners(tag, null, error, log);
                state.runSafely(func);
            } else {
                PendingTaskQueueLog log = new PendingTaskQueueLog(state, 4);
                ErrorFormatter error = new ErrorFormatter(11);
                PlatformLogLevel.Companion.getClass();
                LogDispatcher.logToListeners(tag, null, error, log);
                ((ArrayList) state.queue).add(func);
            }

        }
    }

    public static void enable(Context ctx) {
        ctx.getClass();

        try {
            LogMessageSupplier3 log = new LogMessageSupplier3(8);
            ErrorFormatter error = new ErrorFormatter(11);
            PlatformLogLevel.Companion.getClass();
            LogDispatcher.logToListeners(LogLevelCodes.fromIndex(5), null, error, log);
            // The debug flag is set before the LazyProvider task reaches runWhenReady, so it is
            // already true whether that task runs now or is queued.
            DebugFlags.enabled = true;
            runWhenReady(new LazyProvider(ctx, 11));
        } catch (Throwable error) {
            LogMessageSupplier3 log = new LogMessageSupplier3(10);
            ErrorFormatter message = new ErrorFormatter(11);
            PlatformLogLevel.Companion.getClass();
            LogDispatcher.logToListeners(LogLevelCodes.fromIndex(1), error, message, log);
        }
    }

    public static void initialize(Application app) {
        // Error-level tag shared by both catch blocks below. Each block covers one setup step, so
        // a failure while setting up the observer does not stop the callback registration.
        int tag = LogLevelCodes.fromIndex(1);
        AlignmentConstants.logError(0, null, new LogMessageSupplier3(17), 7);
        Context context = app.getApplicationContext();
        context.getClass();

        try {
            AlignmentConstants.logError(0, null, new LogMessageSupplier3(18), 7);
            // The observer setup runs directly when already on the main thread. Otherwise it is
            // posted there as a LazyProvider task.
            if (MainThreadUtils.isMainThread()) {
                initProcessObserver(context);
            } else {
                AlignmentConstants.logError(0, null, new LogMessageSupplier3(19), 7);
                MainThreadUtils.runOnMainThread(new LazyProvider(context, 12));
            }
        } catch (Throwable error) {
            LogMessageSupplier3 log = new LogMessageSupplier3(18);
            ErrorFormatter formatter = new ErrorFormatter(11);
            PlatformLogLevel.Companion.getClass();
            LogDispatcher.logToListeners(tag, error, formatter, log);
        }

        try {
            AlignmentConstants.logError(0, null, new ErrorMessageSupplier(23), 7);

            synchronized (lock) {
                // An existing registration is kept, so repeated initialize calls register the
                // callbacks only once.
                if (activityCallbacks != null) {
                    AlignmentConstants.logError(0, null, new ErrorMessageSupplier(24), 7);
                } else {
                    AlignmentConstants.logError(0, null, new ErrorMessageSupplier(25), 7);
                    ActivityLifecycleListener callbacks = new ActivityLifecycleListener();
                    activityCallbacks = callbacks;
                    app.registerActivityLifecycleCallbacks(callbacks);
                }
            }
        } catch (Throwable error) {
            ErrorMessageSupplier log = new ErrorMessageSupplier(23);
            ErrorFormatter formatter = new ErrorFormatter(11);
            PlatformLogLevel.Companion.getClass();
            LogDispatcher.logToListeners(tag, error, formatter, log);
        }

    }

    public static void unregisterCallbacks(Application app) {
        try {
            AlignmentConstants.logError(0, null, new LogMessageSupplier3(1), 7);

            synchronized (lock) {
                Map instances = DialogRegistry.entries;
                instances.getClass();
                // If DialogRegistry.entries holds more than one entry, the callbacks stay
                // registered. Otherwise they are removed and the field goes back to null, so a
                // later initialize can register them again.
                if (instances.size() > 1) {
                    AlignmentConstants.logError(0, null, new LogMessageSupplier3(2), 7);
                } else {
                    ActivityLifecycleListener callbacks = activityCallbacks;
                    if (callbacks != null) {
                        AlignmentConstants.logError(0, null, new LogMessageSupplier3(3), 7);
                        app.unregisterActivityLifecycleCallbacks(callbacks);
                        activityCallbacks = null;
                    }
                }

            }
        } catch (Throwable error) {
            LogMessageSupplier3 msg = new LogMessageSupplier3(1);
            ErrorFormatter formatter = new ErrorFormatter(11);
            PlatformLogLevel.Companion.getClass();
            LogDispatcher.logToListeners(LogLevelCodes.fromIndex(1), error, formatter, msg);
        }
    }

    public static void initProcessObserver(Context ctx) {
        try {
            AlignmentConstants.logError(0, null, new LogMessageSupplier3(4), 7);

            synchronized (lock) {
                if (processObserver != null) {
                    AlignmentConstants.logError(0, null, new LogMessageSupplier3(5), 7);
                } else {
                    // processObserver is assigned only after the observer has been passed to
                    // ProcessLifecycleOwner.i.f.a. If that call throws, the field stays null and a
                    // later call tries again.
                    EmojiInitObserver observer = new EmojiInitObserver(ctx);
                    AlignmentConstants.logError(0, null, new LogMessageSupplier3(6), 7);
                    ProcessLifecycleOwner.i.f.a(observer);
                    processObserver = observer;
                }
            }
        } catch (Throwable error) {
            LogMessageSupplier3 msg = new LogMessageSupplier3(4);
            ErrorFormatter formatter = new ErrorFormatter(11);
            PlatformLogLevel.Companion.getClass();
            LogDispatcher.logToListeners(LogLevelCodes.fromIndex(1), error, formatter, msg);
            MissingDependencyNotice notice = new MissingDependencyNotice("lifecycle-process library is missing");
            // In debug mode, a NoClassDefFoundError also posts the notice about the missing
            // lifecycle-process library to the background executor.
            if (DebugFlags.debug && error instanceof NoClassDefFoundError) {
                BackgroundExecutor.get().execute(new DispatchRunnable(notice, 12));
            }
        }
    }

    public static void shutdown(Application app) {
        int tag = LogLevelCodes.fromIndex(5);

        try {
            Map instances = DialogRegistry.entries;
            instances.getClass();
            // Same entry-count rule as unregisterCallbacks: with more than one entry, nothing is
            // torn down and no queued work is cleared.
            if (instances.size() > 1) {
                ErrorMessageSupplier log = new ErrorMessageSupplier(20);
                ErrorFormatter formatter = new ErrorFormatter(11);
                PlatformLogLevel.Companion.getClass();
                LogDispatcher.logToListeners(tag, null, formatter, log);
                return;
            }

            ErrorMessageSupplier log = new ErrorMessageSupplier(21);
            ErrorFormatter formatter = new ErrorFormatter(11);
            PlatformLogLevel.Companion.getClass();
            LogDispatcher.logToListeners(tag, null, formatter, log);
            MainThreadUtils.runOnMainThread(new DispatchFunction0(app, 12));
            unregisterCallbacks(app);
            LogMessageSupplier3 doneLog = new LogMessageSupplier3(0);
            ErrorFormatter doneFormatter = new ErrorFormatter(11);
            PlatformLogLevel.Companion.getClass();
            LogDispatcher.logToListeners(tag, null, doneFormatter, doneLog);
            // Queued initializers and lazyState's pending tasks are cleared only on the teardown
            // path, after the callbacks have been unregistered.
            pendingInitializers.clear();
            lazyState.clearPending();
        } catch (Throwable error) {
            ErrorMessageSupplier log = new ErrorMessageSupplier(22);
            ErrorFormatter formatter = new ErrorFormatter(11);
            PlatformLogLevel.Companion.getClass();
            LogDispatcher.logToListeners(LogLevelCodes.fromIndex(1), error, formatter, log);
        }

    }
}
