/*
 * Turns a tracking result into a status update. invoke casts its input to TrackEventResult, throws
 * on null, dispatches a new AppStatusResult wrapping the fixed target to the sink, and returns
 * Unit. The result's contents are never read, so only the arrival of a result triggers the
 * dispatch.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EventForwarder implements Function1 {
    public final int kind;
    public final EventReceiver2 sink;
    public final AppStatus target;

    @Override
    public final Object invoke(Object input) {
        // Any kind other than 0 takes the default branch, whose steps match case 0.
        switch (this.kind) {
            case 0:
                TrackEventResult result = (TrackEventResult) input;
                Intrinsics.checkNotNullParameter(result, "it");
                this.sink.dispatch(new AppStatusResult(this.target));
                return Unit.INSTANCE;
            default:
                TrackEventResult successResult = (TrackEventResult) input;
                Intrinsics.checkNotNullParameter(successResult, "it");
                this.sink.dispatch(new AppStatusResult(this.target));
                return Unit.INSTANCE;
        }
    }

    public EventForwarder(EventReceiver2 sink, AppStatus target, int kind) {
        this.kind = kind;
        this.sink = sink;
        this.target = target;
    }
}
