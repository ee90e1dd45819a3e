/*
 * Adapts a three-argument function call to ActionButtonKt.e. It passes the expanded flag, duration
 * and label captured at construction, plus the scope, composer and change value cast to their
 * expected types.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

import zendesk.ui.android.common.button.ActionButtonKt;

public final class ActionButtonRenderer implements Function3 {

    public final boolean expanded;
    public final long durationMs;
    public final String label;

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {

        // A caller passing arguments of other types gets a ClassCastException here, before
        // ActionButtonKt.e runs.
        return ActionButtonKt.e(this.expanded, this.durationMs, this.label,
                (ButtonContentScope) scope, (Composer) composer, (Integer) changed);
    }

    public ActionButtonRenderer(String label, long durationMs, boolean expanded) {

        this.expanded = expanded;
        this.durationMs = durationMs;
        this.label = label;
    }
}
