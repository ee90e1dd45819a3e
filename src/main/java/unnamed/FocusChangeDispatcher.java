/*
 * Routes each focus change by a kind code fixed at construction. Kind 0 hands the select
 * rendering, field view and adapter to FieldView.g. Every other kind reads an SDKCore from the
 * target adapter and logs the change. It then runs RatingViewHelper.onFocusGained only when focus
 * arrives, and onFocusChanged with the widget in extra either way.
 */
package unnamed;

import android.view.View;

import zendesk.ui.android.conversation.form.FieldInputArrayAdapter;
import zendesk.ui.android.conversation.form.FieldRendering;
import zendesk.ui.android.conversation.form.FieldView;

public final class FocusChangeDispatcher implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;
    public final View view;
    public final Object extra;

    /**
     * The expected types of target, view and extra depend on i; a mismatch shows up as a
     * ClassCastException at the first focus change.
     */
    public FocusChangeDispatcher(Object target, View view, Object extra, int i) {
        this.kind = i;
        this.target = target;
        this.view = view;
        this.extra = extra;
    }

    @Override
    public final void onFocusChange(final View view, final boolean hasFocus) {
        int kind = this.kind;
        Object extra = this.extra;
        View anchorView = this.view;
        Object target = this.target;
        switch (kind) {
            case 0:
                FieldView.g((FieldRendering.Select) target, (FieldView) anchorView, (FieldInputArrayAdapter) extra, view, hasFocus);
                return;
            default:
                ViewHolderAdapter viewHolderAdapter = (ViewHolderAdapter) this.target;
                SDKCore core = (SDKCore) viewHolderAdapter.target;
                InAppWidget inAppWidget = (InAppWidget) this.extra;
                // A null view throws here, before the try block, so it is not caught and logged.
                view.getClass();
                try {
                    AbstractAndroidBackend.log(core.instance.getLogger(), 0, null, null, new LogMessageSupplier20(viewHolderAdapter, hasFocus, 21), 7);
                    if (hasFocus) {
                        RatingViewHelper.onFocusGained(core.context, core.instance, view, anchorView, core.options);
                    }
                    RatingViewHelper.onFocusChanged(core.instance, view, inAppWidget, hasFocus);
                    return;
                } catch (Throwable e) {
                    AbstractAndroidBackend.log(core.instance.getLogger(), 1, e, null, new SwitchedSupplier(viewHolderAdapter, 24), 4);
                    return;
                }
        }
    }
}
