/*
 * Describes merge paths in an animation and creates a renderer for them only when the host allows
 * merge paths. Otherwise it logs a warning and returns null, so callers must handle a null result.
 */
package unnamed;

public final class MergePathsContent implements AnimationContentModel {
    public final boolean enabled;
    public final MergePathsMode mode;

    @Override
    public final String toString() {
        return "MergePaths{mode=" + this.mode + '}';
    }

    @Override
    public final AnimationContent createContent(final AnimationHost host, final LayerBase layer) {
        if (host.mergePathsEnabled) {
            return new MergePathsRenderer(this);
        }
        AnimationLogger.warn("Animation contains merge paths but they are disabled.");
        return null;
    }

    public MergePathsContent(final String name, final MergePathsMode mode, final boolean enabled) {
        this.mode = mode;
        this.enabled = enabled;
    }
}
