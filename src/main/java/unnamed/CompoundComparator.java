/*
 * Orders two objects by consulting a fixed array of comparators in sequence, which the constructor
 * fills with exactly two. Equality and hashing use the array's contents, so two instances built
 * from equal comparators in the same order are equal.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

public final class CompoundComparator extends BaseOrdering implements Serializable {
   public final Comparator[] comparators;

   public CompoundComparator(Comparator2 first, Comparator2 second) {
      super(0);
      this.comparators = new Comparator[]{first, second};
   }

   @Override
   public final int compare(Object left, Object right) {
      // Example: with comparators by length and then alphabetical, "ab" against "cd" gets 0 from
      // the first and a negative result from the second. If every comparator returns 0, the loop
      // ends at the array length and the result is 0.
      int index = 0;

      // The first comparator that does not report equality decides the order.
      while(true) {
         Comparator[] comparators = this.comparators;
         if(index >= comparators.length) {
            return 0;
         }

         int result = comparators[index].compare(left, right);
         if(result != 0) {
            return result;
         }

         ++index;
      }
   }

   @Override
   public final boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(other instanceof CompoundComparator) {
         CompoundComparator that = (CompoundComparator)other;
         // Arrays.equals compares element by element, so the same comparators in a different order
         // are not equal.
         return Arrays.equals(this.comparators, that.comparators);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return Arrays.hashCode(this.comparators);
   }

   @Override
   public final String toString() {
      return CurrencyFormatter.appendTwoStrings(new StringBuilder("Ordering.compound("), Arrays.toString(this.comparators), ")");
   }
}
