/*
 * Paints a shape with a linear or radial gradient. The gradient's colors, start point and end
 * point are keyframe animations registered on the owning layer. Each draw computes a cache key
 * from the three animations' progress. It then reuses the shader stored under that key, or builds
 * one from the current animated values and stores it. The shader is set on the inherited paint
 * before the superclass draws. A uvc callback added through addValueCallback overrides the
 * gradient colors in copyColors. Hidden contents draw nothing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

public final class GradientFillContent extends ShapeContent2 {
    public final KeyframeValueInterpolator colorsAnimation;
    public final int cacheSteps;
    public final KeyframeValueInterpolator startPointAnimation;
    public final KeyframeValueInterpolator endPointAnimation;
    public final String gradientName;
    public final boolean hidden;
    public final GradientCache linearCache;
    public final GradientCache radialCache;
    public final ef5 gradientType;
    public final RectF bounds;
    public uvc callbackAnimation;

    public GradientFillContent(Drawable2 lottieDrawable, AnimatedDrawable layer, GradientFillData fill) {
        super(lottieDrawable, layer, fill.capType.toPaintCap(), fill.joinType.toPaintJoin(), fill.miterLimit, fill.opacity, fill.width, fill.lineDashPattern, fill.dashOffset);
        this.linearCache = new GradientCache(null);
        this.radialCache = new GradientCache(null);
        this.bounds = new RectF();
        this.gradientName = fill.name;
        this.gradientType = fill.gradientType;
        this.hidden = fill.hidden;
        // Quantizes animation progress for the shader cache: a duration of 640 gives 640 / 32 = 20
        // steps, so a progress of 0.5 maps to step 10.
        this.cacheSteps = (int) (lottieDrawable.composition.getDuration() / 32F);
        st0 colorsKeyframes = fill.gradientColor.createAnimation();
        this.colorsAnimation = (KeyframeValueInterpolator)colorsKeyframes;
        // Each animation is handed this through a and added to the layer; getCacheKey later reads
        // each one's progress field.
        colorsKeyframes.a(this);
        layer.addAnimation(colorsKeyframes);
        st0 startPointKeyframes = fill.startPoint.createAnimation();
        this.startPointAnimation = (KeyframeValueInterpolator)startPointKeyframes;
        startPointKeyframes.a(this);
        layer.addAnimation(startPointKeyframes);
        st0 endPointKeyframes = fill.endPoint.createAnimation();
        this.endPointAnimation = (KeyframeValueInterpolator)endPointKeyframes;
        endPointKeyframes.a(this);
        layer.addAnimation(endPointKeyframes);
    }

    /**
     * Returns the input array unchanged when no color callback is set. Otherwise it writes the
     * callback's colors into that same array, or into a new one when the lengths differ: 3 input
     * colors and 4 callback colors yield a fresh 4-element array.
     */
    public final int[] copyColors(int[] colors) {
        uvc colorCallback = this.callbackAnimation;
        if (colorCallback != null) {
            Integer[] animatedColor = (Integer[])colorCallback.f();
            if (colors.length != animatedColor.length) {
                colors = new int[animatedColor.length];
            }

            for (int j = 0; j < animatedColor.length; ++j) {
                colors[j] = (int)animatedColor[j];
            }
        }

        return colors;
    }

    @Override  // ShapeContent2
    public final void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (this.hidden) {
            return;
        }

        // Fills the reused bounds rectangle under the parent matrix before the shader is chosen.
        this.getBounds(this.bounds, parentMatrix, false);
        Shader shader = null;
        if (this.gradientType == ef5.LINEAR) {
            // Shaders are cached per quantized progress key in separate linear and radial caches,
            // so frames whose progress rounds to the same steps reuse one shader instead of
            // allocating a new one.
            long l = this.getCacheKey();
            shader = (LinearGradient)this.linearCache.get(l);
            if (shader == null) {
                PointF startPoint = (PointF)this.startPointAnimation.f();
                PointF endPoint = (PointF)this.endPointAnimation.f();
                ArrayPair gradientColor = (ArrayPair)this.colorsAnimation.f();
                // The pair supplies the color ints (indices, passed through copyColors) and their
                // stop positions (values); CLAMP repeats the edge colors beyond the two endpoints.
                shader = new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y, this.copyColors(gradientColor.indices), gradientColor.values, Shader.TileMode.CLAMP);
                this.linearCache.put(l, shader);
            }
        }
        else {
            long l1 = this.getCacheKey();
            shader = (RadialGradient)this.radialCache.get(l1);
            if (shader == null) {
                PointF startPoint1 = (PointF)this.startPointAnimation.f();
                PointF endPoint1 = (PointF)this.endPointAnimation.f();
                ArrayPair gradientColor1 = (ArrayPair)this.colorsAnimation.f();
                // The radial gradient is centered on the start point, and its radius is the
                // distance to the end point: a start of (0,0) and an end of (3,4) give a radius of
                // 5.
                shader = new RadialGradient(startPoint1.x, startPoint1.y, ((float)Math.hypot(endPoint1.x - startPoint1.x, endPoint1.y - startPoint1.y)), this.copyColors(gradientColor1.indices), gradientColor1.values, Shader.TileMode.CLAMP);
                this.radialCache.put(l1, shader);
            }
        }

        // The shader takes the parent matrix as its local matrix, so the gradient is transformed
        // by the same matrix that super.draw receives.
        shader.setLocalMatrix(parentMatrix);
        this.paint.setShader(shader);
        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override  // ShapeContent2
    public final String getName() {
        return this.gradientName;
    }

    @Override
    public final void addValueCallback(KeyList property, Object callback) {
        super.addValueCallback(property, callback);
        // The override applies only when the callback is the same reference as dg7.G. Any earlier
        // uvc is removed from the layer before the new one is added, so at most one stays
        // registered.
        if (callback == dg7.G) {
            uvc previousCallback = this.callbackAnimation;
            AnimatedDrawable ownerLayer = this.layer;
            if (previousCallback != null) {
                ownerLayer.removeAnimation(previousCallback);
            }

            uvc newCallback = new uvc(property, null);
            this.callbackAnimation = newCallback;
            newCallback.a(this);
            ownerLayer.addAnimation(this.callbackAnimation);
        }
    }

    public final int getCacheKey() {
        // Each progress is scaled by cacheSteps and rounded. Nonzero steps multiply into a hash
        // that starts at 17, and zero steps are skipped. With 20 steps and progress values 0.5, 0
        // and 0.25, the steps are i=10, j=0, k=5, giving 17*31*10 = 5270 and then 5270*31*5 =
        // 816850. When all progress is zero, the key is 17.
        int i = Math.round(this.startPointAnimation.progress * ((float)this.cacheSteps));
        int j = Math.round(this.endPointAnimation.progress * ((float)this.cacheSteps));
        int k = Math.round(this.colorsAnimation.progress * ((float)this.cacheSteps));
        int hash = 17;
        if (i != 0) {
            hash = hash * 31 * i;
        }

        if (j != 0) {
            hash = hash * 31 * j;
        }

        if (k != 0) {
            hash = hash * 31 * k;
        }

        return hash;
    }
}
