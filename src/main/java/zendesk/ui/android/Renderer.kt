package zendesk.ui.android

/**
 * A view that draws a rendering: [render] gets a function from the current rendering to the new
 * one, and the view shows the result.
 */
public interface Renderer<TRendering> {
    public fun render(renderingUpdate: (TRendering) -> TRendering)
}
