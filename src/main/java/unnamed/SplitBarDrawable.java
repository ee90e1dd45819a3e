/*
 * Draws a solid bar in one color over the right-hand fraction of its bounds. Alpha and color
 * filter calls are accepted and ignored, and the reported opacity is translucent.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class SplitBarDrawable extends Drawable {
   public final int color;
   public final float fraction;

   public SplitBarDrawable(float fraction, int color) {
      super();
      this.color = color;
      this.fraction = fraction;
   }

   @Override
   public final void draw(Canvas canvas) {
      Rect bounds = this.getBounds();
      // Example: width 200 and fraction 0.25 give a 50-pixel bar from x 150 to 200. The bar's top
      // is at y 1, not 0.
      int barWidth = (int)((float)bounds.width() * this.fraction);
      int left = bounds.width() - barWidth;
      // A new Paint is made on each draw, holding only the color.
      Paint paint = new Paint();
      paint.setColor(this.color);
      canvas.drawRect((float)left, 1.0F, (float)bounds.width(), (float)bounds.height(), paint);
   }

   @Override
   public final int getOpacity() {
      return PixelFormat.TRANSLUCENT;
   }

   @Override
   public final void setAlpha(int alpha) {
   }

   @Override
   public final void setColorFilter(ColorFilter colorFilter) {
   }
}
