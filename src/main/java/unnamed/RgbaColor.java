/*
 * Immutable colour value with integer red, green and blue channels and a float alpha, compared and
 * hashed field by field.
 */
package unnamed;

public final class RgbaColor {
   public final int red;
   public final int green;
   public final int blue;
   public final float alpha;

   /**
    * Alpha comes first in the parameter list, unlike the field order, so callers pass it before
    * the three channels.
    */
   public RgbaColor(float alpha, int red, int green, int blue) {
      this.red = red;
      this.green = green;
      this.blue = blue;
      this.alpha = alpha;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RgbaColor)) {
         return false;
      } else {
         RgbaColor color = (RgbaColor)other;
         if (this.red != color.red) {
            return false;
         } else if (this.green != color.green) {
            return false;
         } else if (this.blue != color.blue) {
            return false;
         } else {
            // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, which
            // agrees with the floatToIntBits use in hashCode.
            return Float.compare(this.alpha, color.alpha) == 0;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Example: red 1, green 2, blue 3 and alpha 0.0f give ((1*31+2)*31+3)*31 + 0 = 31806.
      return ((this.red * 31 + this.green) * 31 + this.blue) * 31 + Float.floatToIntBits(this.alpha);
   }

   @Override
   public final String toString() {
      // The text starts with "Color(", not the class name.
      StringBuilder builder = new StringBuilder("Color(red=");
      builder.append(this.red);
      builder.append(", green=");
      builder.append(this.green);
      builder.append(", blue=");
      builder.append(this.blue);
      builder.append(", alpha=");
      return LayoutInflaterHelper.appendFloat(builder, this.alpha, ')');
   }
}
