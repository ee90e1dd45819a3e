/*
 * Holds a point-in-time reading, a long timestamp paired with a float value, with value-based
 * equality, hashing and a readable string form.
 */
package unnamed;

public final class DataPointAtTime {
   public long time;
   public float dataPoint;

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof DataPointAtTime)) {
         return false;
      } else {
         DataPointAtTime other = (DataPointAtTime)o;
         if (this.time != other.time) {
            return false;
         } else {
            // Float.compare is used instead of ==, so two NaN readings count as equal and 0.0 and
            // -0.0 do not.
            return Float.compare(this.dataPoint, other.dataPoint) == 0;
         }
      }
   }

   @Override
   public final int hashCode() {
      long time = this.time;
      // Folds the 64-bit time into an int by XOR-ing its halves, multiplies by 31 and adds the
      // float's bits; values that equals accepts always share floatToIntBits, so the two stay
      // consistent.
      return Float.floatToIntBits(this.dataPoint) + (int)(time ^ time >>> 32) * 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("DataPointAtTime(time=");
      builder.append(this.time);
      builder.append(", dataPoint=");
      builder.append(this.dataPoint);
      builder.append(')');
      return builder.toString();
   }
}
