/*
 * Draws the current barcode result as an axis-aligned box around its corner points, scaled into
 * view coordinates by the overlay's width and height scale factors, with the display value written
 * at the box's lower-left corner. mResult is read once per draw into a local.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import com.google.android.gms.vision.barcode.Barcode;
import com.taldaria.wazirx.utilities.camera.GraphicOverlay;

public final class GraphicBoundsOverlay {
    public static final int[] COLORS = {android.graphics.Color.BLUE, android.graphics.Color.CYAN, android.graphics.Color.GREEN};
    public static int currentColorIndex = 0;
    public Paint boxPaint;
    public GraphicOverlay mOverlay;
    public Paint textPaint;
    public volatile Barcode mResult;

    public final void draw(Canvas canvas) {
        Barcode detectionResult = this.mResult;
        // With no result set, nothing is drawn on the canvas.
        if (detectionResult == null) {
            return;
        }
        int minX = Integer.MAX_VALUE;
        int maxY = Integer.MIN_VALUE;
        int minY = Integer.MAX_VALUE;
        // Sentinel extremes let the first corner set all four bounds; e.g. corners (10,20),
        // (50,20), (50,80), (10,80) give the Rect 10, 20, 50, 80.
        int maxX = Integer.MIN_VALUE;
        // Bounding box of all corner points
        for (int i = 0; i < detectionResult.cornerPoints.length; i++) {
            Point point = detectionResult.cornerPoints[i];
            minX = Math.min(minX, point.x);
            maxX = Math.max(maxX, point.x);
            minY = Math.min(minY, point.y);
            maxY = Math.max(maxY, point.y);
        }
        Rect rect = new Rect(minX, minY, maxX, maxY);
        RectF rectF = new RectF(rect);
        float left = rectF.left;
        GraphicOverlay graphicOverlay = this.mOverlay;
        graphicOverlay.getClass();
        // x edges use widthScaleFactor and y edges use heightScaleFactor, so with factors 2.0 and
        // 1.5 a left of 10 becomes 20 and a top of 20 becomes 30.
        rectF.left = left * graphicOverlay.widthScaleFactor;
        float top = rectF.top;
        GraphicOverlay graphicOverlay2 = this.mOverlay;
        rectF.top = top * graphicOverlay2.heightScaleFactor;
        float right = rectF.right;
        graphicOverlay2.getClass();
        rectF.right = right * graphicOverlay2.widthScaleFactor;
        rectF.bottom *= this.mOverlay.heightScaleFactor;
        canvas.drawRect(rectF, this.boxPaint);
        canvas.drawText(detectionResult.displayValue, rectF.left, rectF.bottom, this.textPaint);
    }
}
