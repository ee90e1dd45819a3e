/*
 * Wraps another LayerGraphicsContext and records every layer it creates, so that flush can release
 * them all at once. createLayer delegates the creation and appends the layer to a list that is
 * made on first use. flush passes each recorded layer to releaseLayer and then empties the list.
 * releaseLayer does nothing when no context is set.
 */
package unnamed;

public final class CachedGraphicsContext
        implements LayerGraphicsContext {
    public LayerList cache;
    public LayerGraphicsContext graphicsContext;

    @Override
    public final void releaseLayer(LayerHandle layer) {
        LayerGraphicsContext context = this.graphicsContext;
        if (context != null) {
            context.releaseLayer(layer);
        }

    }

    @Override
    public final LayerHandle createLayer() {
        LayerGraphicsContext context = this.graphicsContext;
        if (context == null) {
            Assertions2.fail("GraphicsContext not provided");
        }

        LayerHandle layer = context.createLayer();
        LayerList cache = this.cache;
        if (cache == null) {
            Object[] emptyObjects = EmptyArrays.EMPTY_OBJECTS;
            // The initial capacity is 1 because the new list starts out holding only this layer.
            cache = new LayerList(1);
            cache.add(layer);
            this.cache = cache;
        } else {
            cache.add(layer);
        }

        return layer;
    }

    public final void flush() {
        LayerList cache = this.cache;
        if (cache != null) {
            Object[] content = cache.content;
            int size = cache.size;

            for (int i = 0; i < size; ++i) {
                releaseLayer((LayerHandle) content[i]);
            }

            // Clearing keeps the same list object, so later createLayer calls append to it instead
            // of making a new one.
            cache.clear();
        }
    }
}
