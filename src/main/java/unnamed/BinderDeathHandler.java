/*
 * Handles the death of a binder by failing every pending task with a RemoteException and then
 * resetting the connection under its lock. Kind 0 treats the target as a TaskHolder, and any other
 * kind treats it as a TaskHolder2. Either path acts only when the holder's service reference is
 * already cleared, and otherwise logs that the death is ignored.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;

/**
 * Reports the death of a binder to the pending tasks of the target connection and then resets that connection. The
 * kind selects which connection type the target is.
 */
public final class BinderDeathHandler implements IBinder.DeathRecipient {

  public final int kind;
  public final Object target;

  public BinderDeathHandler(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  /**
   * Each pending task fails with "<name> : Binder has died."; String.valueOf turns a null name
   * into "null". The list is cleared after the loop, so no task is failed twice.
   */
  private final void handleBinderDeath() {
    TaskHolder taskHolder = (TaskHolder) target;
    TaskLogger logger = taskHolder.logger;
    logger.log("reportBinderDeath");

    if (taskHolder.serviceReference.get() == null) {
      taskHolder.logger.log("%s : Binder has died.", taskHolder.serviceName);
      ArrayList taskList = taskHolder.pendingTasks;
      int countTasks = taskList.size();
      for (int taskIndex = 0; taskIndex < countTasks; taskIndex++) {
        Object task = taskList.get(taskIndex);
        PendingCompleter pending = (PendingCompleter) task;
        String throwableName = String.valueOf(taskHolder.serviceName);
        pending.fail(new RemoteException(throwableName.concat(" : Binder has died.")));
      }
      taskHolder.pendingTasks.clear();
      // The reset is done while holding the holder's lock, so it is serialized with other code
      // that locks the same object.
      synchronized (taskHolder.lock) {
        taskHolder.resetConnection();
      }
    } else {
      Logger4.logIgnoredDeath();
    }
  }

  @Override
  public final void binderDied() {
    int level = kind;
    if (level == 0) {
      handleBinderDeath();
    } else {
      TaskHolder2 taskHolder = (TaskHolder2) target;
      Keyer logger = taskHolder.logger;
      logger.log("reportBinderDeath");

      // A live service reference means the death belongs to an older binder, so pending tasks are
      // left alone.
      if (taskHolder.serviceReference.get() == null) {
        taskHolder.logger.log("%s : Binder has died.", taskHolder.serviceName);
        ArrayList taskList = taskHolder.pendingTasks;
        int countTasks = taskList.size();
        for (int taskIndex = 0; taskIndex < countTasks; taskIndex++) {
          Object task = taskList.get(taskIndex);
          PendingTask pendingTask = (PendingTask) task;
          String throwableName = String.valueOf(taskHolder.serviceName);
          RemoteException remoteException = new RemoteException(throwableName.concat(" : Binder has died."));
          TaskCompletionSource completionSource = pendingTask.completionSource;
          // Tasks with no completion source are skipped. trySetException leaves an already
          // finished task unchanged instead of throwing.
          if (completionSource != null) {
            completionSource.trySetException(remoteException);
          }
        }
        taskHolder.pendingTasks.clear();
        synchronized (taskHolder.lock) {
          taskHolder.resetConnection();
        }
      } else {
        Logger4.logIgnoredDeath();
      }
    }
  }
}
