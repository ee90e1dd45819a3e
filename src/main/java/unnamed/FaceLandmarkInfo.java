/*
 * Immutable pairing of a landmark type code with a position point; toString renders both by name
 * through FieldStringBuilder, labelled FaceLandmark.
 */
package unnamed;

import android.graphics.PointF;

public final class FaceLandmarkInfo {
    public final PointF position;
    public final int type;

    public FaceLandmarkInfo(int i, PointF pointF) {
        this.type = i;
        this.position = pointF;
    }

    @Override
    public final String toString() {
        FieldStringBuilder builder = new FieldStringBuilder("FaceLandmark");
        builder.addInt(this.type, "type");
        builder.addObject(this.position, "position");
        return builder.toString();
    }
}
