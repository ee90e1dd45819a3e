/*
 * Edge effect that stores a density-based scale and resets its pull distance to zero before each
 * pull, absorb or release is handed to the platform effect.
 */
package unnamed;

import android.content.Context;
import android.widget.EdgeEffect;

public final class ScaledEdgeEffect extends EdgeEffect {
    public float pullDistance;
    public final float scale;

    public ScaledEdgeEffect(Context context) {
        super(context);
        // Scale equals the display density; a 420 dpi screen gives 420 / 160 = 2.625.
        this.scale = 1.0f * DensityProvider.get(context).density;
    }

    @Override
    public final void onAbsorb(int n) {
        this.pullDistance = 0.0f;
        super.onAbsorb(n);
    }

    @Override
    public final void onPull(float f, float f2) {
        this.pullDistance = 0.0f;
        super.onPull(f, f2);
    }

    @Override
    public final void onRelease() {
        this.pullDistance = 0.0f;
        super.onRelease();
    }

    @Override
    public final void onPull(float f) {
        this.pullDistance = 0.0f;
        super.onPull(f);
    }
}
