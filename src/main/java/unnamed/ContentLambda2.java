/*
 * Adapts a four-argument item-content call into a call of the stored action, or makes the
 * composer's U call when the flags show no work is needed.
 */
package unnamed;

import kotlin.Unit;

public final class ContentLambda2 implements QuadFunction {
    public final ActionHandle action;

    public ContentLambda2(ActionHandle action) {
        this.action = action;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        int i;
        ListItemScope scope = (ListItemScope) scopeArg;
        ((Number) indexArg).intValue();
        r82 composer = (r82) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // When bits 1 and 2 are both clear, they are filled from f(scope): 4 if it returns true, 2
        // otherwise.
        if ((intValue & 6) == 0) {
            if (((z65) composer).f(scope)) {
                i = 4;
            } else {
                i = 2;
            }
            intValue |= i;
        }
        // Example: flags 130 give false because 130 & 131 is 130, while flags 4 give true.
        boolean shouldRun = (intValue & 131) != 130;
        z65 composerImpl = (z65) composer;
        if (com.taldaria.wazirx.R(intValue & 1, shouldRun)) {
            // Only the bits under mask 14 are passed on with the scope and composer.
            this.action.invoke(scope, composerImpl, Integer.valueOf(intValue & 14));
        } else {
            composerImpl.U();
        }
        return Unit.INSTANCE;
    }
}
