/*
 * A two-argument function that stores the arguments for one of two composable calls. The
 * constructor used sets variant to 0 or 1. invoke casts the stored fields back and forwards them,
 * together with its own two arguments, to CarouselCellPagerKt.e for variant 0 or
 * MessageComposerKt.B for variant 1.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import zendesk.ui.android.conversation.avatar.AvatarImageState;
import zendesk.ui.android.conversation.carousel.CarouselCellPagerKt;
import zendesk.ui.android.conversation.composer.MessageComposerKt;

public final class ConversationLambda2 implements Function2 {
    /**
     * Only the constructors set this, to 0 or 1; invoke treats any value other than 0 as variant
     * 1.
     */
    public final int variant;
    public final Object owner;
    public final long firstId;
    public final long secondId;
    public final Object label;
    public final boolean enabled;
    public final Object callback;
    public final Modifier colorState;
    public final int widthPx;
    public final int heightPx;

    /**
     * The two constructors take their parameters in different orders: here the Modifier comes
     * before the AvatarImageState, while the other takes it after the callback. The fields hold
     * them in the same slots either way, and invoke passes them in the order each target expects.
     */
    public ConversationLambda2(PagerState pagerState, long colorType, long localId,
            Modifier colorState, AvatarImageState avatarImageState,
            boolean enabled, Function3 actionCallback, int what, int arrayIndex) {
        this.variant = 0;
        this.owner = pagerState;
        this.firstId = colorType;
        this.secondId = localId;
        this.colorState = colorState;
        this.label = avatarImageState;
        this.enabled = enabled;
        this.callback = actionCallback;
        // what and arrayIndex are kept unchanged as widthPx and heightPx and passed through as the
        // last two stored arguments.
        this.widthPx = what;
        this.heightPx = arrayIndex;
    }

    public ConversationLambda2(StyleSpec styleSpec, long colorType, long localId,
            String string, boolean enabled, Function0 function0, Modifier colorState, int what, int arrayIndex) {
        this.variant = 1;
        this.owner = styleSpec;
        this.firstId = colorType;
        this.secondId = localId;
        this.label = string;
        this.enabled = enabled;
        this.callback = function0;
        this.colorState = colorState;
        this.widthPx = what;
        this.heightPx = arrayIndex;
    }

    /**
     * The first argument must be a ComposeScope and the second an Integer. The Integer is unboxed,
     * so a null throws, and it is passed as the final argument.
     */
    @Override
    public final Object invoke(Object object, Object object1) {
        int arrayIndex;
        switch (variant) {
            case 0:
                {
                    arrayIndex = (Integer) object1;
                    ComposeScope scope = (ComposeScope) object;

                    long firstId = this.firstId;
                    long secondId = this.secondId;
                    boolean enabled = this.enabled;
                    int heightPx = this.heightPx;
                    int widthPx = this.widthPx;

                    AvatarImageState avatarImageState = (AvatarImageState) this.label;

                    Function3 actionCallback = (Function3) this.callback;

                    // Passes widthPx before heightPx, then the scope, then the unboxed Integer.
                    return CarouselCellPagerKt.e((PagerState) this.owner, firstId, secondId,
                            colorState, avatarImageState, enabled, actionCallback, widthPx, heightPx, scope, arrayIndex);
                }
            default:
                {
                    arrayIndex = (Integer) object1;
                    ComposeScope scope = (ComposeScope) object;

                    long firstId = this.firstId;
                    long secondId = this.secondId;
                    boolean enabled = this.enabled;

                    String actionContentDescription = (String) this.label;
                    int widthPx = this.widthPx;

                    int heightPx = this.heightPx;

                    // The local named styleSpec holds the Function0 callback; the StyleSpec itself
                    // is styleSpec2.
                    Function0 styleSpec = (Function0) this.callback;

                    StyleSpec styleSpec2 = (StyleSpec) this.owner;
                    return MessageComposerKt.B(styleSpec2, firstId, secondId,
                            actionContentDescription, enabled, styleSpec, colorState, widthPx, heightPx, scope, arrayIndex);
                }
        }
    }
}
