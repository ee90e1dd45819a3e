/*
 * Pairs a nullable label string with a non-null DisplayValue, both final and set once in the
 * constructor.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LabeledValue {
    public final String label;
    @NotNull
    public final DisplayValue value;

    public LabeledValue(@Nullable String label, @NotNull DisplayValue value) {
        super();
        this.label = label;
        this.value = value;
    }
}
