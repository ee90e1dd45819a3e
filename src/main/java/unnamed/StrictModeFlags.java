/*
 * Field-free value type: every StrictModeFlags equals every other, hashes to the same constant and
 * prints a fixed string.
 */
package unnamed;

public final class StrictModeFlags {
   @Override
   public final boolean equals(Object other) {
      return this == other ? true : other instanceof StrictModeFlags;
   }

   @Override
   public final int hashCode() {
      return 1237;
   }

   @Override
   public final String toString() {
      return "Flags(strictModeEnabled=false)";
   }
}
