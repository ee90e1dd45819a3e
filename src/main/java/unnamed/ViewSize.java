/*
 * Mutable holder for width and height plus two flags; toString shows only width and height.
 */
package unnamed;

public final class ViewSize {
   public int width;
   public int height;
   public boolean visible;
   public boolean enabled;

   public ViewSize() {
   }

   public ViewSize(int width, int height) {
      this.width = width;
      this.height = height;
   }

   @Override
   public String toString() {
      return "ViewSize(width=" + width + ", height=" + height + ")";
   }
}
