/*
 * Two shared vm5 instances, built once at class load from kj.a and lj.a.
 */
package unnamed;

public abstract class SchedulerHolder2 {
    public static final vm5 mainScheduler = new vm5(kj.a);
    public static final vm5 ioScheduler = new vm5(lj.a);
}
