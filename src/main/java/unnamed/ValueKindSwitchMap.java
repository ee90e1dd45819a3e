/*
 * Builds a lookup array indexed by ValueKind ordinal: LIST, MAP, POLY_OBJ and OBJ map to 1 through
 * 4, and every other constant stays 0.
 */
package unnamed;

// Maps enum ordinals to switch case labels.
public abstract class ValueKindSwitchMap {
   public static final int[] $SwitchMap$unnamed$ValueKind;

   static {
      int[] ordinals = new int[ValueKind.values().length];
      try {
         // Each entry is set in its own try, so a constant missing at run time leaves its slot at
         // 0 without stopping the others.
         ordinals[ValueKind.LIST.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[ValueKind.MAP.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[ValueKind.POLY_OBJ.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[ValueKind.OBJ.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$unnamed$ValueKind = ordinals;
   }
}
