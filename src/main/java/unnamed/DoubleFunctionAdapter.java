/*
 * Adapts a Kotlin Function1 to DoubleUnaryOperator. Each call boxes the input, invokes the
 * function and unboxes the Number it returns.
 */
package unnamed;

import java.util.function.DoubleUnaryOperator;

import kotlin.jvm.functions.Function1;

public final class DoubleFunctionAdapter implements DoubleUnaryOperator
{
    public final int mode;
    public final Function1 function;

    public DoubleFunctionAdapter(int mode, Function1 function)
    {
        this.mode = mode;
        this.function = function;
    }

    @Override
    public DoubleUnaryOperator andThen(DoubleUnaryOperator doubleUnaryOperator)
    {
        int mode = this.mode;
        // The interface's default composition is used, so the returned operator runs this
        // applyAsDouble first and then the given operator.
        return DoubleUnaryOperator.super.andThen(doubleUnaryOperator);
    }

    @Override
    public final double applyAsDouble(double d)
    {
        int mode;
        mode = this.mode;
        Function1 function = this.function;
        switch (mode)
        {
            case 0:
                // The function must return a Number: anything else throws ClassCastException, and
                // null throws NullPointerException.
                d = ((Number) function.invoke(d)).doubleValue();
                return d;
        }
        d = ((Number) function.invoke(d)).doubleValue();
        return d;
    }

    @Override
    public DoubleUnaryOperator compose(DoubleUnaryOperator doubleUnaryOperator)
    {
        // The given operator runs first, and its result is passed to this one.
        int mode = this.mode;
        return DoubleUnaryOperator.super.compose(doubleUnaryOperator);
    }
}
