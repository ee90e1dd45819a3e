/*
 * Copies the part of a measured path between two distances into an adapter's Path, or reports an
 * error when the adapter has no usable path.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;

public final class PathSegmentExtractor {

    public final PathMeasure pathMeasure;

    public PathSegmentExtractor(PathMeasure pathMeasure) {
        this.pathMeasure = pathMeasure;
    }

    public final void extractSegment(float start, float stop, OrderSubscription pathAdapter) {
        if (LayoutInflaterHelper.isPathAvailable(pathAdapter)) {
            Path path = pathAdapter.path;
            // Passing true for startWithMoveTo makes the segment begin with a move to its start
            // point. getSegment appends to the destination, so content already in the path is
            // kept.
            this.pathMeasure.getSegment(start, stop, path, true);
        } else {
            ErrorReporter.report("Unable to obtain android.graphics.Path");
        }
    }
}
