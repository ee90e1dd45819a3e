/*
 * Path operation that forwards position requests to a wrapped segment after subtracting a fixed
 * offset from the second coordinate.
 */
package unnamed;

public final class PathOffsetOperation extends MultiRoleHelper {
    public final PathSegment path;
    public final float offset;

    public PathOffsetOperation(PathSegment path, float offset) {
        super(0);
        this.path = path;
        this.offset = offset;
    }

    @Override
    public final boolean isPathSegment() {
        return true;
    }

    @Override
    public final void applyPosition(float f, float f2, float f3, PointSink pointSink) {
        // Only f2 is shifted; for example, f2 = 10 with offset 3 reaches the segment as 7.
        path.applyPosition(f, (f2 - offset), f3, pointSink);
    }
}
