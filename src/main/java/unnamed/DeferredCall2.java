/*
 * Stores a target, an argument and two ints so that one of three calls can run later through
 * invoke. The constructor picks the call by setting the kind. Each constructor takes its arguments
 * in a different order, but every one stores the values in the same fields. Kinds 0 and 1 forward
 * the stored values to AuthenticationHandler.mergeHeaders and FormView.g. Kind 2 builds a parse
 * error message.
 */
package unnamed;

import android.content.Intent;

import com.taldaria.wazirx.models.action.AuthenticationHandler;

import kotlin.jvm.functions.Function0;

import zendesk.ui.android.conversation.form.DisplayedField;
import zendesk.ui.android.conversation.form.FormView;

public final class DeferredCall2 implements Function0 {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final int first;
    public final int second;

    @Override
    public final Object invoke() {
        int kind = this.kind;
        int second = this.second;
        int first = this.first;
        Object argument = this.argument;
        Object target = this.target;
        // The casts depend on the kind matching the constructor that was used, so setting a kind
        // by hand with a different target type throws ClassCastException.
        switch (kind) {
            case 0:
                return AuthenticationHandler.mergeHeaders((AuthenticationHandler) target, first, second,
                        (Intent) argument);
            case 1:
                return FormView.g((FormView) target, first, (DisplayedField) argument, second);
            default: {
                ParseExpectation expectation = (ParseExpectation) target;
                String text = (String) argument;
                // The end index is first + second + 1, so second counts the characters after the
                // first one. For example, first 2 and second 3 quote the characters at indices 2
                // through 5. An index past the text end throws IndexOutOfBoundsException.
                return "Expected " + expectation.expected + " but got "
                        + text.subSequence(first, second + first + 1).toString();
            }
        }
    }

    public DeferredCall2(ParseExpectation target, String text, int first, int second) {
        super();
        this.kind = 2;
        this.target = target;
        this.argument = text;
        this.first = first;
        this.second = second;
    }

    public DeferredCall2(AuthenticationHandler target, int first, int second, Intent intent) {
        super();
        this.kind = 0;
        this.target = target;
        this.first = first;
        this.second = second;
        this.argument = intent;
    }

    public DeferredCall2(FormView target, int first, DisplayedField field, int second) {
        super();
        this.kind = 1;
        this.target = target;
        this.first = first;
        this.argument = field;
        this.second = second;
    }
}
