package co.belrabex.hypersnapsdk.helpers.face;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.media.FaceDetector;

import co.belrabex.hypersnapsdk.CameraProperties;
import co.belrabex.hypersnapsdk.objects.HVFaceConfig;
import co.belrabex.hypersnapsdk.utils.HVLogUtils;

/**
 * Face detection without ML Kit, on the platform's android.media.FaceDetector. It reads the
 * packed RGB copy of a preview frame (frames without one are skipped), finds the faces and tells
 * the detection listener what it sees against the face circle of the view: no face, several
 * faces, too far, too close, or a face in place.
 */
public final class NPDFaceHelper {
    private static final String TAG = "NPDFaceHelper";
    private static final int MAX_FACES = 2;
    /** The face (two eye distances wide) must fill between these shares of the circle's diameter. */
    private static final float MIN_FILL = 0.45f;
    private static final float MAX_FILL = 1.1f;
    private static NPDFaceHelper instance;

    private HVFaceConfig faceConfig;
    private FaceViewListener viewListener;
    private FaceDetectionListener detectionListener;
    private volatile boolean processing;

    private NPDFaceHelper() {
    }

    public static synchronized NPDFaceHelper get() {
        if (instance == null) {
            instance = new NPDFaceHelper();
        }
        return instance;
    }

    public void setConfig(HVFaceConfig config, FaceViewListener viewListener, FaceDetectionListener detectionListener) {
        this.faceConfig = config;
        this.viewListener = viewListener;
        this.detectionListener = detectionListener;
    }

    /** Frames that arrive while one is being processed are dropped. */
    public void processFrame(CameraProperties frame) {
        if (processing || detectionListener == null || viewListener == null || frame.getRgbData() == null) {
            return;
        }
        processing = true;
        try {
            int width = frame.getWidth() & ~1;
            int height = frame.getHeight();
            byte[] rgb = frame.getRgbData();
            if (width <= 0 || height <= 0 || rgb.length < frame.getWidth() * height * 3) {
                return;
            }
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int i = (y * frame.getWidth() + x) * 3;
                    pixels[y * width + x] = 0xFF000000 | (rgb[i] & 0xFF) << 16 | (rgb[i + 1] & 0xFF) << 8 | (rgb[i + 2] & 0xFF);
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.RGB_565);
            FaceDetector.Face[] faces = new FaceDetector.Face[MAX_FACES];
            int found = new FaceDetector(width, height, MAX_FACES).findFaces(bitmap, faces);
            bitmap.recycle();
            detectionListener.setFaceDetectionState(stateFor(found, faces, frame));
        } catch (RuntimeException e) {
            HVLogUtils.e(TAG, "processFrame: " + e.getMessage(), e);
        } finally {
            processing = false;
        }
    }

    private FaceConstants.FaceDetectionState stateFor(int found, FaceDetector.Face[] faces, CameraProperties frame) {
        if (found == 0) {
            return FaceConstants.FaceDetectionState.FACE_NOT_DETECTED;
        }
        if (found > 1) {
            return FaceConstants.FaceDetectionState.MULTIPLE_FACES;
        }
        FaceDetector.Face face = faces[0];
        // Frame pixels are scaled to view pixels to compare with the circle.
        float scale = frame.getViewWidth() > 0 ? (float) frame.getViewWidth() / frame.getWidth() : 1f;
        float faceWidth = face.eyesDistance() * 2f * scale;
        float diameter = viewListener.getViewRadius() * 2f;
        if (diameter <= 0) {
            return FaceConstants.FaceDetectionState.FACE_DETECTED;
        }
        if (faceWidth < diameter * MIN_FILL) {
            return FaceConstants.FaceDetectionState.FACE_TOO_FAR;
        }
        if (faceWidth > diameter * MAX_FILL) {
            return FaceConstants.FaceDetectionState.FACE_TOO_CLOSE;
        }
        PointF mid = new PointF();
        face.getMidPoint(mid);
        float dx = mid.x * scale - (viewListener.getViewX() + diameter / 2f);
        float dy = mid.y * scale - viewListener.getViewYCenter();
        if (Math.sqrt(dx * dx + dy * dy) > diameter / 2f) {
            return FaceConstants.FaceDetectionState.FACE_NOT_DETECTED;
        }
        return FaceConstants.FaceDetectionState.FACE_DETECTED;
    }

    /** Ends the session: listeners and config are dropped with the shared instance. */
    public void destroy() {
        faceConfig = null;
        viewListener = null;
        detectionListener = null;
        synchronized (NPDFaceHelper.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
