/*
 * Replaces four ViewUtilsApi19 operations, each with a single direct View or ViewGroup call.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

/** From API 29 the platform's public View methods are used directly. */
public class ViewUtilsApi29 extends ViewUtilsApi19 {
    @Override
    public void setAnimationMatrixCompat(View view, Matrix matrix) {
        // Rewrites the given matrix in place so that it maps the view's local coordinates to
        // screen coordinates.
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public void setGroupMatrix(ViewGroup viewGroup, Matrix matrix) {
        // The reverse mapping, from screen to the group's local coordinates, again written into
        // the given matrix.
        viewGroup.transformMatrixToLocal(matrix);
    }

    @Override
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override
    public void setViewFlags(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }
}
