/*
 * Provides a four-thread pool for background work and a helper that creates Handlers for a Looper,
 * asynchronous where the platform allows.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MainHandlerExecutor extends BaseExecutor {

    public final Object lock;
    public final ExecutorService executor;
    public volatile Handler mainHandler;

    public MainHandlerExecutor() {
        lock = new Object();
        executor = Executors.newFixedThreadPool(4, new NamedThreadFactory(2));
    }

    public static Handler createHandler(Looper looper) {
        // From API 28 the factory is used. Below that, the hidden Handler(Looper, Callback,
        // boolean) constructor is reached by reflection with true for its async flag, and any
        // reflection failure falls back to an ordinary Handler.
        if (Build.VERSION.SDK_INT >= 28) {
            return AsyncHandlerFactory.create(looper);
        } else {
            try {
                Constructor<Handler> constructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class);
                return constructor.newInstance(looper, null, true);
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException ignored) {

            } catch (InvocationTargetException e) {

            }
            return new Handler(looper);
        }
    }

}
