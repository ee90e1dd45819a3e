/*
 * Named layout node with no measure logic: measuring it always throws IllegalStateException, so it
 * must never reach measurement.
 */
package unnamed;

import java.util.List;

public final class UndefinedLayoutNode extends LayoutNodeBase {
    public UndefinedLayoutNode(String str) {
        super(str);
    }

    @Override // unnamed.LayoutNodeBase
    public final LayoutResult measure_3p2s80s(Density2 scope, List measurables, long constraints) {
        throw new IllegalStateException("Undefined measure and it is required");
    }
}
