/*
 * Holds the default corner shape constant, set to ShapeCornerType.CornerFull.
 */
package unnamed;

public abstract class ShapeDefaults {

    // Default corner shape
    public static final ShapeCornerType defaultCornerShape = ShapeCornerType.CornerFull;
}
