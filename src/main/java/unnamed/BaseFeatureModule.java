/*
 * Abstract base for modules whose subclasses build a FeatureComponent through create(); canHandle
 * accepts every input by default, and loading the class constructs four feature objects once.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class BaseFeatureModule {
    public abstract FeatureComponent create();

    public final Lazy lazyValue = LazyKt.lazy(new IndexedInitializer(this, 23));

    static {
        new DefaultFeature();
        new FallbackFeature();
        new ToggleFeature(ToggleMode.PREVIEW);
        new NoOpFeature();
    }

    public boolean canHandle(CameraInfo cameraInfo, SetSubscriber component) {
        return true;
    }
}
