/*
 * Transforms an OpenGL matrix in place about the unit square's centre. Rotation takes degrees; the
 * vertical flip maps y to 1 - y, so 0.2 becomes 0.8.
 */
package unnamed;

import android.opengl.Matrix;

public abstract class MatrixUtils {
  public static final long[] EMPTY_LONG_ARRAY = new long[0];

  public static void rotateAroundCenter(float[] m, float angle) {
    // Translating, transforming and translating back pivots about (0.5, 0.5).
    Matrix.translateM(m, 0, 0.5f, 0.5f, 0.0f);
    Matrix.rotateM(m, 0, angle, 0f, 0f, 1f);
    Matrix.translateM(m, 0, -0.5f, -0.5f, 0.0f);
  }

  public static void flipVertically(float[] m) {
    Matrix.translateM(m, 0, 0.0f, 0.5f, 0.0f);
    Matrix.scaleM(m, 0, 1, -1f, 1);
    Matrix.translateM(m, 0, -0.0f, -0.5f, 0.0f);
  }
}
