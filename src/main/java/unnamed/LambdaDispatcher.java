/*
 * Kotlin Function2 that forwards a composer and change flags to one of four render functions,
 * chosen by kind, together with the stored target and index. Kind 0 renders a Modifier target and
 * returns Unit. The other kinds delegate to CarouselCellPagerKt or ConversationHeaderView and
 * return whatever that call returns.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import zendesk.ui.android.conversation.carousel.CarouselCellPagerKt;
import zendesk.ui.android.conversation.header.ConversationHeaderView;

public final class LambdaDispatcher implements Function2 {
    public final int kind;
    public final Object target;
    public final int index;

    /**
     * This constructor always builds kind 0, and its second argument is dropped.
     */
    public LambdaDispatcher(Modifier modifier, int ignored, int index) {
        this.kind = 0;
        target = modifier;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        int index = this.index;
        Object target = this.target;
        switch (kind) {
            case 0:
                Modifier modifier = (Modifier) target;
                // In kind 0 the change flags are unboxed but not used, and the unboxing throws
                // NullPointerException if they are null.
                UiComposer uiComposer = (UiComposer) composer;
                ((Integer) changed).intValue();
                // Kind 0 passes spreadBits(1) in place of the caller's change flags.
                DispatchedContentKt.render(modifier, uiComposer, JwtErrorMapper.spreadBits(1), index);
                return Unit.INSTANCE;
            case 1:
                composer = CarouselCellPagerKt.v((ExtendedList2) target, index, (UiComposer) composer, (Integer) changed);
                break;
            case 2:
                composer = CarouselCellPagerKt.a((Function3) target, index, (UiComposer) composer, (Integer) changed);
                break;
            default:
                composer = ConversationHeaderView.g((ConversationHeaderView) target, index, (UiComposer) composer, (Integer) changed);
        }
        // For kinds 1 and above, the delegate's result has been stored back into the composer
        // variable and is returned here.
        return composer;
    }

    /**
     * kind 1 expects an ExtendedList2 target, kind 2 an Function3, and any other kind a
     * ConversationHeaderView.
     */
    public LambdaDispatcher(Object target, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }
}
