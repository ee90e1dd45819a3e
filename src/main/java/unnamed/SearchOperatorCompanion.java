/*
 * serializer reads the value held by SearchOperator's cached serializer delegate and casts it to
 * vp6.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SearchOperatorCompanion {
    @NotNull
    public final vp6 serializer() {
        return (vp6) SearchOperator.$cachedSerializer$delegate.getValue();
    }
}
