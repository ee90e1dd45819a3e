/*
 * Coroutine-style block that tests whether a float is greater than zero. invoke copies the number
 * into a fresh instance through create, then calls invokeSuspend, which returns the comparison
 * immediately as a boxed boolean.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PositiveValueCheck extends SuspendBlock implements Function2 {
    public float value;

    public PositiveValueCheck(int i, Continuation3 continuation3) {
        super(i, continuation3);
    }

    @Override
    public final Continuation3 create(Object obj, Continuation3 continuation3) {
        PositiveValueCheck positiveValueCheck = new PositiveValueCheck(2, continuation3);
        positiveValueCheck.value = ((Number) obj).floatValue();
        return positiveValueCheck;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The argument must be a Number, which is converted to float. For example, 0 gives false
        // and 0.5 gives true, while NaN also gives false because it never compares greater than
        // zero.
        float floatValue = ((Number) obj).floatValue();
        Continuation3 continuation3 = (Continuation3) obj2;
        return ((PositiveValueCheck) create(Float.valueOf(floatValue), continuation3)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the resumed value carries a failure, it is rethrown before the check runs.
        ResultKt.throwOnFailure(obj);
        return this.value > 0.0f;
    }
}
