/*
 * Wraps a trace block or an async transform in a traced object bound to the current trace segment.
 * When no segment is set, a fresh one is built from the current ToggleState.
 */
package unnamed;

import java.util.HashMap;
import java.util.Random;

public abstract class ScopeFactory2 {
    public static final int DEFAULT_FLAG = 0;

    static {
        Math.abs(new Random().nextInt());
        new HashMap();
    }

    public static final TracedContinuation createScope(TraceBlock block) {
        block.getClass();
        ToggleState toggleState = TraceConstants.current();
        TraceSegment config = toggleState.config;
        // A null config and the NONE marker are handled the same way: both are replaced by a
        // segment built from the toggle state.
        if (config == null || config == TraceDefaults.NONE) {
            config = TraceSegments.create(toggleState);
        }
        return new TracedContinuation(0, config, block);
    }

    public static final TracedTransform createTransformScope(AsyncTransform transform) {
        ToggleState toggleState = TraceConstants.current();
        TraceSegment config = toggleState.config;
        if (config == null || config == TraceDefaults.NONE) {
            config = TraceSegments.create(toggleState);
        }
        return new TracedTransform(3, config, transform);
    }
}
