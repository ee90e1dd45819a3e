/*
 * Function whose type selects one of 28 branches. Most branches either write the argument into the
 * held ComposerState or pass the state and the argument to a static helper of the composer, text
 * cell, composer view or wait-time banner and return its result. Case 23 applies a function stored
 * in the state and returns the number it gives. Case 25 wraps the state in a new
 * ComposerStateLambda. Case 26 runs a function stored in the state and returns Unit.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import zendesk.ui.android.conversation.composer.MessageComposerKt;
import zendesk.ui.android.conversation.composer.MessageComposerView;
import zendesk.ui.android.conversation.textcell.MessageTextKt;
import zendesk.ui.android.conversation.textcell.TextCellView;
import zendesk.ui.android.conversation.waittimebanner.WaitTimeBannerView;

public final class ViewBindingLambda implements Function1 {
    public final int type;
    public final ComposerState state;

    public ViewBindingLambda(ComposerState state, int i) {
        this.type = i;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.type) {
            case 0:
                // Cases 0, 1 and 22 are identical: the argument is cast to PopupPlacement and
                // stored in the state.
                this.state.setValue((PopupPlacement) p0);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue((PopupPlacement) p0);
                return Unit.INSTANCE;
            case 2:
                {
                    TextSubstitutionValue substitutionValue = (TextSubstitutionValue) p0;
                    // Stores the substitution when isShowingSubstitution is true, otherwise the
                    // original text; for example, with the flag false, the original is stored.
                    this.state.setValue(substitutionValue.isShowingSubstitution ? substitutionValue.substitution : substitutionValue.original);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    List list = (List) p0;
                    ComposerState value = this.state;
                    // This is the only branch that checks the state for null first; it skips the
                    // write when the state is null.
                    if (value != null) {
                        value.setValue(list);
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                // Cases 4 to 21, case 24 and the default cast the argument to String, Boolean,
                // Integer or ValueMapper and return the helper's result. A wrong argument type
                // throws ClassCastException.
                return MessageComposerKt.s(this.state, (String) p0);
            case 5:
                return MessageComposerKt.h(this.state, (Boolean) p0);
            case 6:
                return MessageComposerKt.P(this.state, (String) p0);
            case 7:
                return MessageComposerKt.i0(this.state, (String) p0);
            case 8:
                return MessageComposerKt.o(this.state, (Boolean) p0);
            case 9:
                return MessageComposerKt.b(this.state, (String) p0);
            case 10:
                return MessageComposerKt.o0(this.state, (String) p0);
            case 11:
                return MessageComposerKt.V(this.state, (Boolean) p0);
            case 12:
                return MessageComposerKt.j0(this.state, (Integer) p0);
            case 13:
                return MessageComposerKt.b0(this.state, (String) p0);
            case 14:
                return MessageComposerKt.Y(this.state, (String) p0);
            case 15:
                return MessageComposerKt.f0(this.state, (Boolean) p0);
            case 16:
                return MessageComposerKt.W(this.state, (String) p0);
            case 17:
                return MessageComposerKt.k0(this.state, (String) p0);
            case 18:
                return MessageComposerKt.S(this.state, (Boolean) p0);
            case 19:
                return MessageComposerKt.m(this.state, (String) p0);
            case 20:
                return MessageComposerView.a(this.state, (Boolean) p0);
            case 21:
                return MessageTextKt.f(this.state, (ValueMapper) p0);
            case 22:
                this.state.setValue((PopupPlacement) p0);
                return Unit.INSTANCE;
            case 23:
                Float input = (Float) p0;
                // Throws NullPointerException on a null input before the stored function is
                // called.
                input.getClass();
                ComposerState value2 = this.state;
                Function1 function1 = (Function1) value2.getValue();
                // The state must hold a Function1 that returns a Number. For example, if it
                // doubles its input, 1.5f gives 3.0f, which is unboxed here and boxed again on
                // return.
                return ((Number) function1.invoke(input)).floatValue();
            case 24:
                return TextCellView.b(this.state, (Boolean) p0);
            case 25:
                RememberSentinel it = (RememberSentinel) p0;
                // The argument is only cast. The result is a new ComposerStateLambda over the same
                // state.
                return new ComposerStateLambda(this.state, 9);
            case 26:
                DurationResult result = (DurationResult) p0;
                ((Function1) this.state.getValue()).invoke(result);
                return Unit.INSTANCE;
            default:
                // Every type outside 0 to 26 reaches the wait-time banner helper.
                return WaitTimeBannerView.b(this.state, (Boolean) p0);
        }
    }
}
