/*
 * Holds a shared ConfigDefaults2 and maps any duration to an infinite bound: a negative duration
 * gives NEG_INFINITE, and zero or positive gives INFINITE.
 */
package unnamed;

public abstract class TimeUtils {

  public static final ConfigDefaults2 DEFAULT = new ConfigDefaults2(0);

  public static final long clampDuration(long duration) {
      if (duration < 0) return DurationOps.NEG_INFINITE;
      else return DurationOps.INFINITE;
  }

}
