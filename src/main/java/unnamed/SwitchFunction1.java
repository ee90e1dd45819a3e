/*
 * Packs two unrelated callbacks into one Function1, chosen by kind, sharing three captured objects
 * and one captured int. Kind 0 watches reads during a derived state calculation: it rejects a
 * state reading itself and records, for each tracked state read, the smallest level seen. Any
 * other kind is a placement block: it computes an arrangement from the layout parameters, updates
 * the position animator with it and places the content shifted left by the animator's current
 * offset.
 */
package unnamed;

import androidx.collection.MutableObjectIntMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SwitchFunction1 implements Function1 {
    public final int intCapture;

    public final Object firstCapture;

    public final Object secondCapture;

    public final Object thirdCapture;

    public final int kind;

    public SwitchFunction1(int intCapture, int kind, Object firstCapture, Object secondCapture, Object thirdCapture) {
        this.kind = kind;
        this.firstCapture = firstCapture;
        this.secondCapture = secondCapture;
        this.thirdCapture = thirdCapture;
        this.intCapture = intCapture;
    }

    private final Unit invoke$lambda$0(ShaderHolder this_derivedStateObservers, MutableIntBox $currentMinimumLevel, MutableObjectIntMap<Object> $deriveMinimumLevel, Object it) {

        // A derived state reading itself is reported through FailureThrower.error, and the read returns
        // null instead of Unit.
        if (it == this_derivedStateObservers) {
            FailureThrower.error("A derived state calculation cannot read itself");
            return null;
        }
        // Only TrackedState reads are recorded; other objects are ignored, but Unit is still
        // returned.
        if (it instanceof TrackedState) {

            // Levels are relative: current minimum 3 and intCapture 1 give 2; a state not yet in
            // the map compares against Integer.MAX_VALUE and so takes 2, while one already at 1
            // keeps 1.
            int newLevel = $currentMinimumLevel.element - this.intCapture;
            int currentLevel = $deriveMinimumLevel.getOrDefault(it, Integer.MAX_VALUE);

            $deriveMinimumLevel.set(it, Math.min(newLevel, currentLevel));
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                return this.invoke$lambda$0((ShaderHolder) this.firstCapture,
                        (MutableIntBox) this.secondCapture,
                        (MutableObjectIntMap<Object>) this.thirdCapture,
                        p0);
            default:
                final LayoutParamsHolder params = (LayoutParamsHolder) this.firstCapture;
                final LayoutScope scope = (MeasureScope) this.secondCapture;
                final PackedBoundsLayout placeable = (PackedBoundsLayout) this.thirdCapture;
                PlacementContext it = (PlacementContext) p0;
                final int count = params.count;
                final ButtonAnimator pos = params.animator;
                final ItemSpacing itemArrangement = params.arrangement;
                // The provider may return null, and then no mapper is passed to calculate.
                final ValueMapperHolder holder = (ValueMapperHolder) params.infoProvider.invoke();
                // The last two inputs are whether the layout direction is right-to-left and the
                // placeable's vertical center.
                final ActionScope actionScope = ScrollLayoutHelper.calculate(it, count, itemArrangement, holder == null ? null : holder.mapper,
                        scope.getLayoutDirection() == LayoutDirection.Rtl,
                        placeable.centerY);
                pos.update(Orientation2.Horizontal,
                        actionScope,
                        this.intCapture,
                        placeable.centerY);

                // The offset is negated and rounded to whole pixels; for example an offset of 12.6
                // places the content at x = -13, y = 0.
                PlacementContext.place(it, placeable, Math.round(-pos.state.getOffset()), 0);
                return Unit.INSTANCE;
        }
    }
}
