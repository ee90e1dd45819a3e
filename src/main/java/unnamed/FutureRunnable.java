/*
 * Wraps a ListenableFuture in a Runnable that does one of two things depending on mode: mode 0
 * cancels the future, allowing an interrupt if it is running, and any other mode passes it to
 * FutureHelper.getResult and posts any ExecutionException to the main thread handler.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

public final class FutureRunnable implements Runnable {
  public final int mode;
  public final ListenableFuture future;

  @Override
  public final void run() {
    switch (this.mode) {
      case 0:
        this.future.cancel(true);
        return;
      default:
        ListenableFuture listenableFuture = this.future;
        try {
          FutureHelper.getResult(listenableFuture);
        } catch (ExecutionException e) {
          // Hand the failure over to the main thread
          AppEventTask appEventTask = new AppEventTask(e, 21);
          MainThread.getHandler().post(appEventTask);
        }
        return;
    }
  }

  public FutureRunnable(ListenableFuture future, int i) {
    this.mode = i;
    this.future = future;
  }
}
