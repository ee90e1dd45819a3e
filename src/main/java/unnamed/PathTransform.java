package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * Base class with its own Matrix and an abstract step that applies a given Matrix to a Path.
 */
public abstract class PathTransform {
    public final Matrix matrix = new Matrix();

    public abstract void applyTo(Matrix matrix, Path path);
}
