package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Callback executors of image loads (ReflectionUtils): kind 3 runs each task on the main thread,
 * any other kind runs it at once on the calling thread.
 */
public final class ObjectPool implements Executor {
    public final int kind;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ObjectPool(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        if (kind == 3) {
            mainHandler.post(command);
        } else {
            command.run();
        }
    }
}
