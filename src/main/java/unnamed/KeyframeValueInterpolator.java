/*
 * Keyframe interpolator whose type picks the kind of value it produces. One mutable result object
 * is made in the constructor and rewritten on each call, so a returned value stays valid only
 * until the next getValue, unless a value callback supplies its own object. Gradient stops are
 * blended one index at a time. Points and scales first try the inherited valueCallback and fall
 * back to their own blend when it is absent or returns null.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public final class KeyframeValueInterpolator extends ListSeriesBase {
   // 0 interpolates gradients, 1 points, 2 scales
   public final int type;
   public final Object cache;

   public KeyframeValueInterpolator(List keyframes, int type) {
      super(keyframes);
      this.type = type;
      // Any type other than 1 or 2 builds a gradient cache from the first keyframe's start value,
      // so the list must be non-empty or get(0) throws.
      switch (type) {
         case 1:
            this.cache = new PointF();
            break;
         case 2:
            this.cache = new ScaleXY();
            break;
         default:
            ArrayPair firstGradient = (ArrayPair)((Keyframe)keyframes.get(0)).startValue;
            // The cache length is fixed from the first gradient: 3 colors gives position and color
            // arrays of length 3, reused on every call. A null start value gives length 0.
            int length = firstGradient == null ? 0 : firstGradient.indices.length;
            this.cache = new ArrayPair(new float[length], new int[length]);
      }
   }

   @Override
   public final Object getValue(Keyframe keyframe, float progress) {
      switch (this.type) {
         case 0:
            ArrayPair backupGradient = (ArrayPair)this.cache;
            ArrayPair arrayPair1 = (ArrayPair)keyframe.startValue;
            ArrayPair arrayPair2 = (ArrayPair)keyframe.endValue;
            backupGradient.getClass();
            int[] colors1 = arrayPair1.indices;
            int[] colors2 = arrayPair2.indices;
            // Start and end must have the same number of colors. With 3 start colors and 4 end
            // colors, Checks.fail is called with a message naming both counts and null is
            // returned.
            if (colors1.length != colors2.length) {
               Checks.fail(LayoutInflaterHelper.appendAndBuild(
                  new StringBuilder("Cannot interpolate between gradients. Lengths vary (").append(colors1.length).append(" vs "), colors2.length, ")"
               ));
               return null;
            } else {
               // For each stop i, the position is blended from positions1[i] to positions2[i] and
               // the color from colors1[i] to colors2[i], both at the same progress. The results
               // are written into the shared cache.
               for(int i = 0; i < colors1.length; ++i) {
                  float[] positions1 = arrayPair1.values;
                  float[] positions2 = arrayPair2.values;
                  float[] positions = backupGradient.values;
                  float interpolated = MathHelper.lerp(positions1[i], positions2[i], progress);
                  positions[i] = interpolated;
                  backupGradient.indices[i] = ColorInterpolator.blend(colors1[i], progress, colors2[i]);
               }
            }

            return backupGradient;
         case 1:
            // The single-progress form passes progress for both axes, so x and y advance together.
            return this.pointValue(keyframe, progress, progress, progress);
         default:
            ScaleXY scaleXY = (ScaleXY)this.cache;
            // Missing start or end values only log a warning, and that frame gets a null scale.
            if (keyframe.startValue == null || keyframe.endValue == null) {
               FailureThrower.warning("Missing values for keyframe.");
               return null;
            }

            ScaleXY baseValue = (ScaleXY)keyframe.startValue;
            ScaleXY value = (ScaleXY)keyframe.endValue;
            KeyList valueCallback = this.valueCallback;
            // The callback receives the frame range, both values, the keyframe progress, the
            // linear keyframe progress and the overall progress. A non-null result is returned as
            // is and the cache is left untouched.
            if (valueCallback != null) {
               ScaleXY callbackValue = (ScaleXY)valueCallback.resolve(
                  keyframe.startFrame, keyframe.endFrame, baseValue, value, progress, this.linearKeyframeProgress(), this.progress
               );
               if (callbackValue != null) {
                  return callbackValue;
               }
            }

            scaleXY.scaleX = MathHelper.lerp(baseValue.scaleX, value.scaleX, progress);
            scaleXY.scaleY = MathHelper.lerp(baseValue.scaleY, value.scaleY, progress);
            return scaleXY;
      }
   }

   @Override
   public Object getValue(Keyframe keyframe, float progress, float startProgress, float endProgress) {
      switch (this.type) {
         case 1:
            return this.pointValue(keyframe, progress, startProgress, endProgress);
         default:
            return super.getValue(keyframe, progress, startProgress, endProgress);
      }
   }

   /**
    * Both getValue forms use this method. startProgress drives x and endProgress drives y, while
    * progress itself only reaches the callback.
    */
   public PointF pointValue(Keyframe keyframe, float progress, float startProgress, float endProgress) {
      PointF pathPoint = (PointF)this.cache;
      if (keyframe.startValue == null || keyframe.endValue == null) {
         FailureThrower.warning("Missing values for keyframe.");
         return null;
      }

      PointF startPoint = (PointF)keyframe.startValue;
      PointF endPoint = (PointF)keyframe.endValue;
      KeyList callback = this.valueCallback;
      if (callback != null) {
         PointF callbackValue = (PointF)callback.resolve(keyframe.startFrame, keyframe.endFrame, startPoint, endPoint, progress, this.linearKeyframeProgress(), this.progress);
         if (callbackValue != null) {
            return callbackValue;
         }
      }

      float x = startPoint.x;
      float y = startPoint.y;
      // pathPoint is the cached instance, so the PointF returned here is overwritten by the next
      // call.
      pathPoint.set(StringUtils3.interpolate(endPoint.x, x, startProgress, x), StringUtils3.interpolate(endPoint.y, y, endProgress, y));
      return pathPoint;
   }
}
