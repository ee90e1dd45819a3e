package unnamed;

/**
 * Implemented by types that can be given a ShapeAppearanceModel.
 */
public interface ShapeAppearanceTarget {
    void setShapeAppearanceModel(com.google.android.material.shape.ShapeAppearanceModel model);
}
