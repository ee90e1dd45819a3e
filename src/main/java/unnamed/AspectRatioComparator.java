/*
 * Sorts two kinds of values, with the mode chosen by the constructor. In mode 0 it orders Rational
 * aspect ratios: ratioToRect fits each one inside a reference rectangle, and ratios whose
 * rectangle covers the bound rectangle come before those that don't. In mode 1 it orders
 * MessageItem2 values, putting SpecialItem instances last. The ratio and bound fields hold
 * different types in each mode and are cast inside compare.
 */
package unnamed;

import android.graphics.RectF;
import android.util.Rational;

import java.util.Arrays;
import java.util.Comparator;

public final class AspectRatioComparator implements Comparator {
    public final Object ratio;
    public final Object bound;
    public final int mode;

    /**
     * Mode 0 uses resolution as the reference ratio, or 4:3 when it is null. ratio must be set
     * before bound, because ratioToRect reads this.ratio to build the bound rectangle.
     */
    public AspectRatioComparator(Rational rational, Rational resolution) {
        this.mode = 0;
        Rational rational2 = resolution;
        this.ratio = rational2 == null ? new Rational(4, 3) : rational2;
        this.bound = ratioToRect(rational);
    }

    /**
     * Mode 1 keeps the comparison function, which may be null, in bound and the context it runs
     * with in ratio.
     */
    public AspectRatioComparator(ScriptObject function, EvaluationContext context) {
        this.mode = 1;
        this.bound = function;
        this.ratio = context;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        int i = this.mode;
        Object obj = this.bound;
        switch (i) {
            case 0:
                Rational rational = (Rational) lhs;
                Rational rational2 = (Rational) rhs;
                if (rational.equals(rational2)) {
                    return 0;
                }
                RectF ratioToRect = ratioToRect(rational);
                RectF ratioToRect2 = ratioToRect(rational2);
                // Ratios whose rect covers the bound come first, smaller area first; otherwise larger overlap first
                boolean firstCovers = ratioToRect.width() >= ((RectF) obj).width() && ratioToRect.height() >= ((RectF) obj).height();
                boolean secondCovers = ratioToRect2.width() >= ((RectF) obj).width() && ratioToRect2.height() >= ((RectF) obj).height();
                if (firstCovers && secondCovers) {
                    // Math.signum of the float difference gives -1, 0 or 1, so two different
                    // ratios with equal areas tie.
                    return (int) Math.signum((ratioToRect.width() * ratioToRect.height()) - (ratioToRect2.width() * ratioToRect2.height()));
                }
                if (firstCovers) {
                    return -1;
                }
                if (!secondCovers) {
                    // The result is negated so the larger overlap sorts first: overlaps of 6 and 4
                    // give -1.
                    return -((int) Math.signum(overlapArea(ratioToRect, (RectF) obj) - overlapArea(ratioToRect2, (RectF) obj)));
                }
                return 1;
            default:
                MessageItem2 left = (MessageItem2) lhs;
                boolean leftSpecial = left instanceof SpecialItem;
                MessageItem2 right = (MessageItem2) rhs;
                // SpecialItem values sort after every other item and tie with each other, before
                // the function or class name is consulted.
                if (leftSpecial) {
                    if (!(right instanceof SpecialItem)) {
                        return 1;
                    }
                    return 0;
                }
                if (right instanceof SpecialItem) {
                    return -1;
                }
                ScriptObject function = (ScriptObject) obj;
                if (function == null) {
                    return left.getClassName().compareTo(right.getClassName());
                }
                // The function gets the context and the list [left, right]. Its number passes
                // through MathUtils.toLong and is narrowed to int.
                return (int) MathUtils.toLong(function.invoke((EvaluationContext) this.ratio, Arrays.asList(new MessageItem2[]{left, right})).toNumber());
        }
    }

    /**
     * Both rectangles start at the origin, so the overlap is the smaller width times the smaller
     * height: 4x2.25 and 3x3 give 3x2.25 = 6.75.
     */
    public static float overlapArea(RectF rectF, RectF rectF2) {
        float width;
        float width2;
        if (rectF.width() < rectF2.width()) {
            width = rectF.width();
        } else {
            width = rectF2.width();
        }
        if (rectF.height() < rectF2.height()) {
            width2 = rectF.height();
        } else {
            width2 = rectF2.height();
        }
        return width * width2;
    }

    /**
     * Keeps one side of the reference rectangle. With reference 4:3, the wider 16:9 becomes 4 by
     * 9*4/16 = 2.25, and the narrower 1:1 becomes 1*3/1 = 3 by 3. Equal float values return the
     * reference rectangle itself.
     */
    public RectF ratioToRect(Rational rational) {
        Rational rational2 = (Rational) this.ratio;
        if (rational.floatValue() == rational2.floatValue()) {
            return new RectF(0.0f, 0.0f, rational2.getNumerator(), rational2.getDenominator());
        }
        if (rational.floatValue() > rational2.floatValue()) {
            return new RectF(0.0f, 0.0f, rational2.getNumerator(), (float) rational.getDenominator() * rational2.getNumerator() / rational.getNumerator());
        }
        return new RectF(0.0f, 0.0f, (float) rational.getNumerator() * rational2.getDenominator() / rational.getDenominator(), rational2.getDenominator());
    }
}
