/*
 * Static wrappers that forward transition and drawing calls straight to View and Paint, so callers
 * use one helper instead of calling those methods themselves.
 */
package unnamed;

import android.graphics.BlendMode;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

public abstract class ViewTransitionHelper {
    public static float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }

    /**
     * The int blend mode is first converted by BlendModeMapper, and the resulting BlendMode is set
     * on the paint.
     */
    public static void setBlendMode(Paint paint, int blendMode) {
        BlendMode md = BlendModeMapper.toBlendMode(blendMode);
        paint.setBlendMode(md);
    }

    public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    public static void setTransitionAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    public static void setTransitionVisibility(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }

    public static void transformMatrixToGlobal(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    public static void transformMatrixToLocal(View view, Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }
}
