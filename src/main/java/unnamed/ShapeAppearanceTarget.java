package unnamed;

/**
 * Implemented by types that can be given a ShapeAppearanceSpec.
 */
public interface ShapeAppearanceTarget {
    void setShapeAppearanceModel(ShapeAppearanceSpec model);
}
