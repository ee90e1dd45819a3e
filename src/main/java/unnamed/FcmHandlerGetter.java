/*
 * Wraps a handler and a selector as a Kotlin no-argument function: invoke calls FcmHandlerImpl.b
 * with the handler when type is 0, calls FcmHandlerImpl.a for every other type, and returns that
 * call's result.
 */
package unnamed;

import com.moengage.firebase.internal.FcmHandlerImpl;

import kotlin.jvm.functions.Function0;

public final class FcmHandlerGetter implements Function0 {
    public final int type;
    public final FcmHandlerImpl handler;

    public FcmHandlerGetter(FcmHandlerImpl fcmHandlerImpl, int i) {
        this.type = i;
        this.handler = fcmHandlerImpl;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        FcmHandlerImpl fcmHandlerImpl = this.handler;
        switch (i) {
            case 0:
                return FcmHandlerImpl.b(fcmHandlerImpl);
            default:
                return FcmHandlerImpl.a(fcmHandlerImpl);
        }
    }
}
