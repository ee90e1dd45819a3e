/*
 * A layout policy chosen by an integer mode, where each constant is one preset. The four intrinsic
 * size queries all defer to the LayoutHelpers defaults and pass this policy along. measure_3p2s80s
 * picks the reported size from the packed constraints and a placement lambda, both by mode. Modes
 * 0, 2 and 4 report the maximum size, while modes 1 and 3 report the minimum.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class IntrinsicSizePolicy implements LayoutPolicy {
    public final int mode;

    public IntrinsicSizePolicy(int mode) {
        this.mode = mode;
    }

    /**
     * ROW through INTRINSIC_DEFAULT carry modes 0 to 4. Any other mode value reaches the default
     * branch of measure_3p2s80s, the same as 4.
     */
    public static final IntrinsicSizePolicy ROW = new IntrinsicSizePolicy(0);
    public static final IntrinsicSizePolicy COLUMN = new IntrinsicSizePolicy(1);
    public static final IntrinsicSizePolicy BOX = new IntrinsicSizePolicy(2);
    /**
     * This single placement instance is reused by every mode 2 measure instead of being allocated
     * per call.
     */
    public static final SharedLambdas OVERLAY = new SharedLambdas(27);
    public static final IntrinsicSizePolicy FILL = new IntrinsicSizePolicy(3);
    public static final IntrinsicSizePolicy INTRINSIC_DEFAULT = new IntrinsicSizePolicy(4);

    /**
     * None of the intrinsic queries depend on mode; each one passes this policy, the scope, the
     * children and the given size to a shared helper.
     */
    @Override public final int maxIntrinsicWidth(IntrinsicScope scope, List list, int i) {
        return LayoutHelpers.defaultMaxIntrinsicWidth(this, scope, list, i);
    }

    @Override public final int maxIntrinsicHeight(IntrinsicScope scope, List list, int i) {
        return LayoutHelpers.defaultMaxIntrinsicHeight(this, scope, list, i);
    }

    @Override public final int minIntrinsicHeight(IntrinsicScope scope, List list, int i) {
        return LayoutHelpers.defaultMinIntrinsicHeight(this, scope, list, i);
    }

    @Override public final int minIntrinsicWidth(IntrinsicScope scope, List list, int i) {
        return LayoutHelpers.defaultMinIntrinsicWidth(this, scope, list, i);
    }

    @Override public final MeasureOutcome measure_3p2s80s(Density2 density, List list, long j) {
        switch (mode) {
            // Only mode 0 measures the children. It collects one placeable per child, in list
            // order, and hands them to the placement lambda.
            case 0: {
                // measure every child with the incoming constraints
                ArrayList placeables = new ArrayList<>(list.size());
                for (int i = 0, size = list.size(); i < size; i++) {
                    placeables.add(((MeasurableChild) list.get(i)).measureWith(j));
                }
                return LayoutHelpers.layout(density, PackedConstraints.maxWidth(j), PackedConstraints.maxHeight(j),
                        new ListLambdas(0, placeables));
            }
            case 1:
                return LayoutHelpers.layout(density, PackedConstraints.minWidth(j), PackedConstraints.minHeight(j),
                        new CommonLambdas(2));
            case 2:
                return LayoutHelpers.layout(density, PackedConstraints.maxWidth(j), PackedConstraints.maxHeight(j),
                        OVERLAY);
            case 3:
                return LayoutHelpers.layout(density, PackedConstraints.minWidth(j), PackedConstraints.minHeight(j),
                        new UtilityLambdas(8));
            // An unbounded axis reports 0. For example, an unbounded width with a bounded maximum
            // height of 300 gives a size of 0 by 300.
            default:
                return LayoutHelpers.layout(density,
                        PackedConstraints.hasBoundedWidth(j) ? PackedConstraints.maxWidth(j) : 0,
                        PackedConstraints.hasBoundedHeight(j) ? PackedConstraints.maxHeight(j) : 0,
                        new MiscLambdas(9));
        }
    }
}
