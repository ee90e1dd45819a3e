/*
 * Exposes the platform scroll friction and keeps fling settings across recompositions. The
 * settings are rebuilt only when the value read from the density changes.
 */
package unnamed;

import android.view.ViewConfiguration;

public abstract class ScrollFrictionKt {
    public static final float scrollFriction = ViewConfiguration.getScrollFriction();

    public static final FlingSettings rememberFlingState(r82 composer) {
        ComposerImpl2 composerImpl = (ComposerImpl2) composer;
        de3 density = (de3) composerImpl.consume(y92.h);
        boolean changed = composerImpl.changed(density.a());
        Object value = composerImpl.rememberedValue();
        // New settings are built on first use, when the composer holds its empty marker, or when
        // the density value changed; otherwise the stored settings are returned.
        if (changed || value == ComposerEmpty.INSTANCE) {
            TaggedDelegate4 delegate = new TaggedDelegate4(density);
            FlingSettings settings = new FlingSettings(delegate);
            composerImpl.updateRememberedValue(settings);
            value = settings;
        }
        return (FlingSettings) value;
    }
}
