/*
 * Draws a semi-transparent filled circle centered in the view and confines all child drawing to
 * that circle. Each dispatchDraw rebuilds the circular path from getDiameter, clips the canvas to
 * it, fills it with overlayColor, then lets the children draw inside the clip.
 */
package co.belrabex.hypersnapsdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import co.belrabex.hypersnapsdk.utils.UIUtils;

public class CircleOverlayView extends FrameLayout {
    Path clipPath;
    int overlayColor;
    private int padding = 20;

    public CircleOverlayView(@NonNull Context context) {
        super(context);
        this.overlayColor = getResources().getColor(R.color.black_transparent);
    }

    public void dispatchDraw(Canvas canvas) {
        this.clipPath = new Path();
        float diameter = (float) getDiameter();
        // The center uses integer halves before the float cast, so a width of 1081 gives x = 540.
        this.clipPath.addCircle((float) (getWidth() / 2), (float) (getHeight() / 2), diameter / 2.0f, Path.Direction.CW);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(this.overlayColor);
        // The clip comes before the fill and before super.dispatchDraw, so children drawn
        // afterwards are cut to the circle as well.
        canvas.clipPath(this.clipPath);
        canvas.drawPath(this.clipPath, paint);
        super.dispatchDraw(canvas);
    }

    public int getDiameter() {
        // Based on the smaller screen side, not this view's size; e.g. a 1080 by 2280 screen with
        // a margin of 100 gives 980.
        return (int) (((float) Math.min(UIUtils.getScreenWidth(), UIUtils.getScreenHeight())) - UIUtils.getPercentageMargin(getContext()));
    }

    public void setOverlayBackground(int color) {
        this.overlayColor = color;
    }
}
