package co.belrabex.hypersnapsdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;

import co.belrabex.hypersnapsdk.utils.UIUtils;

/**
 * The ring around the face circle of the capture screen. Its colour tells the user how the
 * capture goes (success, failure, waiting); progress/max of the ring is drawn in that colour from
 * the top, clockwise, over the background track.
 */
public class FaceCaptureProgressView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int maxProgress = 100;
    private int progress;
    private int strokeWidth = 10;

    public FaceCaptureProgressView(@NonNull Context context) {
        super(context);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(Color.TRANSPARENT);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        applyStrokeWidth();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    /** The track behind the progress arc takes this colour (the view itself stays transparent). */
    @Override
    public void setBackgroundColor(int color) {
        trackPaint.setColor(color);
        invalidate();
    }

    public void setMaxProgress(int max) {
        maxProgress = Math.max(1, max);
        invalidate();
    }

    public void setProgress(int value) {
        progress = Math.max(0, Math.min(value, maxProgress));
        invalidate();
    }

    /** Stroke width in dp. */
    public void setmStrokeWidth(int widthDp) {
        strokeWidth = widthDp;
        applyStrokeWidth();
        requestLayout();
    }

    private void applyStrokeWidth() {
        float px = strokeWidth * getResources().getDisplayMetrics().density;
        trackPaint.setStrokeWidth(px);
        progressPaint.setStrokeWidth(px);
    }

    /** The face circle's diameter plus the ring on both sides. */
    public int getDiameter() {
        int circle = (int) (((float) Math.min(UIUtils.getScreenWidth(), UIUtils.getScreenHeight())) - UIUtils.getPercentageMargin(getContext()));
        return circle + 2 * (int) progressPaint.getStrokeWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = progressPaint.getStrokeWidth() / 2f;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, trackPaint);
        canvas.drawArc(bounds, -90f, 360f * progress / maxProgress, false, progressPaint);
    }
}
