/*
 * Builds three lookup tables, one per enum type, that map a constant's ordinal to a small case
 * number starting at 1, so code can switch on these enums by indexing a table with ordinal(). Each
 * table is sized to its enum's constant count at run time and is filled once during class
 * initialization. A slot left at 0 means the constant is not among those listed here.
 */
package unnamed;

public abstract class EnumSwitchMaps2 {
   public static final int[] $SwitchMap$unnamed$PopupPosition;
   public static final int[] $SwitchMap$unnamed$CornerPosition;
   public static final int[] $SwitchMap$unnamed$AnchorSide;

   static {
      int[] popupPositions = new int[PopupPosition.values().length];
      // Each store is guarded on its own, so if a listed constant is absent at run time,
      // NoSuchFieldError is swallowed, that slot stays 0 and the remaining constants are still
      // mapped.
      try {
         popupPositions[PopupPosition.TOP.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         popupPositions[PopupPosition.BOTTOM.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         popupPositions[PopupPosition.BOTTOM_LEFT.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         popupPositions[PopupPosition.BOTTOM_RIGHT.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$unnamed$PopupPosition = popupPositions;
      int[] cornerPositions = new int[CornerPosition.values().length];
      try {
         cornerPositions[CornerPosition.CENTER.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         cornerPositions[CornerPosition.TOP_LEFT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         cornerPositions[CornerPosition.TOP_RIGHT.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         cornerPositions[CornerPosition.BOTTOM_LEFT.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         cornerPositions[CornerPosition.BOTTOM_RIGHT.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$unnamed$CornerPosition = cornerPositions;
      // For example, AnchorSide.NONE maps to 6 whatever its ordinal is.
      int[] anchorSides = new int[AnchorSide.values().length];
      try {
         anchorSides[AnchorSide.LEFT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         anchorSides[AnchorSide.RIGHT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         anchorSides[AnchorSide.CENTER.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         anchorSides[AnchorSide.TOP.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         anchorSides[AnchorSide.BOTTOM.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         anchorSides[AnchorSide.NONE.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$unnamed$AnchorSide = anchorSides;
   }
}
