/*
 * Holds per-priority delay bounds plus a clock, and computes the delay before the next upload
 * attempt. Equality covers both fields.
 */
package unnamed;

import java.util.HashMap;

public final class UploadSchedulerConfig {
   public final TimeProvider clock;
   public final HashMap values;

   public UploadSchedulerConfig(TimeProvider clock, HashMap values) {
      this.clock = clock;
      this.values = values;
   }

   public final long computeDelay(UploadPriority priority, long nextUploadTime, int numAttempts) {
      long timeDiff = nextUploadTime - this.clock.now();
      // Every priority passed in needs an entry in values; a missing one gives null, and reading
      // baseDelay then throws NullPointerException.
      DelayBounds config = (DelayBounds) this.values.get(priority);
      long initialDelay = config.baseDelay;
      int baseValue = numAttempts - 1;
      long logBase = initialDelay > 1L ? initialDelay : 2L;
      // With numAttempts 1, the log of 0 is negative infinity, the ratio becomes -0.0 and factor
      // is 1, so the delay is just baseDelay.
      double factor = Math.max(1.0, Math.log(10000.0) / Math.log(logBase * baseValue));
      // Example: baseDelay 1000, maxDelay 100000 and numAttempts 3 give factor ln 10000 / ln 2000
      // ≈ 1.21 and delay 9 × 1000 × 1.21 ≈ 10905. That is raised to timeDiff if larger, then
      // capped at maxDelay.
      return Math.min(Math.max((long) (Math.pow(3.0, baseValue) * initialDelay * factor), timeDiff), config.maxDelay);
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof UploadSchedulerConfig)) {
         return false;
      } else {
         UploadSchedulerConfig that = (UploadSchedulerConfig) other;
         if (this.clock.equals(that.clock) && this.values.equals(that.values)) {
            return true;
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      return (this.clock.hashCode() ^ 1000003) * 1000003 ^ this.values.hashCode();
   }

   @Override
   public final String toString() {
      return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
   }
}
