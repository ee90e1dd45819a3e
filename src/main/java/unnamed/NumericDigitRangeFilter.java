/*
 * Holds an item list; the four-argument constructor also validates a digit-count range before use.
 */
package unnamed;

import java.util.List;

public final class NumericDigitRangeFilter implements LayoutState {
    public final List items;

    public NumericDigitRangeFilter(FieldSpec fieldSpec, int minDigits, int maxDigits, List items) {
        this.items = items;
        // minDigits must be in 1..9, and maxDigits must be in minDigits..9. For example, (3, 2)
        // fails the second check with the message "not in range 3..9".
        if (1 > minDigits || minDigits >= 10) {
            Failures.illegalArgument(StringJoin.wrap(minDigits, "The minimum number of digits (", ") is not in range 1..9"));
            throw null;
        }
        if (minDigits > maxDigits || maxDigits >= 10) {
            Failures.illegalArgument(MessageBuilder.concat("The maximum number of digits (", maxDigits, ") is not in range ", minDigits, "..9"));
            throw null;
        }
    }

    public NumericDigitRangeFilter(List items) {
        this.items = items;
    }
}
