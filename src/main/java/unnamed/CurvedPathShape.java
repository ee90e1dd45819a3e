/*
 * Keyframe that also builds an android Path from its start point to its end point. The path is a
 * cubic curve when the source keyframe has nonzero control offsets, and a straight line otherwise.
 * It is built once at construction, and path stays null if the points are missing or equal.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

public final class CurvedPathShape extends nr6 {
    public Path path;
    public final nr6 source;

    public CurvedPathShape(kf7 composition, nr6 keyframe) {
        super(composition, (PointF) keyframe.b, (PointF) keyframe.c, keyframe.d, keyframe.e, keyframe.f, keyframe.g, keyframe.h);
        this.source = keyframe;
        updatePath();
    }

    public final void updatePath() {
        boolean equals;
        if (this.c != null && this.b != null) {
            PointF start = (PointF) this.b;
            PointF end = (PointF) this.c;
            equals = start.equals(end.x, end.y);
        } else {
            equals = false;
        }
        // A path is only built when both end points exist and differ; otherwise the previous one is kept
        if (this.b != null && this.c != null && !equals) {
            PointF start = (PointF) this.b;
            PointF end = (PointF) this.c;
            // The control values are offsets from the start and end. For example, start (0,0) with
            // o = (10,0) and end (100,0) with p = (-10,0) give control points (10,0) and (90,0).
            PointF controlPoint1 = this.source.o;
            PointF controlPoint2 = this.source.p;
            PathHelper pathHelper = PathDefaults.helper;
            Path path = new Path();
            path.moveTo(start.x, start.y);
            // A curve needs both offsets present and at least one of them of nonzero length; two
            // zero offsets would make the curve a straight line anyway.
            if (controlPoint1 != null && controlPoint2 != null && (controlPoint1.length() != 0.0F || controlPoint2.length() != 0.0F)) {
                path.cubicTo(start.x + controlPoint1.x, start.y + controlPoint1.y, end.x + controlPoint2.x, end.y + controlPoint2.y, end.x, end.y);
            } else {
                path.lineTo(end.x, end.y);
            }
            this.path = path;
        }
    }
}
