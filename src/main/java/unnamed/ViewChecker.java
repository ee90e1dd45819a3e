/*
 * One shared instance, INSTANCE, carries a view check over a view, a state and a scope.
 */
package unnamed;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public final class ViewChecker {
    public static final ViewChecker INSTANCE = new ViewChecker();

    public final boolean isViewEligible(@NotNull View view, @NotNull ho3 state, @NotNull w72 scope) {
        throw null;
    }
}
