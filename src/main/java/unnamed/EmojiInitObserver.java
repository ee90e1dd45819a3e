/*
 * Lifecycle observer whose behaviour is chosen by kind, fixed by the constructor used, with target
 * holding that constructor's object. Kind 0 resumes a Continuation2 with a Unit result whenever
 * the owner starts. Kind 1 waits for a resume, posts a TaskRunnable to the main thread after 500
 * ms and then removes itself from its EventChannel. Kind 2 logs each lifecycle step through
 * BackgroundStyler.logToListeners, calls StartupInitializer.enable on start and, on stop, turns
 * DebugFlags.enabled off and queues a LazyProvider through StartupInitializer.runWhenReady.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Set;

import kotlin.Result;
import kotlin.Unit;

public final class EmojiInitObserver implements DefaultLifecycleObserver {
    /**
     * 0, 1 or 2; read by every callback to pick its branch.
     */
    public final int kind;
    /**
     * Continuation2 for kind 0, EventChannel for kind 1, Context for kind 2; each callback casts
     * it back to the type its kind stored.
     */
    public final Object target;

    public EmojiInitObserver(Continuation2 continuation2) {
        kind = 0;
        target = continuation2;
    }

    /**
     * Only the channel is stored, since onResume needs it to remove this observer.
     */
    public EmojiInitObserver(EmojiCompatInitializer emojiCompatInitializer, EventChannel channel) {
        kind = 1;
        target = channel;
    }

    public EmojiInitObserver(Context context) {
        kind = 2;
        // A null context never reaches target: calling getClass on it throws a
        // NullPointerException.
        if (context != null) {
            target = context;
        } else {
            context.getClass();
            throw null;
        }
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        switch (kind) {
            case 0:
                // getClass on owner works as a null check, so a null owner throws a
                // NullPointerException; kinds 0 and 1 do nothing more here.
                owner.getClass();
                break;
            case 1:
                owner.getClass();
                break;
            default:
                owner.getClass();
                // Each kind 2 callback logs at level 5 with no throwable and its own
                // ConstantSupplier number: 23 create, 24 resume, 25 pause, 26 destroy.
                ConstantSupplier constantSupplier = new ConstantSupplier(this, 23);
                ErrorFormatter errorFormatter = new ErrorFormatter(11);
                PlatformLogLevel companion = PlatformLogLevel.Companion;
                final LogLevelCodes a2 = LogLevelCodes.fromLevel(5);
                BackgroundStyler.logToListeners(a2, null, errorFormatter, constantSupplier);
                break;
        }
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        switch (kind) {
            case 0:
                owner.getClass();
                return;
            case 1:
                owner.getClass();
                return;
            default:
                owner.getClass();
                ConstantSupplier constantSupplier = new ConstantSupplier(this, 26);
                ErrorFormatter errorFormatter = new ErrorFormatter(11);
                PlatformLogLevel companion = PlatformLogLevel.Companion;
                final LogLevelCodes a2 = LogLevelCodes.fromLevel(5);
                BackgroundStyler.logToListeners(a2, null, errorFormatter, constantSupplier);
                return;
        }
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        switch (kind) {
            case 0:
                owner.getClass();
                return;
            case 1:
                owner.getClass();
                return;
            default:
                owner.getClass();
                ConstantSupplier constantSupplier = new ConstantSupplier(this, 25);
                ErrorFormatter errorFormatter = new ErrorFormatter(11);
                PlatformLogLevel companion = PlatformLogLevel.Companion;
                final LogLevelCodes a2 = LogLevelCodes.fromLevel(5);
                BackgroundStyler.logToListeners(a2, null, errorFormatter, constantSupplier);
                return;
        }
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        switch (kind) {
            case 0:
                owner.getClass();
                return;
            case 1:
                final Handler handler;
                int sdk_INT = Build.VERSION.SDK_INT;
                // From API 28 the main looper handler comes from AsyncHandlers.createAsync; older
                // versions use a plain Handler on the main looper.
                if (sdk_INT >= 28) {
                    final Looper mainLooper = Looper.getMainLooper();
                    handler = AsyncHandlers.createAsync(mainLooper);
                } else {
                    handler = new Handler(Looper.getMainLooper());
                }
                // The task is posted first and the observer then removes itself from the channel,
                // so this work is tied to the first resume it sees.
                handler.postDelayed(new TaskRunnable(1), 500L);
                ((EventChannel) target).removeObserver(this);
                return;
            default:
                owner.getClass();
                ConstantSupplier constantSupplier = new ConstantSupplier(this, 24);
                ErrorFormatter errorFormatter = new ErrorFormatter(11);
                PlatformLogLevel companion = PlatformLogLevel.Companion;
                final LogLevelCodes a2 = LogLevelCodes.fromLevel(5);
                BackgroundStyler.logToListeners(a2, null, errorFormatter, constantSupplier);
                return;
        }
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        switch (kind) {
            case 0:
                // Kind 0 resumes its continuation with a successful Unit result on each onStart
                // and, unlike the other branches, does not null-check owner.
                Continuation2 continuation2 = (Continuation2) target;
                Result.Companion companion = kotlin.Result.Companion;
                continuation2.resumeWith(kotlin.Result.constructor_impl(Unit.INSTANCE));
                return;
            case 1:
                owner.getClass();
                return;
            default:
                owner.getClass();
                try {
                    Set set = StartupInitializer.pendingInitializers;
                    // A throwable from enable is caught and logged at level 1 with the throwable
                    // attached and number 27, so it does not reach the lifecycle caller.
                    StartupInitializer.enable((Context) target);
                } catch (Throwable th) {
                    ConstantSupplier constantSupplier = new ConstantSupplier(this, 27);
                    ErrorFormatter errorFormatter = new ErrorFormatter(11);
                    PlatformLogLevel companion2 = PlatformLogLevel.Companion;
                    final LogLevelCodes a2 = LogLevelCodes.fromLevel(1);
                    BackgroundStyler.logToListeners(a2, th, errorFormatter, constantSupplier);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        switch (kind) {
            case 0:
                owner.getClass();
                return;
            case 1:
                owner.getClass();
                return;
            default:
                owner.getClass();
                Context context;
                try {
                    Set set = StartupInitializer.pendingInitializers;
                    context = (Context) target;
                    // The log entry, the DebugFlags change and the queued LazyProvider all sit
                    // inside the try; any throwable is logged at level 1 with number 22 and onStop
                    // returns normally.
                    context.getClass();
                    LogMessageSupplier3 logMessageSupplier3 = new LogMessageSupplier3(7);
                    ErrorFormatter errorFormatter = new ErrorFormatter(11);
                    PlatformLogLevel companion = PlatformLogLevel.Companion;
                    final LogLevelCodes a2 = LogLevelCodes.fromLevel(5);
                    BackgroundStyler.logToListeners(a2, null, errorFormatter, logMessageSupplier3);
                    // The flag is cleared before runWhenReady receives the LazyProvider built with
                    // the context.
                    DebugFlags.enabled = false;
                    StartupInitializer.runWhenReady(new LazyProvider(context, 10));
                } catch (Throwable th) {
                    ConstantSupplier constantSupplier = new ConstantSupplier(this, 22);
                    ErrorFormatter errorFormatter2 = new ErrorFormatter(11);
                    PlatformLogLevel companion2 = PlatformLogLevel.Companion;
                    final LogLevelCodes a3 = LogLevelCodes.fromLevel(1);
                    BackgroundStyler.logToListeners(a3, th, errorFormatter2, constantSupplier);
                    return;
                }
        }
    }
}
