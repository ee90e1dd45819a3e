/*
 * Log message supplier for state-change observers. The id picks one of three fixed prefixes, and
 * the stored data is appended through string concatenation, which prints "null" when it is absent.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class StateChangeLogger implements Function0 {
    public final int id;
    public final StateData data;

    /**
     * The first argument is ignored, and any id other than 0 or 1 selects the third message.
     */
    public StateChangeLogger(Object obj, StateData data, int i) {
        this.id = i;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return "FCM_9.0.0_FcmStateObserver onStateChange(): data: " + this.data;
            case 1:
                return "InApp_11.0.0_InAppStateObserver onStateChange(): data: " + this.data;
            default:
                return "PushBase_10.0.0_PushBaseStateObserver onStateChange(): data: " + this.data;
        }
    }
}
