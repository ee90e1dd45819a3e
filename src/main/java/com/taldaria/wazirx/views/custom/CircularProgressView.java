/*
 * Draws the fill ring from three paints and one reused RectF. Setters store the value and call
 * invalidate, so each change takes effect on the next onDraw. onDraw fits a square into the padded
 * area, centres it, and insets it by half the stroke. It then draws the full grey track, the arc
 * and the percentage text from the current progress and max. The default size is 40dp and the
 * stroke is 3dp.
 */
package com.taldaria.wazirx.views.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A ring showing how much of an order is filled: the unfinished track, the finished arc from the
 * top, clockwise, and the percentage in the middle.
 */
public class CircularProgressView extends View {
    private static final int DEFAULT_SIZE_DP = 40;
    private static final int STROKE_DP = 3;

    private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;
    private int max = 100;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = dp(STROKE_DP);
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setStrokeWidth(stroke);
        unfinishedPaint.setColor(Color.LTGRAY);
        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setStrokeWidth(stroke);
        finishedPaint.setStrokeCap(Paint.Cap.ROUND);
        finishedPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        textPaint.setColor(Color.DKGRAY);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Progress out of {@link #getMax()}; values outside 0..max are clamped. */
    public void setProgress(int progress) {
        // Keeps 0 <= progress <= max, so the sweep never exceeds a full circle. With max 100, 150
        // becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setMax(int max) {
        // A max of at least 1 keeps the divisions in onDraw from dividing by zero. Progress is
        // clamped again against the new max: progress 80 after setMax(50) becomes 50.
        this.max = Math.max(1, max);
        setProgress(progress);
    }

    public int getMax() {
        return max;
    }

    public void setFinishedStrokeColor(int color) {
        finishedPaint.setColor(color);
        invalidate();
    }

    public void setUnfinishedStrokeColor(int color) {
        unfinishedPaint.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) dp(DEFAULT_SIZE_DP);
        // resolveSize keeps 40dp unless the parent demands an exact size or allows less.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the stroke width is inset on every side so the stroke is not clipped at the view's
        // edges.
        float inset = finishedPaint.getStrokeWidth() / 2f;
        // The ring uses the smaller padded side, centred in the larger one. A 100x60 view with no
        // padding gives side 60, left 20, top 0.
        float side = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - side) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - side) / 2f;
        bounds.set(left + inset, top + inset, left + side - inset, top + side - inset);
        canvas.drawArc(bounds, 0f, 360f, false, unfinishedPaint);
        // -90 degrees is twelve o'clock. The sweep is computed in float: progress 25 of 100 gives
        // 90 degrees.
        canvas.drawArc(bounds, -90f, 360f * progress / max, false, finishedPaint);
        // ascent is negative, so subtracting the half-sum of descent and ascent drops the baseline
        // so the text is centred vertically.
        float baseline = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        // The percentage uses integer division and rounds down: progress 1 of 3 shows 33%.
        canvas.drawText(progress * 100 / max + "%", bounds.centerX(), baseline, textPaint);
    }
}
