/*
 * Holds gradient stops as parallel colors and positions arrays, and also maps points from a view
 * into window coordinates. mapPoints resets points, then mapPointsToRoot recurses up to the
 * topmost View ancestor, so transforms are folded in from the root down. At each level the view
 * adds its negated scroll, then its offset (left/top, or its window location at the top level),
 * then its own matrix when that matrix is not identity. The colors and positions arrays double as
 * scratch buffers for these steps, so every mapping call overwrites them.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;

public final class ColorGradientMapper implements ViewPointMapper {
    public final int[] colors;
    public final float[] positions;
    public ColorGradientMapper(int startColor, int centerColor, int endColor) {
        this.colors = new int[]{startColor, centerColor, endColor};
        this.positions = new float[]{0.0f, 0.5f, 1.0f};
    }
    public ColorGradientMapper(int startColor, int endColor) {
        this.colors = new int[]{startColor, endColor};
        this.positions = new float[]{0.0f, 1.0f};
    }
    /**
     * Copies the lists pairwise, so both lists must hold at least colorList.size() entries, boxed
     * as Integer and Float, e.g. [RED, BLUE] with [0f, 1f].
     */
    public ColorGradientMapper(ArrayList colorList, ArrayList positionList) {
        int size = colorList.size();
        this.colors = new int[size];
        this.positions = new float[size];
        for (int i = 0; i < size; i++) {
            this.colors[i] = ((Integer) colorList.get(i)).intValue();
            this.positions[i] = ((Float) positionList.get(i)).floatValue();
        }
    }
    /**
     * Keeps the passed array itself as positions; colors gets two slots, enough for the x,y pair
     * that getLocationInWindow writes.
     */
    public ColorGradientMapper(float[] positions) {
        this.positions = positions;
        this.colors = new int[2];
    }
    @Override
    public void mapPoints(View view, float[] points) {
        MatrixValues.reset(points);
        mapPointsToRoot(view, points);
    }
    public void mapPointsToRoot(View view, float[] points) {
        ViewParent parent = view.getParent();
        boolean bl = parent instanceof View;
        float[] scratch = this.positions;
        // Recursing before this view's own steps means the ancestors' translations land in points
        // first.
        if (bl) {
            mapPointsToRoot((View) parent, points);
            float scrollX = -(float) view.getScrollX();
            float scrollY = -(float) view.getScrollY();
            LambdaDispatcher2 lambdaDispatcher2 = MatrixOps.shared;
            MatrixValues.reset(scratch);
            MatrixValues.translate(scratch, scrollX, scrollY);
            MatrixOps.multiply(points, scratch);
            float left = view.getLeft();
            float top = view.getTop();
            MatrixValues.reset(scratch);
            MatrixValues.translate(scratch, left, top);
            MatrixOps.multiply(points, scratch);
        } else {
            int[] location = this.colors;
            view.getLocationInWindow(location);
            float scrollX2 = -(float) view.getScrollX();
            float scrollY2 = -(float) view.getScrollY();
            LambdaDispatcher2 lambdaDispatcher22 = MatrixOps.shared;
            MatrixValues.reset(scratch);
            MatrixValues.translate(scratch, scrollX2, scrollY2);
            MatrixOps.multiply(points, scratch);
            float windowX = location[0];
            float windowY = location[1];
            MatrixValues.reset(scratch);
            MatrixValues.translate(scratch, windowX, windowY);
            MatrixOps.multiply(points, scratch);
        }
        Matrix matrix = view.getMatrix();
        if (!matrix.isIdentity()) {
            AndroidMatrices.copyTo(matrix, scratch);
            MatrixOps.multiply(points, scratch);
        }
    }
}
