/*
 * Static factories: buildFlow wraps function2 in a SwitchingFunction2, passes function1 through
 * TypeChecks.checkFunctionArity, then hands both to CallbackFlowBuilder; widthModifier builds an
 * offset element from f.
 */
package unnamed;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class FlowBuilders {

    public static final CallbackFlowBuilder buildFlow(Function1 function1, Function2 function2) {
        SwitchingFunction2 switchingFunction2 = new SwitchingFunction2(1, function2);
        TypeChecks.checkFunctionArity(1, function1);
        return new CallbackFlowBuilder(switchingFunction2, false, function1, 17);
    }

    public static Modifier widthModifier(float f) {
        return new OffsetModifierElement(f, new WidthProvider(f, 0));
    }
}
