/*
 * Builds an ellipse path from animated size and position keyframes. The constructor adds both
 * animations to the layer and listens to them, so each value change clears pathCached and
 * invalidates the drawable. getPath then rebuilds the path lazily on its next call and applies any
 * trim paths collected by setContent.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class EllipseContent implements PathContent, AnimationListener, KeyPathContent {
    public final Path path = new Path();
    public final Drawable2 drawable;
    public final CircleShape shape;
    /**
     * getValue returns a PointF holding the full width and height of the ellipse.
     */
    public final KeyframeValueInterpolator sizeAnimation;
    public final KeyframeAnimation positionAnimation;
    public final String contentName;

    /**
     * True while path matches the current animation values; onValueChanged clears it.
     */
    public boolean pathCached;
    public final AnimatableAnchorPoint trimPaths = new AnimatableAnchorPoint(1);

    public EllipseContent(Drawable2 drawable, AnimatedDrawable layer, CircleShape shape) {
        this.contentName = shape.name;
        this.drawable = drawable;

        KeyframeAnimation sizeKeyframes = shape.size.createAnimation();
        this.sizeAnimation = (KeyframeValueInterpolator) sizeKeyframes;

        KeyframeAnimation positionKeyframes = shape.position.createAnimation();
        this.positionAnimation = positionKeyframes;
        this.shape = shape;

        // Both animations are added to the layer, and this object is their update listener, so
        // every change reaches onValueChanged.
        layer.addAnimation(sizeKeyframes);
        layer.addAnimation(positionKeyframes);
        sizeKeyframes.addUpdateListener(this);
        positionKeyframes.addUpdateListener(this);
    }

    @Override
    public final void onValueChanged() {
        pathCached = false;
        this.drawable.invalidateSelf();
    }

    @Override
    public final void setContent(List contents, List contentsAfter) {
        int i;
        for(i = 0; i < contents.size(); ++i) {
            ShapeContent content = (ShapeContent)contents.get(i);
            // Only SIMULTANEOUSLY trim paths are kept, and other contents are ignored. Listening
            // to each kept trim path means its changes also invalidate the cached path.
            if((content instanceof TrimPathContent) && ((TrimPathContent)content).type == TrimType.SIMULTANEOUSLY) {
                TrimPathContent trimPath = (TrimPathContent)content;
                this.trimPaths.contents.add(trimPath);
                trimPath.addListener(this);
            }
        }
    }

    @Override
    public final void resolveKeyPath(ContentKeyPath keyPath, int depth, ArrayList accumulator, ContentKeyPath currentPartialKeyPath) {
        KeyPathResolver.resolve(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public final Path getPath() {
        if(this.pathCached) {
            return this.path;
        }

        this.path.reset();
        CircleShape shape = this.shape;
        // A hidden shape yields an empty path, which is marked cached so later calls skip the
        // reset.
        if(shape.hidden) {
            this.pathCached = true;
            return this.path;
        }

        PointF size = (PointF) this.sizeAnimation.getValue();
        // Example: size 100x60 gives half sizes of 50 and 30 and control offsets of about 27.6 and
        // 16.6.
        float halfWidth = size.x / 2.0f;
        float halfHeight = size.y / 2.0f;
        // Bezier control-point factor for approximating a quarter ellipse.
        float controlX = halfWidth * 0.55228f;
        float controlY = halfHeight * 0.55228f;
        this.path.reset();
        float startY = 0.0f;
        // Both branches start at the top point (0, -halfHeight) and draw four cubic quarter-arcs.
        // The reversed branch goes left, bottom, right and back to the top; the other goes right,
        // bottom, left and back to the top. The two paths run in opposite directions.
        if(shape.reversed) {
            this.path.moveTo(0.0f, -halfHeight);
            float posX = 0.0f;
            this.path.cubicTo(posX - controlX, -halfHeight, -halfWidth, startY - controlY, -halfWidth, startY);
            this.path.cubicTo(-halfWidth, startY + controlY, posX - controlX, halfHeight, posX, halfHeight);
            float offsetX = 0.0f;
            this.path.cubicTo(posX + controlX, halfHeight, halfWidth, startY + controlY, halfWidth, startY);
            this.path.cubicTo(halfWidth, startY - controlY, offsetX + controlX, -halfHeight, offsetX, -halfHeight);
        }
        else {
            this.path.moveTo(0.0f, -halfHeight);
            float posX = 0.0f;
            this.path.cubicTo(posX + controlX, -halfHeight, halfWidth, startY - controlY, halfWidth, startY);
            this.path.cubicTo(halfWidth, startY + controlY, posX + controlX, halfHeight, posX, halfHeight);
            float offsetX = 0.0f;
            this.path.cubicTo(posX - controlX, halfHeight, -halfWidth, startY + controlY, -halfWidth, startY);
            this.path.cubicTo(-halfWidth, startY - controlY, offsetX - controlX, - halfHeight, offsetX, -halfHeight);
        }

        // The ellipse is built around the origin and then shifted, so the animated position
        // becomes its centre.
        PointF position = (PointF) this.positionAnimation.getValue();
        this.path.offset(position.x, position.y);
        this.path.close();
        // Trimming runs on the final shifted and closed path, before it is marked cached.
        this.trimPaths.apply(this.path);
        this.pathCached = true;
        return this.path;
    }

    @Override
    public final String getName() {
        return this.contentName;
    }

    @Override
    public final void addValueCallback(Exchange2 callback, Object property) {
        // Only SIZE and POSITION accept a callback; any other property is ignored without error.
        if(property == ContentProperty.SIZE) {
            this.sizeAnimation.setValueCallback(callback);
        }
        else if(property == ContentProperty.POSITION) {
            this.positionAnimation.setValueCallback(callback);
        }
    }
}
