/*
 * Orders Comparable values in descending order by asking the second argument to compare itself
 * with the first. reversed() returns the shared NaturalOrderComparator instance instead of
 * wrapping this one. The thenComparing family delegates to the default implementations in
 * Comparator$_CC, which apply this order first and use the extra key only on ties.
 */
package unnamed;

import j$.util.Comparator$_CC;

import java.util.Comparator;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import org.jetbrains.annotations.NotNull;

public final class ReverseOrderComparator implements Comparator {

    @NotNull
    public static final ReverseOrderComparator INSTANCE = new ReverseOrderComparator();

    @Override
    public final int compare(Object first, Object second) {
        Comparable comparable3 = (Comparable) first;
        Comparable comparable4 = (Comparable) second;
        // Both getClass calls make a null argument throw NullPointerException.
        comparable3.getClass();
        comparable4.getClass();
        // E.g. compare(1, 2) returns 2.compareTo(1), a positive value, so 2 sorts before 1.
        return comparable4.compareTo(comparable3);
    }

    @Override
    public final Comparator reversed() {
        return NaturalOrderComparator.INSTANCE;
    }

    @Override
    public Comparator thenComparing(Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, comparator);
    }

    @Override
    public Comparator thenComparingDouble(ToDoubleFunction function) {
        return Comparator$_CC.$default$thenComparingDouble(this, function);
    }

    @Override
    public Comparator thenComparingInt(ToIntFunction function) {
        return Comparator$_CC.$default$thenComparingInt(this, function);
    }

    @Override
    public Comparator thenComparingLong(ToLongFunction function) {
        return Comparator$_CC.$default$thenComparingLong(this, function);
    }

    @Override
    public Comparator thenComparing(Function function) {
        return Comparator$_CC.$default$thenComparing(this, function);
    }

    @Override
    public Comparator thenComparing(Function function, Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, function, comparator);
    }
}
