/*
 * Holds suppliers for a scroll position and its maximum. toString calls both each time, so it
 * shows the values current at that moment.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ScrollAxisRange {
    public final Function0 maxValueProvider;
    public final Function0 valueProvider;

    public ScrollAxisRange(Function0 function0, Function0 function02) {
        this.valueProvider = function0;
        this.maxValueProvider = function02;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ScrollAxisRange(value=");
        // Both suppliers must return a Number, because the results are cast before floatValue is
        // called. reverseScrolling is always printed as false.
        sb.append(((Number) this.valueProvider.invoke()).floatValue());
        sb.append(", maxValue=");
        sb.append(((Number) this.maxValueProvider.invoke()).floatValue());
        sb.append(", reverseScrolling=");
        sb.append(false);
        sb.append(')');
        return sb.toString();
    }
}
