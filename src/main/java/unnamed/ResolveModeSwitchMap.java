/*
 * Precomputes an ordinal-indexed table from ResolveMode constants to case numbers 1 to 3; any
 * ordinal without an entry stays 0.
 */
package unnamed;

// Maps ResolveMode constants to switch case indices.
public abstract class ResolveModeSwitchMap {
   public static final int[] $SwitchMap$unnamed$ResolveMode;

   static {
      int[] mapping = new int[ResolveMode.values().length];
      // Each assignment has its own try, so a constant missing at run time leaves its slot at 0
      // while the other slots are still filled.
      try {
         mapping[ResolveMode.RESPECT_PERFORMANCE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[ResolveMode.IGNORE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[ResolveMode.RESPECT_ALL.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$unnamed$ResolveMode = mapping;
   }
}
