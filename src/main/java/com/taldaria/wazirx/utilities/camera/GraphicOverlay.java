/*
 * Draws a set of bounds graphics over a camera preview and keeps width and height factors that map
 * preview coordinates to canvas pixels. Every change and every draw holds lock. Each change ends
 * with postInvalidate, which may be called from any thread, so a redraw follows. getGraphics
 * returns a copy, so callers can iterate it without holding the lock.
 */
package com.taldaria.wazirx.utilities.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Vector;

import unnamed.GraphicBoundsOverlay;

public class GraphicOverlay<T extends GraphicBoundsOverlay> extends View {
    public final Object lock = new Object();

    public int previewWidth;
    /**
     * Both factors start at 1 and keep their last values while either preview dimension is 0.
     */
    public float widthScaleFactor = 1.0f;
    public int previewHeight;
    public float heightScaleFactor = 1.0f;

    /**
     * Holds the graphics being drawn. It is read and changed only under lock.
     */
    public final HashSet graphics = new HashSet<>();

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void clear() {
        synchronized (lock) {
            graphics.clear();
        }
        postInvalidate();
    }

    public final void remove(GraphicBoundsOverlay graphics) {
        synchronized (lock) {
            this.graphics.remove(graphics);
        }
        postInvalidate();
    }

    public final void setPreviewSize(int previewWidth, int previewHeight) {
        synchronized (lock) {
            this.previewWidth = previewWidth;
            this.previewHeight = previewHeight;
        }
        postInvalidate();
    }

    public List<T> getGraphics() {
        synchronized (lock) {
            // The copy is a snapshot; later changes to the set do not affect it.
            return new Vector<>(graphics);
        }
    }

    public float getHeightScaleFactor() {
        return heightScaleFactor;
    }

    public float getWidthScaleFactor() {
        return widthScaleFactor;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            if ((previewWidth != 0) && (previewHeight != 0)) {
                // For example, a canvas 1080 px wide over a preview 720 wide gives 1.5. The
                // factors are updated before the loop, so a graphic that reads them while drawing
                // gets this canvas's values.
                widthScaleFactor = (float) canvas.getWidth() / (float) previewWidth;
                heightScaleFactor = (float) canvas.getHeight() / (float) previewHeight;
            }

            for (GraphicBoundsOverlay graphic : (HashSet<GraphicBoundsOverlay>) graphics) {
                graphic.draw(canvas);
            }
        }
    }
}
