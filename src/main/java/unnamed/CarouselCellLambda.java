/*
 * A two-variant Function2 that a composable invokes with a composer and an int, forwarding the
 * stored cell data to one of two composable singleton functions chosen by kind.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import zendesk.ui.android.conversation.carousel.CarouselCellData;
import zendesk.ui.android.conversation.carousel.ComposableSingletons$CarouselCellPagerKt;

public final class CarouselCellLambda implements Function2 {
    public final int kind;
    public final CarouselCellData cellData;

    public CarouselCellLambda(CarouselCellData cellData, int kind) {
        this.kind = kind;
        this.cellData = cellData;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        int kind = this.kind;
        CarouselCellData cellData = this.cellData;
        // The first argument is cast to r82 and the second is unboxed to int, so arguments of the
        // wrong type throw ClassCastException, and a null second argument throws
        // NullPointerException.
        r82 composer = (r82) o1;
        int i = (Integer) o2;
        // Kind 0 selects function a, and every other kind, not only 1, falls through to h.
        switch (kind) {
            case 0:
                return ComposableSingletons$CarouselCellPagerKt.a(cellData, composer, i);
            default:
                return ComposableSingletons$CarouselCellPagerKt.h(cellData, composer, i);
        }
    }
}
