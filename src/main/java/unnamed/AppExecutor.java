/*
 * Runs submitted tasks either on a fixed pool of two threads or by posting them to the Handler
 * inside a HandlerHolder. The constructor used sets type, and execute switches on type to pick the
 * path.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppExecutor implements Executor {

  /**
   * Holds the ExecutorService for type 0 or the HandlerHolder for type 1; execute casts it
   * according to type.
   */
  public final Object delegate;
  public final int type;
  public static volatile AppExecutor instance;

  public AppExecutor() {
    type = 0;
    delegate = Executors.newFixedThreadPool(2, new NamedThreadFactory(0));
  }

  public AppExecutor(HandlerHolder handlerHolder) {
    type = 1;
    delegate = handlerHolder;
  }

  @Override
  public void execute(Runnable command) {
    switch (type) {
      case 0:
        ((ExecutorService) delegate).execute(command);
        return;
      default:
        ((Handler) ((HandlerHolder) delegate).handler).post(command);
    }
  }
}
