/*
 * Defers a track start or finish notification: the runnable captures a listener, key, time and
 * callback, and when run forwards them to onTrackStarted if mode is 0, or to onTrackFinished for
 * any other mode.
 */
package unnamed;

public final class ActionRunnable5 implements Runnable {
   public final int mode;
   public final StreamEventListener target;
   public final TaskKey item;
   public final long time;
   public final TaskCallback callback;

   public ActionRunnable5(StreamEventListener target, TaskKey item, long time, TaskCallback callback, int mode) {
      this.mode = mode;
      this.target = target;
      this.item = item;
      this.time = time;
      this.callback = callback;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0:
            this.target.onTrackStarted(this.item, this.time, this.callback);
            return;
         default:
            this.target.onTrackFinished(this.item, this.time, this.callback);
            return;
      }
   }
}
