/*
 * Acts as a Choreographer frame callback with two uses chosen by kind. Kinds 0 and 1 run a stored
 * Runnable on the frame. Kind 2, set by the context constructor, posts a StartupTask to the main
 * thread after a jittered delay. The target field holds either the runnable or the context, and
 * doFrame casts it by kind, so each constructor must pair them.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;

public final class FrameTask implements Choreographer.FrameCallback {

    public final Object target;
    public final int kind; // 0 and 1 run the runnable, any other value schedules a delayed startup task


    @Override
    public void doFrame(long frameTimeNanos) {
        switch (kind) {
            case 0:
                Runnable runnableToRun = (Runnable) target;
                runnableToRun.run();
                break;

            case 1:
                ((Runnable) target).run();
                break;

            default:
                Context context = (Context) target;


                Handler handler;
                // From API 28 the handler comes from AsyncHandlerFactory.createAsync; older
                // versions use a plain main-looper Handler.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = AsyncHandlerFactory.createAsync(Looper.getMainLooper());
                } else {
                    handler = new Handler(Looper.getMainLooper());
                }


                int delayMilliseconds = 5 * 1000;
                Random jitter = new Random();
                // Math.max(1000, 1) is 1000, so the jitter is 0 to 999 ms and the total delay is
                // between 5000 and 5999 ms.
                int randomMs = jitter.nextInt(Math.max(1000, 1));

                handler.postDelayed(new StartupTask(context, 1), delayMilliseconds + randomMs);

                break;
        }
    }

    /**
     * The initializer is not stored; kind 2 sends doFrame to the default branch with the context
     * as target.
     */
    public FrameTask(ProfileInstallerInitializer initializer, Context ctx) {
        this.kind = 2;
        this.target = ctx;
    }

    public FrameTask(Runnable runnableToRun, int kind) {
        this.kind = kind;
        this.target = runnableToRun;
    }
}
