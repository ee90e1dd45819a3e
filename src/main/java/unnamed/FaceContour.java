/*
 * Pairs a contour type code with a list of points; toString renders both through
 * FieldStringBuilder, converting the points to an array first.
 */
package unnamed;

import java.util.ArrayList;

public final class FaceContour {

    public final int type;

    public final ArrayList points;

    public FaceContour(int contourType, ArrayList points) {
        this.type = contourType;
        this.points = points;
    }

    @Override
    public final String toString() {
        FieldStringBuilder toStringHelper = new FieldStringBuilder("FaceContour");
        toStringHelper.addInt(this.type, "type");
        toStringHelper.addValue(this.points.toArray(), "points");
        return toStringHelper.toString();
    }

}
