/*
 * Modifier element that carries a block and a callback; chaining and predicate tests go through
 * CommonUtils2 helpers, while folding treats this as a single element.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CombinedElement implements ModifierElement {
    public final Function1 block;
    public final Function3 callback;

    public CombinedElement(Function1 function1, Function3 actionCallback) {
        this.block = function1;
        this.callback = actionCallback;
    }

    @Override
    public final boolean all(Function1 function1) {
        return CommonUtils2.testPredicate(this, function1);
    }

    @Override
    public final Object foldIn(Object obj, Function2 function2) {
        // A lone element folds in one step: foldIn(acc, f) returns f(acc, this).
        return function2.invoke(obj, this);
    }

    @Override
    public final Modifier then(Modifier modifier2) {
        return CommonUtils2.combineModifiers(this, modifier2);
    }
}
