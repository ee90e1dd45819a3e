/*
 * Maps each SizeType ordinal to a switch case: SHORT to 1, LONG to 2, anything else 0. A missing
 * constant is skipped by catching NoSuchFieldError.
 */
package unnamed;

public abstract class SizeTypeSwitchMap {
   public static final int[] $SwitchMap$unnamed$SizeType;

   static {
      int[] ordinals = new int[SizeType.values().length];
      try {
         ordinals[SizeType.SHORT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[SizeType.LONG.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$unnamed$SizeType = ordinals;
   }
}
