/*
 * A no-argument callback that captures a form view, an adapter position and a form count. When
 * invoked, it passes them to one of two static FormView methods, chosen by the kind value.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import zendesk.ui.android.conversation.form.FormView;

public final class FormViewInvoker implements Function0 {

    public final int kind;
    public final FormView view;
    public final int adapterPosition;
    public final int formsCount;


    public FormViewInvoker(FormView formView, int adapterPosition, int formsCount, int id) {
        this.kind = id;
        this.view = formView;
        this.adapterPosition = adapterPosition;
        this.formsCount = formsCount;
    }

    @Override
    public final Object invoke() {
        int i;
        int i2;
        // Kind 0 calls FormView.i. Every other kind, not only 1, goes to FormView.p with the same
        // three arguments.
        switch (this.kind) {
            case 0:
                i = this.adapterPosition;
                i2 = this.formsCount;
                return FormView.i(this.view, i, i2);
            default:
                i = this.adapterPosition;
                i2 = this.formsCount;
                return FormView.p(this.view, i, i2);
        }
    }
}
