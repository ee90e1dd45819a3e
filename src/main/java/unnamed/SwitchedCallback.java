/*
 * Forwards a request outcome for an EventReceiver2 chosen at construction, with the handling
 * picked by mode. Modes 0, 1, 3 and 4 pass a failure object to target.a.a. Mode 2 hands a
 * CallbackResult and the target to CallbackDispatcher.a. Mode 5 and any other value call target.c.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SwitchedCallback implements Function1 {
    /**
     * Values 0 to 5 select their own cases; any other value behaves like 5.
     */
    public final int mode;
    public final EventReceiver2 target;

    public SwitchedCallback(EventReceiver2 eventReceiver2, int i) {
        this.mode = i;
        this.target = eventReceiver2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                MoERequestFailure moERequestFailure = (MoERequestFailure) obj;
                // Every case calls getClass() on its argument, so a null argument throws before
                // anything is forwarded.
                moERequestFailure.getClass();
                // Modes 0 to 4 read target without a null check, so they need a non-null target;
                // only mode 5 and the default branch skip the call when it is null.
                this.target.a.a(moERequestFailure);
                return Unit.INSTANCE;
            case 1:
                MoERequestFailure moERequestFailure2 = (MoERequestFailure) obj;
                moERequestFailure2.getClass();
                this.target.a.a(moERequestFailure2);
                return Unit.INSTANCE;
            case 2:
                // The cast must match the mode: a failure object passed here, or a CallbackResult
                // passed to any other mode, throws ClassCastException.
                CallbackResult result = (CallbackResult) obj;
                result.getClass();
                CallbackDispatcher.a(this.target, result);
                return Unit.INSTANCE;
            case 3:
                MoERequestFailure moERequestFailure3 = (MoERequestFailure) obj;
                moERequestFailure3.getClass();
                this.target.a.a(moERequestFailure3);
                return Unit.INSTANCE;
            case 4:
                MoERequestFailure moERequestFailure4 = (MoERequestFailure) obj;
                moERequestFailure4.getClass();
                this.target.a.a(moERequestFailure4);
                return Unit.INSTANCE;
            case 5:
                MoERequestFailure moERequestFailure5 = (MoERequestFailure) obj;
                moERequestFailure5.getClass();
                EventReceiver2 eventReceiver2 = this.target;
                if (eventReceiver2 != null) {
                    eventReceiver2.c(moERequestFailure5);
                }
                return Unit.INSTANCE;
            default:
                MoERequestFailure moERequestFailure6 = (MoERequestFailure) obj;
                moERequestFailure6.getClass();
                EventReceiver2 eventReceiver22 = this.target;
                if (eventReceiver22 != null) {
                    eventReceiver22.c(moERequestFailure6);
                }
                return Unit.INSTANCE;
        }
    }
}
