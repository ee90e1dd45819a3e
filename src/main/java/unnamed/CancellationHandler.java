/*
 * Kotlin Function1 that ignores its argument, calls cancel() on the stored ResultCallback2 and
 * returns Unit. All three branches of the mode switch do the same thing.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CancellationHandler implements Function1 {
    public final ResultCallback2 cancellable;

    public CancellationHandler(ResultCallback2 cancellable, int i) {
        this.mode = i;
        this.cancellable = cancellable;
    }
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.mode;
        ResultCallback2 resultCallback2 = this.cancellable;
        switch (i) {
            case 0:
                resultCallback2.cancel();
                return Unit.INSTANCE;
            case 1:
                resultCallback2.cancel();
                return Unit.INSTANCE;
            default:
                resultCallback2.cancel();
                return Unit.INSTANCE;
        }
    }
    public final int mode;
}
