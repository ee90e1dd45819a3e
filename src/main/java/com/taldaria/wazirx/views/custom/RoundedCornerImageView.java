/*
 * Clips an image view's drawing to a rounded rectangle. The radius comes from the first attribute
 * of the RoundedCornerImageView styleable and defaults to 10 dp converted to pixels. onDraw clips
 * the canvas with that radius before the normal image drawing runs.
 */
package com.taldaria.wazirx.views.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.taldaria.wazirx.R;


/**
 * ImageView with rounded corners.
 */
public class RoundedCornerImageView extends AppCompatImageView {

    /**
     * Radius in pixels, used for both the x and y radius of all four corners.
     */
    public float cornerRadius;

    public RoundedCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        final float density = context.getResources().getDisplayMetrics().densityDpi;
        // densityDpi / 160 is the dp-to-pixel scale, so the default is 10 px at 160 dpi and 30 px
        // at 480 dpi.
        final float defaultCornerRadius = ((density / 160) * 10);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundedCornerImageView, 0, 0);
        cornerRadius = a.getDimension(0, defaultCornerRadius);
        // The TypedArray is recycled once the dimension has been read.
        a.recycle();
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(float cornerRadius) {
        // No redraw is requested here, so the new radius appears at the next onDraw.
        this.cornerRadius = cornerRadius;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Path clipPath = new Path();
        RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        // The clip must be set before super.onDraw so the image is drawn only inside the rounded
        // path.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
