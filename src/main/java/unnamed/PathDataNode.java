/*
 * Holds one path command letter with its float parameters, and turns an elliptical arc into cubic
 * Bezier segments appended to an Android Path. addArcAsCubics maps both endpoints into a space
 * where the ellipse is a unit circle and finds the center there. It measures the start angle and
 * sweep, maps the center back, then emits one cubic for each span of at most a quarter of pi.
 */
package unnamed;

import android.graphics.Path;
import android.util.Log;

/**
 * One path command and its float parameters.
 */
public final class PathDataNode {

    /*
    * The type of the pathData.
    */
    public char type;

    /*
   * The float values in the pathData.
   */
    public final float[] params;

    public PathDataNode(char type, float[] params) {
        this.type = type;
        this.params = params;
    }

    public PathDataNode(PathDataNode n) {
        this.type = n.type;
        this.params = SvgPathUtils.resizeFloats(n.params.length,n.params);
    }

    /**
     * Convert an arc to cubic Bezier curves.
     */
    public static void addArcAsCubics(
            Path path, float x, float y, float arcStartX, float arcStartY, float radiusX, float radiusY,
            float majorAxisWobble, boolean longWay, boolean positiveSweep) {

        // majorAxisWobble is the rotation of the ellipse axes in degrees.
        double thetaRadians = Math.toRadians(majorAxisWobble);
        double cosAW = Math.cos(thetaRadians);
        double sinAW = Math.sin(thetaRadians);
        double currentX = x;
        double currentY = y;
        double rx = radiusX;
        double ry = radiusY;
        double endY = arcStartY;
        // Rotates by minus the axis angle and divides by the radii so the ellipse becomes a unit
        // circle; with angle 0, rx 2 and ry 1, the point (4, 1) maps to (2, 1).
        double x0 = (currentY * sinAW + currentX * cosAW) / rx;
        double y0 = (currentY * cosAW + -x * sinAW) / ry;
        double x1 = (endY * sinAW + arcStartX * cosAW) / rx;
        double y1 = (endY * cosAW + -arcStartX * sinAW) / ry;

        // (x0, y0) is current point in transformed coordinate space.
        // (x1, y1) is new point in transformed coordinate space.
        //
        // The arc fits a unit-radius circle in this space.
        double dx = x0 - x1;
        double dy = y0 - y1;
        double xm = (x0 + x1) / 2.0;
        double ym = (y0 + y1) / 2.0;
        double dx2Dot2 = dy * dy + dx * dx;
        // Coincident endpoints leave the path unchanged.
        if (dx2Dot2 == 0.0) {
            Log.w("PathParser", " Points are coincident");
            return; // Points are coincident
        }
        // For chord length d, the center lies sqrt(1 - d²/4) from the midpoint, which equals s2·d.
        // A negative disc means d is greater than 2, so no unit circle passes through both points.
        double disc = 1.0 / dx2Dot2 - 0.25;
        if (disc < 0.0) {
            Log.w("PathParser", "Points are too far apart " + dx2Dot2);
            // Both radii are scaled by just over d/2 and the call is retried, so the next pass
            // sees a chord just under 2; for example, dx2Dot2 = 9 gives adjust of about 1.50001.
            float adjust = (float) (Math.sqrt(dx2Dot2) / 1.99999);
            addArcAsCubics(path, x, y, arcStartX, arcStartY, radiusX * adjust,
                    adjust * radiusY, majorAxisWobble, longWay, positiveSweep);
            return; // Points are too far apart
        }
        double s2 = Math.sqrt(disc);
        double sdx = s2 * dx;
        double sdy = s2 * dy;
        double cx;
        double cy;
        // The large-arc and sweep flags choose which side of the chord the center goes, and so
        // pick one of the two candidate arcs.
        if (longWay == positiveSweep) {
            cx = xm - sdy;
            cy = ym + sdx;
        } else {
            cx = xm + sdy;
            cy = ym - sdx;
        }

        double eta0 = Math.atan2((y0 - cy), (x0 - cx));

        double sweep = Math.atan2((y1 - cy), (x1 - cx)) - eta0;
        // If the sweep sign does not match the requested direction, one full turn is added or
        // subtracted to fix it.
        if (positiveSweep != (sweep >= 0)) {
            if (sweep > 0) {
                sweep -= 2 * Math.PI;
            } else {
                sweep += 2 * Math.PI;
            }
        }

        // Maps the center back to path space by scaling by the radii and then rotating by the axis
        // angle.
        cx *= rx;
        cy *= ry;
        double tcx = cx;
        cx = cx * cosAW - cy * sinAW;
        cy = cy * cosAW + tcx * sinAW;

        // One segment per started quarter of pi of sweep; a sweep of 3π/4 gives ceil(3) = 3
        // segments, and π/2 gives 2.
        int segments = (int) Math.ceil(Math.abs(sweep * 4.0 / Math.PI));

        double cosTheta = Math.cos(thetaRadians);
        double sinTheta = Math.sin(thetaRadians);
        double cosEta0 = Math.cos(eta0);
        double sinEta0 = Math.sin(eta0);
        double negRx = -rx;
        double negRxCos = negRx * cosTheta;
        double rySin = ry * sinTheta;
        // Derivative of the ellipse at the current point.
        double ep1x = negRxCos * sinEta0 - rySin * cosEta0;
        double negRxSin = negRx * sinTheta;
        double ryCos = ry * cosTheta;
        double anglePerSegment = sweep / segments;
        double ep1y = cosEta0 * ryCos + sinEta0 * negRxSin;
        for (int i = 0; i < segments; i++) {
            double eta1 = eta0 + anglePerSegment;
            double sinEta1 = Math.sin(eta1);
            double cosEta1 = Math.cos(eta1);

            double e1x = rx * cosTheta * cosEta1 + cx - rySin * sinEta1;
            double e1y = ryCos * sinEta1 + (rx * sinTheta * cosEta1 + cy);

            double ep2x = negRxCos * sinEta1 - rySin * cosEta1;
            double ep2y = cosEta1 * ryCos + sinEta1 * negRxSin;

            double delta = eta1 - eta0;
            double t = Math.tan(delta / 2.0);
            // Sets the control-point distance along the tangents for a span of angle delta; for
            // delta = π/4, t is about 0.414 and alpha about 0.265.
            double alpha = (Math.sqrt(t * 3.0 * t + 4.0) - 1.0) * Math.sin(delta) / 3.0;

            path.rLineTo(0.0F, 0.0F);
            path.cubicTo((float) (ep1x * alpha + currentX), (float) (ep1y * alpha + currentY),
                    (float) (e1x - alpha * ep2x), (float) (e1y - alpha * ep2y), (float) e1x, (float) e1y);
            // This segment's end point and tangent become the next segment's start point and
            // tangent.
            currentY = e1y;
            eta0 = eta1;
            ep1y = ep2y;
            currentX = e1x;
            ep1x = ep2x;
        }
    }
}
