/*
 * SVG image element holding href, position, size and a transform; getTagName returns "image" and
 * setTransform stores the given matrix reference.
 */
package unnamed;

import android.graphics.Matrix;

public final class SvgImage extends AspectRatioElement implements SvgTransformable {
   public String href;
   public SvgLength height;
   public SvgLength width;
   public SvgLength x;
   public SvgLength y;
   public Matrix transform;
   @Override
   public final void setTransform(Matrix matrix) {
      this.transform = matrix;
   }
   @Override
   public final String getTagName() {
      return "image";
   }
}
