/*
 * A draw node that forwards each onDraw's FrameContext to its callback; detaching does nothing.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class FunctionListener extends ModifierNode implements Node {
    public Function1 callback;

    @Override
    public final void onDetach() {
    }

    @Override
    public final void onDraw(FrameContext params) {
        // callback must be assigned before the first draw, or this throws NullPointerException.
        this.callback.invoke(params);
    }
}
