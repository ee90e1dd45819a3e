/*
 * Three-argument function whose variant picks one of four static builders: 0
 * ActionButtonRendering, 1 the carousel cell pager, 2 ImageCellRendering, and any other value
 * TextCellRendering. invoke casts each argument to the type its builder takes and returns that
 * builder's result.
 */
package unnamed;

import zendesk.core.ui.android.internal.model.MessageSourceType;
import zendesk.ui.android.conversation.actionbutton.ActionButtonRendering;
import zendesk.ui.android.conversation.carousel.CarouselCellData;
import zendesk.ui.android.conversation.carousel.ComposableSingletons$CarouselCellPagerKt;
import zendesk.ui.android.conversation.imagecell.ImageCellRendering;
import zendesk.ui.android.conversation.textcell.TextCellRendering;

public final class RenderingBuilders implements TriFunction {
    public final int variant;

    public RenderingBuilders(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                return ActionButtonRendering.Builder.a(
                        (String) p0, (String) p1, (MessageSourceType) p2
                );
            // This branch takes a CarouselCellData, a ComposerHandle and an Integer instead of two
            // strings and a MessageSourceType; any argument of the wrong type fails its cast with
            // a ClassCastException.
            case 1:
                return ComposableSingletons$CarouselCellPagerKt.k(
                        (CarouselCellData) p0,
                        (ComposerHandle) p1,
                        (Integer) p2);
            case 2:
                return ImageCellRendering.Builder.c(
                        (String) p0, (String) p1, (MessageSourceType) p2
                );
            default:
                return TextCellRendering.Builder.d(
                        (String) p0, (String) p1, (MessageSourceType) p2
                );
        }
    }
}
