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

/**
 * The kind value, fixed by the constructor used, picks the behaviour. Kind 0 resumes a
 * continuation on start. Kind 1 schedules a task on the first resume.
 */
public final class EmojiInitObserver implements DefaultLifecycleObserver {
    public final int kind;
    public final Object target;

    public EmojiInitObserver(Continuation2 continuation2) {
        kind = 0;
        target = continuation2;
    }

    /**
     * The initializer argument is not stored. Only the channel is kept, so this observer can
     * remove itself later.
     */
    public EmojiInitObserver(EmojiCompatInitializer emojiCompatInitializer, EventChannel channel) {
        kind = 1;
        target = channel;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        switch (kind) {
            case 0:
                // getClass() acts as a null check: a null owner throws NullPointerException here.
                owner.getClass();
                break;
            case 1:
                owner.getClass();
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
                // API 28 is the first level with asynchronous Handlers. Below it, a plain Handler
                // on the main looper is used.
                if (sdk_INT >= 28) {
                    final Looper mainLooper = Looper.getMainLooper();
                    handler = AsyncHandlers.createAsync(mainLooper);
                } else {
                    handler = new Handler(Looper.getMainLooper());
                }
                // The task runs 500 ms later. Removing this observer right after keeps later
                // resumes from scheduling it again.
                handler.postDelayed(new TaskRunnable(1), 500L);
                ((EventChannel) target).removeObserver(this);
                return;
        }
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        switch (kind) {
            case 0:
                // Resumes the waiting continuation with a successful Unit result. No null check is
                // done on owner in this branch.
                Continuation2 continuation2 = (Continuation2) target;
                Result.Companion companion = kotlin.Result.Companion;
                continuation2.resumeWith(kotlin.Result.constructor_impl(Unit.INSTANCE));
                return;
            case 1:
                owner.getClass();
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
        }
    }
}
