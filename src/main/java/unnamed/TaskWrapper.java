/*
 * Runs a wrapped Runnable as a ResultFuture; a throw from the task is passed to fail and then
 * rethrown.
 */
package unnamed;

public final class TaskWrapper extends ResultFuture implements Runnable {
   public final Runnable task;

   public TaskWrapper(Runnable task) {
      // Calling getClass makes a null task throw NullPointerException at construction.
      task.getClass();
      this.task = task;
   }

   @Override
   public final String describePending() {
      return "task=[" + this.task + "]";
   }

   @Override
   public final void run() {
      try {
         this.task.run();
      } catch (Throwable e) {
         this.fail(e);
         throw e;
      }
   }
}
