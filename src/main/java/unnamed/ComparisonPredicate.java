/*
 * Zero-argument predicate over a shared state whose test depends on mode. Mode 0 is true when the
 * left count is below the right count, for example 2 against 5. Any other mode is true whenever
 * the left count is above zero.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ComparisonPredicate implements Function0 {
    public final int mode;
    public final ComparableState state;

    public ComparisonPredicate(ComparableState state2, int i) {
    	this.mode = i;
        this.state = state2;
    }

    @Override
    public final Object invoke() {
        ComparableState state2 = state;
        switch (mode) {
            case 0:
                if (state2.left.getCount() < state2.right.getCount()) {
                    return true;
                }
                break;
            default:
                if (state2.left.getCount() > 0) {
                    return true;
                }
                break;
        }
        return false;
    }
}
