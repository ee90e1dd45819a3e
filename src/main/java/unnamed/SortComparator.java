/*
 * A single comparator class whose behavior is chosen by kind, with the delegate's required type
 * depending on that kind. Kinds 0 and 6 fall back from a nested comparator to currency name. Kinds
 * 1 and 7 fall back to total balance, descending. Kind 4 falls back to sort key and kind 5 to
 * position. Kind 2 compares selector results, and kind 3 ranks rationals by closeness to a target.
 * Any other kind orders surface groups by the earliest index any of their surfaces has in an order
 * list.
 */
package unnamed;

import android.util.Rational;

import com.taldaria.wazirx.models.Wallet;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class SortComparator implements Comparator {
    public final int kind;
    public final Object delegate;

    /**
     * The single-argument form always selects kind 4, pairing the comparator with the sort-key tie
     * break.
     */
    public SortComparator(Comparator comparator) {
        this.kind = 4;
        UndefinedLayoutNode defaultNode = IndexedValueHolder.DEFAULT_NODE;
        this.delegate = comparator;
    }

    @Override
    public final int compare(Object object, Object object2) {
        int result;
        int kind = this.kind;
        Object delegate = this.delegate;
        switch (kind) {
            default: {
                // Orders groups by the lowest position any of their surfaces has in the order list.
                List order = ((SurfaceOrder) delegate).order;
                Iterator iterator = ((SurfaceGroup) object).surfaces.iterator();
                int i = 0;
                // If either group has no surfaces, control reaches failOnEmpty; a surface missing
                // from the order gets index -1 and so sorts before all listed ones.
                if (iterator.hasNext()) {
                    Integer first = order.indexOf((CachedSurface) iterator.next());
                    while (iterator.hasNext()) {
                        Integer next = order.indexOf((CachedSurface) iterator.next());
                        // Keeps the smallest index seen so far for the first group.
                        if (first.compareTo(next) > 0) {
                            first = next;
                        }
                    }
                    Iterator iterator2 = ((SurfaceGroup) object2).surfaces.iterator();
                    if (iterator2.hasNext()) {
                        Integer second = order.indexOf((CachedSurface) iterator2.next());
                        while (iterator2.hasNext()) {
                            Integer next2 = order.indexOf((CachedSurface) iterator2.next());
                            if (second.compareTo(next2) > 0) {
                                second = next2;
                            }
                        }
                        return ComparisonUtils.compareValues(first, second);
                    }
                }
                ChecksHelper.failOnEmpty();
                return i;
            }
            case 7: {
                result = ((ChunkComparator) delegate).compare(object, object2);
                if (result == 0) {
                    // Arguments are swapped so that larger total balances sort first.
                    return ComparisonUtils.compareValues(((Wallet) object2).getTotalBalance(), ((Wallet) object).getTotalBalance());
                }
                return result;
            }
            case 6: {
                result = ((SortComparator) delegate).compare(object, object2);
                if (result == 0) {
                    return ComparisonUtils.compareValues(((Wallet) object).getCurrencyConfig().getName(), ((Wallet) object2).getCurrencyConfig().getName());
                }
                return result;
            }
            case 5: {
                result = ((SortComparator) delegate).compare(object, object2);
                if (result == 0) {
                    // Equal delegate results fall back to ascending position.
                    return ComparisonUtils.compareValues(Integer.valueOf(((ItemNode) object).position), Integer.valueOf(((ItemNode) object2).position));
                }
                return result;
            }
            case 4: {
                result = ((Comparator) delegate).compare(object, object2);
                if (result == 0) {
                    object = ((ItemNode) object).sortKey;
                    // Ties on the delegate are settled by comparing sort keys with the shared key
                    // order.
                    return IndexedValueHolder.KEY_ORDER.compare(object, ((ItemNode) object2).sortKey);
                }
                return result;
            }
            case 3: {
                Rational rational = (Rational) object;
                Rational rational1 = (Rational) object2;
                Rational target = (Rational) delegate;
                float floatValue = rational.floatValue();
                float targetValue = target.floatValue();
                // The smaller value is divided by the larger, so 1 means equal to the target; a
                // target of 16/9 ≈ 1.778 and 4/3 ≈ 1.333 give 0.75.
                float ratio = floatValue > targetValue ? targetValue / floatValue : floatValue / targetValue;
                float floatValue1 = rational1.floatValue();
                float targetValue1 = target.floatValue();
                // The arguments are reversed so that the candidate nearest the target sorts first;
                // 16/10 gives 0.9 and so comes ahead of 4/3.
                return Float.compare(floatValue1 > targetValue1 ? targetValue1 / floatValue1
                        : floatValue1 / targetValue1, ratio);
            }
            case 2: {
                ValueSelector selector = (ValueSelector) delegate;
                // The selector must return Comparable values for both objects.
                return ComparisonUtils.compareValues((Comparable) selector.invoke(object), (Comparable) selector.invoke(object2));
            }
            case 1: {
                result = ((ChunkComparator) delegate).compare(object, object2);
                if (result == 0) {
                    // Same tie break as kind 7: larger total balance first.
                    return ComparisonUtils.compareValues(((Wallet) object2).getTotalBalance(), ((Wallet) object).getTotalBalance());
                }
                return result;
            }
            case 0: {
                result = ((SortComparator) delegate).compare(object, object2);
                if (result == 0) {
                    // Same as kind 6: ties are ordered by currency name ascending.
                    return ComparisonUtils.compareValues(((Wallet) object).getCurrencyConfig().getName(), ((Wallet) object2).getCurrencyConfig().getName());
                }
                return result;
            }
        }
    }

    /**
     * kind chooses the branch in compare and must match the delegate's type, or compare throws a
     * ClassCastException.
     */
    public SortComparator(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }
}
