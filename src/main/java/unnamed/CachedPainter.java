/*
 * Wraps a draw-cache node as this node's delegate and keeps its drawing inputs in mutable fields.
 * The property-node hooks apply nothing and all report false for clearing, merging,
 * auto-invalidation and interaction.
 */
package unnamed;

public final class CachedPainter extends NodeDelegator implements PropertyNode {
    public CacheConfig cacheConfig;
    public float size;
    public SolidColorBrush colorFilter;
    public ScopedFactory shader;

    public final DrawCacheNode drawCache;

    /**
     * Only size, colorFilter and shader are set here; cacheConfig stays null until assigned
     * elsewhere. The cache node gets fresh default params and a callback bound to this instance,
     * and is passed to delegate before it is stored in drawCache.
     */
    public CachedPainter(float s, SolidColorBrush colorFilter, ScopedFactory shader) {
        this.size = s;
        this.colorFilter = colorFilter;
        this.shader = shader;

        CaseDispatcher callback = new CaseDispatcher(this, 26);
        DrawCacheNode value = new DrawCacheNode(new DrawCacheParams(), callback);
        delegate(value);
        drawCache = value;

    }

    @Override
    public final void applyProperties(PropertyReceiver value) {
    }

    @Override
    public final boolean clearsDescendants() {
        return false;
    }

    @Override
    public final boolean mergesDescendants() {
        return false;
    }

    @Override
    public final boolean getShouldAutoInvalidate() {
        return false;
    }

    @Override
    public final boolean isInteractive() {
        return false;
    }
}
