/*
 * Chooses the shared Scheduler once at class load. A known sdkVersion below 26 gets
 * MixedRoleHandler(19); any other value, or null, gets StandardScheduler(19).
 */
package unnamed;

public abstract class SchedulerHolder {
    public static final Scheduler SCHEDULER;


    static {
        Integer num = BuildVersion.sdkVersion;
         Scheduler scheduler = ((num != null && num.intValue() < 26) ? new MixedRoleHandler(19)
                 : new StandardScheduler(19));
         SCHEDULER = scheduler;
    }
}
