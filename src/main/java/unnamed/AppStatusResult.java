/*
 * Immutable holder of one AppStatus whose equality and hash follow that field alone, so two
 * results with the same status compare equal.
 */
package unnamed;

public final class AppStatusResult {
   public final AppStatus appStatus;

   public AppStatusResult(AppStatus appStatus) {
      this.appStatus = appStatus;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AppStatusResult)) {
         return false;
      } else {
         AppStatusResult result = (AppStatusResult)other;
         // Compares the status by reference with ==, not by equals.
         return this.appStatus == result.appStatus;
      }
   }

   public int hashCode() {
      // Requires a non-null appStatus, otherwise this throws NullPointerException.
      return this.appStatus.hashCode();
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("AppStatusResult(appStatus=");
      builder.append(this.appStatus);
      builder.append(')');
      return builder.toString();
   }
}
