/*
 * A VectorPath subclass that adds only an empty constructor and a copying constructor.
 */
package unnamed;

public final class CopyableBuilder extends VectorPath {

    public CopyableBuilder() {
    }

    public CopyableBuilder(VectorPath other) {
        super(other);
    }
}
