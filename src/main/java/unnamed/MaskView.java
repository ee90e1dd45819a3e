/*
 * Draws a dimmed overlay with a clear square window and a border onto its own translucent surface.
 * The constructor places the surface in media-overlay Z order and makes it translucent so the
 * preview shows through. drawMask repaints the whole surface when the surface is created or
 * resized and when setBorderStrokeColor is called. maskSize and borderStrokeWidth are read only
 * inside drawMask, so setting those fields shows nothing until the next redraw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The scanner's mask drawn over the camera preview: the preview is dimmed outside a centred
 * square of maskSize pixels, and the square gets a border of borderStrokeWidth in
 * borderStrokeColor. It draws on its own surface, above the preview surface.
 */
public final class MaskView extends SurfaceView implements SurfaceHolder.Callback {
    public int borderStrokeColor;
    public int maskSize;
    public int borderStrokeWidth;

    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaskView(Context context) {
        super(context);
        setZOrderMediaOverlay(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        dimPaint.setColor(Color.argb(160, 0, 0, 0));
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderStrokeColor(int color) {
        borderStrokeColor = color;
        drawMask(getHolder());
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        drawMask(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        drawMask(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    private void drawMask(SurfaceHolder holder) {
        // A color set before the surface exists is only stored here. surfaceCreated draws it
        // later.
        if (holder.getSurface() == null || !holder.getSurface().isValid()) {
            return;
        }
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            // The window side is maskSize clamped to the smaller canvas side. On a 1080 by 1920
            // canvas, maskSize 800 gives a square from (140, 560) to (940, 1360), while maskSize
            // 1500 is clamped to 1080.
            float size = Math.min(maskSize, Math.min(width, height));
            float left = (width - size) / 2f;
            float top = (height - size) / 2f;
            RectF window = new RectF(left, top, left + size, top + size);
            // The surface is cleared to transparent first, because a locked canvas may still hold
            // the previous frame, including an old border.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            // The four dimmed bands around the window.
            canvas.drawRect(0, 0, width, window.top, dimPaint);
            canvas.drawRect(0, window.bottom, width, height, dimPaint);
            canvas.drawRect(0, window.top, window.left, window.bottom, dimPaint);
            canvas.drawRect(window.right, window.top, width, window.bottom, dimPaint);
            borderPaint.setColor(borderStrokeColor);
            borderPaint.setStrokeWidth(borderStrokeWidth);
            // The stroke is centred on the window edge, so half of borderStrokeWidth overlaps the
            // dimmed bands and the other half lies inside the window.
            canvas.drawRect(window, borderPaint);
        } finally {
            // The canvas is posted in a finally block, so the surface lock is released even if a
            // draw call throws.
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
