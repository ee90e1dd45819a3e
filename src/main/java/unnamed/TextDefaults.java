/*
 * Static text layout constants: float spacing values, an int title of 5, and font sizes and letter
 * spacing held as packed longs from DataSerializer.
 */
package unnamed;

public abstract class TextDefaults {
   public static final AlignmentValue defaultTextStyle = Alignment.zeroScale;
   public static final int title;
   public static final float LargeSpacing;
   public static final float SmallSpacing;
   public static final float MediumSpacing;
   public static final float MinSpacing;
   public static final float Spacing;
   public static final long titleFontSize;
   public static final FontFamily2 titleFontWeight;
   public static final long subtitle2FontSize;
   public static final long subtitleLetterSpacing;

   static {
      title = 5;
      LargeSpacing = 12.0F;
      SmallSpacing = 8.0F;
      MediumSpacing = 24.0F;
      MinSpacing = 1.0F;
      // Spacing and SmallSpacing share the value 8.
      Spacing = 8.0F;
      // Sizes are stored as the long that DataSerializer.packInt returns, not as the plain int.
      titleFontSize = DataSerializer.packInt(14);
      titleFontWeight = FontFamily2.g;
      subtitle2FontSize = DataSerializer.packInt(20);
      subtitleLetterSpacing = DataSerializer.packFloat(0.1F, 4294967296L);
   }
}
