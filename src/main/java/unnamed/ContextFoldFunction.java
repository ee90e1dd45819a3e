/*
 * A two-argument function whose kind selects one of several unrelated behaviours. Kind 0 saves a
 * text field's text and selection, and kinds 2 to 4 fold over coroutine context elements to count,
 * find or snapshot ContextStateElement entries. The remaining kinds forward to helpers or return
 * fixed values.
 */
package unnamed;

import com.taldaria.wazirx.models.LevelStatus;
import com.taldaria.wazirx.models.VerificationStage;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import zendesk.messaging.android.internal.conversationscreen.delegates.TextMessageContainerAdapterDelegate;

public final class ContextFoldFunction implements Function2 {

    public final int kind;

    public ContextFoldFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                SaveScope scope = (SaveScope) p1;
                TextFieldValue textFieldValue = (TextFieldValue) p2;
                // Text and selection go through their own savers and are combined into a list with
                // the text first, so restoring must read them back in that order.
                Object savedText = Savers.save(textFieldValue.text, Savers.textSaver, scope);
                long selection = textFieldValue.selection;
                return CollectionsKt.q(savedText, Savers.save(new PackedSize(selection), Savers.selectionSaver, scope));
            }
            case 1:
                return TextMessageContainerAdapterDelegate.ViewHolder.s((String) p1, (String) p2);
            case 2: {
                CoroutineContext.Element element = (CoroutineContext.Element) p2;
                if (!(element instanceof ContextStateElement)) {
                    return p1;
                }
                // A missing or non-Integer accumulator counts as 1. For example, a null
                // accumulator meeting a state element gives 2, and an accumulator of 3 gives 4. An
                // accumulator of exactly 0 returns the element itself instead of a count.
                Integer count = p1 instanceof Integer ? (Integer) p1 : null;
                int intValue;
                if (count == null) {
                    intValue = 1;
                } else {
                    intValue = count;
                }
                if (intValue == 0) {
                    return element;
                }
                return intValue + 1;
            }
            case 3: {
                ContextStateElement found = (ContextStateElement) p1;
                CoroutineContext.Element element3 = (CoroutineContext.Element) p2;
                // Keeps the first ContextStateElement seen; once the accumulator is non-null,
                // later elements are passed over.
                if (found != null) {
                    return found;
                }
                if (element3 instanceof ContextStateElement) {
                    return (ContextStateElement) element3;
                }
                return null;
            }
            case 4: {
                ContextStateSnapshot snapshot = (ContextStateSnapshot) p1;
                CoroutineContext.Element element2 = (CoroutineContext.Element) p2;
                if (element2 instanceof ContextStateElement) {
                    ContextStateElement stateElement = (ContextStateElement) element2;
                    // Stores each state element's updateState result and the element itself at the
                    // same index, then advances index. Both arrays need room for every state
                    // element in the context.
                    Object state = stateElement.updateState();
                    int index = snapshot.index;
                    snapshot.values[index] = state;
                    snapshot.index = index + 1;
                    snapshot.elements[index] = stateElement;
                }
                return snapshot;
            }
            case 5:
                return Unit.INSTANCE;
            case 6:
                return ((VerificationStage.Companion) null).compareByLevel((LevelStatus) p1, (LevelStatus) p2);
            default: {
                // Default case ignores p2 and returns p1 as a ValueKind, falling back to
                // DefaultValueKind.INSTANCE when p1 is null.
                ValueKind valueKind2 = (ValueKind) p1;
                if (valueKind2 == null) {
                    return DefaultValueKind.INSTANCE;
                }
                return valueKind2;
            }
        }
    }
}
