/*
 * Bundles a work scheduler, a work runner and a timer with a map of scheduled work that starts
 * empty; the log tag is built once for the class.
 */
package unnamed;

import java.util.HashMap;

public final class DelayedWorkTracker {
   public static final String TAG = LoggerFactory.createTag("DelayedWorkTracker");
   public final WorkScheduler alarmManager;
   public final MoEngageUtils workRunner;
   public final Multicaster workTimer;
   public final HashMap scheduledWork;

   public DelayedWorkTracker(WorkScheduler alarmManager, MoEngageUtils workRunner, Multicaster workTimer) {
      this.alarmManager = alarmManager;
      this.workRunner = workRunner;
      this.workTimer = workTimer;
      this.scheduledWork = new HashMap<>();
   }
}
