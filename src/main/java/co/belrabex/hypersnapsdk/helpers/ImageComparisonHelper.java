package co.belrabex.hypersnapsdk.helpers;

import co.belrabex.hypersnapsdk.HyperCameraProbeOutput;

/**
 * Image injection check: compares each preview frame with the one before it. A real camera never
 * delivers two frames with exactly the same pixels, while a replayed or injected feed often does;
 * the helper counts such repeats and keeps the mean change between frames. It also keeps the
 * camera probe output and the picture size of the session for the same report.
 */
public final class ImageComparisonHelper {
    /** Luminance samples per side of the comparison grid. */
    private static final int GRID = 32;
    private static ImageComparisonHelper instance;

    private int[] previousSignature;
    private int comparedFrames;
    private int identicalFrames;
    private double totalDifference;
    private HyperCameraProbeOutput probeOutput;
    private int pictureWidth;
    private int pictureHeight;

    private ImageComparisonHelper() {
    }

    public static synchronized ImageComparisonHelper get() {
        if (instance == null) {
            instance = new ImageComparisonHelper();
        }
        return instance;
    }

    /**
     * data holds one frame: NV21 (its first width*height bytes are luminance) or packed RGB, 3
     * bytes a pixel. Only the first length bytes are read.
     */
    public synchronized void compareConsecutiveFrames(byte[] data, long length, int width, int height, boolean isNV21) {
        if (data == null || width <= 0 || height <= 0) {
            return;
        }
        int available = (int) Math.min(length, data.length);
        int[] signature = new int[GRID * GRID];
        for (int gy = 0; gy < GRID; gy++) {
            int y = gy * height / GRID;
            for (int gx = 0; gx < GRID; gx++) {
                int x = gx * width / GRID;
                int pixel = y * width + x;
                int value;
                if (isNV21) {
                    value = pixel < available ? data[pixel] & 0xFF : 0;
                } else {
                    int i = pixel * 3;
                    value = i + 2 < available
                            ? (299 * (data[i] & 0xFF) + 587 * (data[i + 1] & 0xFF) + 114 * (data[i + 2] & 0xFF)) / 1000
                            : 0;
                }
                signature[gy * GRID + gx] = value;
            }
        }
        if (previousSignature != null) {
            long diff = 0;
            for (int i = 0; i < signature.length; i++) {
                diff += Math.abs(signature[i] - previousSignature[i]);
            }
            comparedFrames++;
            totalDifference += (double) diff / signature.length;
            if (diff == 0) {
                identicalFrames++;
            }
        }
        previousSignature = signature;
    }

    public synchronized int getComparedFrames() { return comparedFrames; }
    public synchronized int getIdenticalFrames() { return identicalFrames; }

    /** Mean luminance change per sample between consecutive frames, 0 before two frames came. */
    public synchronized double getMeanDifference() {
        return comparedFrames == 0 ? 0 : totalDifference / comparedFrames;
    }

    public synchronized void setProbeOutput(HyperCameraProbeOutput output) { this.probeOutput = output; }
    public synchronized HyperCameraProbeOutput getProbeOutput() { return probeOutput; }

    public synchronized void setPictureSize(int width, int height) {
        this.pictureWidth = width;
        this.pictureHeight = height;
    }

    public synchronized int getPictureWidth() { return pictureWidth; }
    public synchronized int getPictureHeight() { return pictureHeight; }

    /** Ends the session: the shared instance and everything it counted are dropped. */
    public void destroy() {
        synchronized (ImageComparisonHelper.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
