package unnamed;

import android.graphics.Color;
import android.graphics.Paint;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;
import com.taldaria.wazirx.utilities.camera.GraphicOverlay;
import com.taldaria.wazirx.views.wallet.crypto.withdrawal.qr.ScanQRActivity;

/**
 * The scan screen's trackers of the QR codes in view. The screen's instance (with [screen] set) is
 * the MultiProcessor's factory: it creates the tracker of each code found. A tracker's [item] is
 * the box graphic drawn over its code on [overlay] while the code is in view, and a new code is
 * reported to the screen, which returns it.
 */
public final class GraphicTracker extends Tracker<Barcode> implements MultiProcessor.Factory<Barcode> {
    public GraphicOverlay overlay;
    public Object item;
    public ScanQRActivity screen;

    @Override
    public Tracker<Barcode> create(Barcode barcode) {
        GraphicBoundsOverlay graphic = new GraphicBoundsOverlay();
        graphic.mOverlay = overlay;
        // Each new code takes the next colour of the palette.
        int color = GraphicBoundsOverlay.COLORS[GraphicBoundsOverlay.currentColorIndex];
        GraphicBoundsOverlay.currentColorIndex = (GraphicBoundsOverlay.currentColorIndex + 1) % GraphicBoundsOverlay.COLORS.length;
        graphic.boxPaint = new Paint();
        graphic.boxPaint.setColor(color);
        graphic.boxPaint.setStyle(Paint.Style.STROKE);
        graphic.boxPaint.setStrokeWidth(4.0f);
        graphic.textPaint = new Paint();
        graphic.textPaint.setColor(Color.WHITE);
        graphic.textPaint.setTextSize(36.0f);
        GraphicTracker tracker = new GraphicTracker();
        tracker.overlay = overlay;
        tracker.item = graphic;
        tracker.screen = screen;
        return tracker;
    }

    @Override
    public void onNewItem(int id, Barcode barcode) {
        ((GraphicBoundsOverlay) item).mResult = barcode;
        ScanQRActivity activity = screen;
        if (activity != null) {
            activity.runOnUiThread(() -> activity.showScanResult(barcode));
        }
    }

    /** Seen again: the box follows the code (and comes back after a miss). */
    @Override
    @SuppressWarnings("unchecked")
    public void onUpdate(Detector.Detections<Barcode> detections, Barcode barcode) {
        GraphicBoundsOverlay graphic = (GraphicBoundsOverlay) item;
        graphic.mResult = barcode;
        synchronized (overlay.lock) {
            overlay.graphics.add(graphic);
        }
        overlay.postInvalidate();
    }

    /** The code left the frame for now: its box goes until it is seen again. */
    @Override
    public void onMissing(Detector.Detections<Barcode> detections) {
        overlay.remove((GraphicBoundsOverlay) item);
    }

    @Override
    public void onDone() {
        overlay.remove((GraphicBoundsOverlay) item);
    }
}
