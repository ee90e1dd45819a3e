package co.belrabex.hypersnapsdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Drawn over the back camera's preview: shows where the user tapped to focus, as a ring that
 * fades out after a second (or stays while the focus is held).
 */
public class FacePreviewView extends View {
    private static final long SHOW_MS = 1000L;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float focusX;
    private float focusY;
    private boolean showing;
    private final Runnable hide = () -> {
        showing = false;
        invalidate();
    };

    public FacePreviewView(@NonNull Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
    }

    /** Shows the focus ring at (x, y); with hold false it disappears on its own. */
    public void showFocusIndicator(float x, float y, boolean hold) {
        focusX = x;
        focusY = y;
        showing = true;
        removeCallbacks(hide);
        if (!hold) {
            postDelayed(hide, SHOW_MS);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (showing) {
            canvas.drawCircle(focusX, focusY, 32f * getResources().getDisplayMetrics().density, paint);
        }
    }
}
