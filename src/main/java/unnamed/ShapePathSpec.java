/*
 * Immutable description of one shape path, made of a name, an index, a shape modifier and a hidden
 * flag, that createContent turns into a ShapeContent bound to the given drawable.
 */
package unnamed;

public final class ShapePathSpec implements ShapeContentModel {
    public final String name;
    public final int index;
    public final ShapeAnimation shapeModifier;
    public final boolean hidden;

    public ShapePathSpec(String name, int index, ShapeAnimation shapeModifier, boolean hidden) {
        this.name = name;
        this.index = index;
        this.shapeModifier = shapeModifier;
        this.hidden = hidden;
    }

    @Override
    public final DrawableContent createContent(AnimationHost drawable, AnimatedDrawable animatedDrawable) {
        return new ShapeContent(drawable, animatedDrawable, this);
    }

    @Override
    public final String toString() {
        // The builder stops at "index="; appendClosing is passed the index and '}' to finish the
        // text.
        return StringHelper.appendClosing(new StringBuilder("ShapePath{name=").append(this.name).append(", index="), this.index, '}');
    }
}
