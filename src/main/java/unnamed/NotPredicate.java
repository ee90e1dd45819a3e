/*
 * Matches a target only when none of the listed predicates matches it, so an empty list always
 * matches.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class NotPredicate implements TargetMatcher {
    public List predicates;

    @Override
    public final boolean matches(MatchTarget target) {
        Iterator it = this.predicates.iterator();
        while (it.hasNext()) {
            // Stops at the first predicate that matches.
            if (RuleEvaluator.evaluate((ItemListHolder) it.next(), target)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final String toString() {
        return "not(" + this.predicates + ")";
    }
}
