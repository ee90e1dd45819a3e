/*
 * Captures every argument of one StyledContent.render call so that the call can be replayed later
 * as a two-argument function. invoke takes the composer as its first argument and unboxes the
 * second without using it. It then re-runs render with the stored values and always returns Unit.
 * Because the fields are final, repeated invokes pass identical arguments each time.
 */
package unnamed;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda5 implements Function2 {
    public final Modifier modifier;
    public final ChartController style;
    public final ColorSpec colors;
    public final ButtonHolder typography;
    public final SpringScaleAnimator shapes;
    public final boolean enabled;
    public final BorderSpec border;
    public final float elevation;
    public final InteractionSourceHolder interactionSource;
    public final ContentPaddingSpec contentPadding;
    public final ContentSlot content;
    public final RepositoryFactory options;
    public final ContentFunction callbacks;
    /**
     * Bit masks that are not passed to render as they stand but go through ComposeUtils.spreadBits
     * in invoke.
     */
    public final int $$changed;
    public final int $$default;

    public ContentLambda5(Modifier composeModifier, ChartController style, ColorSpec colors, ButtonHolder typography, SpringScaleAnimator shapes,
                   boolean enabled, BorderSpec border, float elevation, InteractionSourceHolder interactionSource, ContentPaddingSpec contentPadding, ContentSlot content, RepositoryFactory options, ContentFunction callbacks, int i, int i2) {
        this.modifier = composeModifier;
        this.style = style;
        this.colors = colors;
        this.typography = typography;
        this.shapes = shapes;
        this.enabled = enabled;
        this.border = border;
        this.elevation = elevation;
        this.interactionSource = interactionSource;
        this.contentPadding = contentPadding;
        this.content = content;
        this.options = options;
        this.callbacks = callbacks;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a ComposeScope, or a second that is not an Integer, fails
        // here with ClassCastException before render runs.
        ComposeScope composer = (ComposeScope) obj;
        ((Integer) obj2).intValue();
        // The changed mask is ORed with 1 before spreading, which forces its lowest bit on (for
        // example 6 becomes 7, while 7 stays 7). The default mask is spread unchanged.
        StyledContent.render(modifier, style, colors, typography, shapes, enabled, border, elevation, interactionSource, contentPadding, content, options, callbacks, composer, ComposeUtils.spreadBits(this.$$changed | 1), ComposeUtils.spreadBits(this.$$default));
        return Unit.INSTANCE;
    }
}
