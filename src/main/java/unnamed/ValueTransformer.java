/*
 * Maps a value and render settings to a Transformer.
 */
package unnamed;

public interface ValueTransformer {
    Transformer transform(Object obj, RenderSettings render);
}
