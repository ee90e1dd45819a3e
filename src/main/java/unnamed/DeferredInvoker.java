/*
 * Captures the arguments of one of two composable calls and replays that call when invoked with a
 * composer, returning Unit. Variant 0 passes a Modifier, a Function0 and the enabled flag to
 * ComposeHelpers.drawClippedBackground. Variant 1 passes the flag, a ContentState and a
 * ContentConfig to ContentComposables.render. The constructor that was used fixes variant, and the
 * types held in first and second change with it, so invoke casts them to match.
 */
package unnamed;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DeferredInvoker implements Function2 {
    // Selects which composable is invoked: 0 or 1.
    public final int variant;
    public final Object first;
    public final Object second;
    public final boolean enabled;
    /**
     * These are the changed flags captured at construction. Invoke ORs in 1 before passing them
     * through JwtErrorMapper.spreadBits, so a stored 6 is sent in as 7.
     */
    public final int dirty;

    /**
     * Variant 0: first holds the Modifier and second the Function0.
     */
    public DeferredInvoker(Modifier modifier2, Function0 function0, boolean z, int i) {
        this.variant = 0;
        this.first = modifier2;
        this.second = function0;
        this.enabled = z;
        this.dirty = i;
    }

    public DeferredInvoker(boolean z, ContentState contentState, ContentConfig contentConfig, int i) {
        this.variant = 1;
        this.enabled = z;
        this.first = contentState;
        this.second = contentConfig;
        this.dirty = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Any variant other than 0 takes the default branch and is treated as variant 1.
        switch (this.variant) {
            case 0:
                Modifier modifier2 = (Modifier) this.first;
                Function0 function0 = (Function0) this.second;
                r82 composer = (r82) composerArg;
                ComposeHelpers.drawClippedBackground(modifier2, function0, this.enabled, composer, JwtErrorMapper.spreadBits(this.dirty | 1));
                return Unit.INSTANCE;
            default:
                ContentState contentState = (ContentState) this.first;
                ContentConfig contentConfig = (ContentConfig) this.second;
                r82 contentComposer = (r82) composerArg;
                ContentComposables.render(this.enabled, contentState, contentConfig, contentComposer, JwtErrorMapper.spreadBits(this.dirty | 1));
                return Unit.INSTANCE;
        }
    }
}
