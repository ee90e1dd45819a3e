/*
 * Supplies a cached shape Path for a drawable. The shape's animated path value is tracked, and
 * each change invalidates the drawable and marks the path for rebuilding. setContents routes
 * simultaneous trim contents into mergePaths, which is applied to every rebuilt path. It also
 * routes shape modifiers to the animation. getPath rebuilds the path only when the cache flag is
 * clear.
 */
package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public final class ShapeContent implements AnimationListener, PathProvider {

    public final Wrapper animation;
    public final boolean hidden;
    public final Drawable2 drawable;
    /**
     * True means the path is current and getPath returns it as is. onValueChanged clears it so the
     * next getPath rebuilds.
     */
    public boolean pathDirty;
    public final Path path = new Path();
    public final AnimatableAnchorPoint mergePaths = new AnimatableAnchorPoint(1);

    public ShapeContent(Drawable2 drawable2, AnimatedDrawable animated, ShapePathSpec shapePathSpec) {
        hidden = shapePathSpec.hidden;
        drawable = drawable2;
        CornerSize shapeModifier = shapePathSpec.shape;
        Wrapper mapper = new Wrapper((List) shapeModifier.storage);
        animation = mapper;
        animated.addAnimation(mapper);
        mapper.addUpdateListener(this);
    }

    @Override
    public final void onValueChanged() {
        pathDirty = false;
        drawable.invalidateSelf();
    }

    @Override
    public final void setContents(List list, List list2) {
        ArrayList conditionalData = null;

        for (int i = 0; i < ((ArrayList) list).size(); i = i + 1) {
            Content content = (Content) ((ArrayList) list).get(i);

            if ((content instanceof TrimContent)) {
                TrimContent simultaneousProvider = (TrimContent) content;

                // Trims of other types fall through to the ShapeModifier check below.
                if (simultaneousProvider.type == TrimType.SIMULTANEOUSLY) {
                    mergePaths.contents.add(simultaneousProvider);
                    simultaneousProvider.addListener(this);
                    continue;
                }
            }

            if (!(content instanceof ShapeModifier)) continue;

            if (conditionalData == null) {
                conditionalData = new ArrayList();
            }

            conditionalData.add((ShapeModifier) content);
        }

        // Set to null when no modifier is found, which replaces any earlier list.
        this.animation.modifiers = conditionalData;
    }

    @Override
    public final Path getPath() {
        if (pathDirty) {
            return path;
        }
        path.reset();
        if (hidden) {
            // A hidden shape caches the empty path, so no animated value is read.
            pathDirty = true;
            return path;
        }
        Path shapePath = (Path) animation.getValue();
        if (shapePath == null) {
            // The flag stays clear here, so the next call retries once a value exists.
            return path;
        }
        path.set(shapePath);
        // Path.set copies the source's fill type, so EVEN_ODD must be applied afterwards.
        path.setFillType(Path.FillType.EVEN_ODD);
        mergePaths.apply(path);
        pathDirty = true;
        return path;
    }
}
