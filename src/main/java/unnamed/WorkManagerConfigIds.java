/*
 * Integer resource ids for work manager configuration values; as compile-time constants they are
 * copied into callers when those are compiled.
 */
package unnamed;

public abstract class WorkManagerConfigIds {
   public static final int enable_system_alarm_service_default = 2131034136;
   public static final int enable_system_foreground_service_default = 2131034137;
   public static final int enable_system_job_service_default = 2131034138;
   public static final int workmanager_test_configuration = 2131034144;
}
