/*
 * Static helpers for a constraint layout pass and for list views. resolveMatchParent writes a
 * child's edges into the solver as fixed equalities when the parent has a non-wrapping size on
 * that axis. The list helpers choose a wrapper class by whether the source supports random access,
 * and they unwrap known wrappers instead of stacking new ones.
 */
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

public abstract class LayoutUtils {
    public static final boolean[] FLAGS = new boolean[3];

    // Pins a MATCH_PARENT child straight to the parent's edges when the parent does not wrap its content.
    public static void resolveMatchParent(LayoutContainer container, ConstraintSolver solver, LayoutWidget widget) {
        // Both resolutions are reset to -1 first; each becomes 2 only on an axis that gets pinned
        // below.
        widget.horizontalResolution = -1;
        Anchor baseline = widget.baselineAnchor;
        SizeBehavior[] behaviors = widget.dimensionBehaviors;
        Anchor bottom = widget.bottomAnchor;
        Anchor top = widget.topAnchor;
        Anchor right = widget.rightAnchor;
        Anchor left = widget.leftAnchor;
        widget.verticalResolution = -1;
        SizeBehavior[] parentBehaviors = container.dimensionBehaviors;
        SizeBehavior horizontalParent = parentBehaviors[0];
        SizeBehavior wrapContent = SizeBehavior.WRAP_CONTENT;
        // Pinning needs a non-wrapping parent and a MATCH_PARENT child. For example, parent width
        // 300 with margins 10 and 20 gives x=10, right edge 280 and width 270.
        if (horizontalParent != wrapContent && behaviors[0] == SizeBehavior.MATCH_PARENT) {
            int leftMargin = left.margin;
            int rightEdge = container.getWidth() - right.margin;
            left.variable = solver.createVariable(left);
            right.variable = solver.createVariable(right);
            solver.addEquality(left.variable, leftMargin);
            solver.addEquality(right.variable, rightEdge);
            widget.horizontalResolution = 2;
            widget.x = leftMargin;
            int width = rightEdge - leftMargin;
            widget.width = width;
            int minWidth = widget.minWidth;
            // The minimum width wins over the computed span, so margins wider than the parent
            // still leave a non-negative size.
            if (width < minWidth) {
                widget.width = minWidth;
            }
        }
        if (parentBehaviors[1] != wrapContent) {
            if (behaviors[1] == SizeBehavior.MATCH_PARENT) {
                int topMargin = top.margin;
                int bottomEdge = container.getHeight() - bottom.margin;
                top.variable = solver.createVariable(top);
                bottom.variable = solver.createVariable(bottom);
                solver.addEquality(top.variable, topMargin);
                solver.addEquality(bottom.variable, bottomEdge);
                int baselineDistance = widget.baselineDistance;
                // The baseline is pinned at topMargin plus baselineDistance when the child has a
                // baseline or its visibility is 8. For example, topMargin 5 and distance 12 give
                // 17.
                if (baselineDistance > 0 || widget.visibility == 8) {
                    baseline.variable = solver.createVariable(baseline);
                    solver.addEquality(baseline.variable, topMargin + baselineDistance);
                }
                widget.verticalResolution = 2;
                widget.y = topMargin;
                int height = bottomEdge - topMargin;
                widget.height = height;
                int minHeight = widget.minHeight;
                if (height < minHeight) {
                    widget.height = minHeight;
                }
            }
        }
    }

    /**
     * True only when every bit of i2 is set in i. For example, hasFlag(0b110, 0b010) is true and
     * hasFlag(0b100, 0b110) is false; an i2 of 0 always passes.
     */
    public static final boolean hasFlag(int i, int i2) {
        return (i & i2) == i2;
    }

    public static ArrayList toArrayList(Iterator it) {
        ArrayList arrayList = new ArrayList();
        // Throws on a null iterator before reading any element.
        it.getClass();
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }

    /**
     * A RandomAccessListBase gives back its delegate and an ImmutableSequence its reverse. Any
     * other list gets a wrapper chosen by whether it supports RandomAccess.
     */
    public static List asReadOnlyList(List list) {
        if (list instanceof ImmutableSequence) {
            return ((ImmutableSequence) list).reverse();
        }
        if (list instanceof RandomAccessListBase) {
            return ((RandomAccessListBase) list).delegate;
        }
        if (list instanceof RandomAccess) {
            return new RandomAccessListWrapper(list);
        }
        return new RandomAccessListBase(list);
    }

    /**
     * The result's class follows the source: indexed for RandomAccess lists, sequential otherwise.
     */
    public static AbstractList transformList(List list, ElementFunction function) {
        if (list instanceof RandomAccess) {
            return new TransformingRandomAccessList(list, function);
        }
        return new DelegatingSequentialList(list, function);
    }
}
